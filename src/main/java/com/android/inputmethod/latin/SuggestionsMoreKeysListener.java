/*
 * An adapter that closes the strip's more-suggestions panel by calling the view's
 * dismissMoreSuggestions when the panel asks to be dismissed.
 */
package com.android.inputmethod.latin;

import com.android.inputmethod.keyboard.MoreKeysListener;

class SuggestionsMoreKeysListener implements MoreKeysListener {

    final SuggestionsView view;

    SuggestionsMoreKeysListener(SuggestionsView view) {
        this.view = view;
    }

    @Override
    public void onDismissMoreKeysPanel() {
        view.dismissMoreSuggestions();
    }
}
