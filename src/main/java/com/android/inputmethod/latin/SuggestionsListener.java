/*
 * The callbacks the strip makes to the input method.
 */
package com.android.inputmethod.latin;

/**
 * What the suggestion strip asks of the input method.
 */
public interface SuggestionsListener {

    /**
     * Asked when the user taps the offer to save a word; true once the word is saved.
     */
    boolean shouldAddWord(String word);

    /**
     * index is the word's position in the suggestion list, and slot 0 holds the typed word.
     */
    void onPickSuggestion(int index, CharSequence word);
}
