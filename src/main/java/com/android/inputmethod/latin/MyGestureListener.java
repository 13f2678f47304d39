/*
 * A gesture callback for the strip that opens the more-suggestions panel on an upward scroll.
 */
package com.android.inputmethod.latin;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Opens the more-suggestions panel when a finger slides up out of the strip. It takes no down, so
 * the word views still get their taps and long presses.
 */
class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SuggestionsView view;

    MyGestureListener(SuggestionsView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous position minus the current one, so a positive value means
        // moving up; a negative e2 y means the finger is above the strip's top edge. The result is
        // whatever showMoreSuggestions returns.
        if (distanceY > 0 && e2.getY() < 0) {
            return view.showMoreSuggestions();
        }
        return false;
    }
}
