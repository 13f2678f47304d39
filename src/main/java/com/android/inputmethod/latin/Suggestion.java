/*
 * An immutable holder for one suggested word's text.
 */
package com.android.inputmethod.latin;

public class Suggestion {
    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
