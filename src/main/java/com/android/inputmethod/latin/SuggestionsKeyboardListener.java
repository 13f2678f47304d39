/*
 * Maps a panel key code back to a word: the code indexes the view's current suggestions, and the
 * pick goes to the strip's listener.
 */
package com.android.inputmethod.latin;

import com.android.inputmethod.keyboard.KeyboardActionListener;

/**
 * Takes the keys of the more-suggestions panel, whose codes are suggestion indices.
 */
class SuggestionsKeyboardListener implements KeyboardActionListener {

    final SuggestionsView view;

    SuggestionsKeyboardListener(SuggestionsView view) {
        this.view = view;
    }

    @Override
    public void onCodeInput(int primaryCode) {
        // Codes outside the current list, such as an index left over after the list changed, are
        // ignored.
        if (primaryCode >= 0 && primaryCode < view.suggestions.size()) {
            view.listener.onPickSuggestion(primaryCode, view.suggestions.getWord(primaryCode));
        }
    }
}
