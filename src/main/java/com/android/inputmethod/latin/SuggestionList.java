/*
 * A read-only, index-addressed view over a list of suggestions.
 */
package com.android.inputmethod.latin;

import java.util.ArrayList;
import java.util.List;

/**
 * The words offered for what is being typed, the typed word first.
 */
public class SuggestionList {

    /**
     * A shared empty instance, so callers need not build a new list to mean no suggestions.
     */
    public static final SuggestionList EMPTY = new SuggestionList(new ArrayList<Suggestion>());

    private final List<Suggestion> suggestions;

    public SuggestionList(List<Suggestion> suggestions) {
        // Keeps the given list rather than a copy, so later changes to that list show through.
        this.suggestions = suggestions;
    }

    public int size() {
        return suggestions.size();
    }

    public Suggestion getSuggestion(int index) {
        return suggestions.get(index);
    }

    public CharSequence getWord(int index) {
        return suggestions.get(index).getText();
    }
}
