/*
 * A popup dismiss hook that reaches through the SuggestionsView to the main keyboard view and
 * clears its dimming.
 */
package com.android.inputmethod.latin;

import android.widget.PopupWindow;

/**
 * Undims the keyboard whenever the more-suggestions popup closes, however it was closed.
 */
class MoreSuggestionsDismissListener implements PopupWindow.OnDismissListener {

    final SuggestionsView view;

    MoreSuggestionsDismissListener(SuggestionsView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether it came from a pick or from outside the popup.
        view.keyboardView.dimEntireKeyboard(false);
    }
}
