/*
 * Relays a pointer from the suggestion strip into the more-suggestions panel. onDown must come
 * first, because it writes this pointer's id into the panel. onTouch then passes later events to
 * processTouch only while the panel still holds that id.
 */
package com.android.inputmethod.keyboard;

import android.view.MotionEvent;

/**
 * Carries a finger that went down outside a panel (on the suggestion strip) into the panel: its
 * events arrive already translated into the panel's coordinates.
 */
public class MoreSuggestionsTouchHandler {

    private final int pointerId;

    private MoreSuggestionsTouchHandler(int pointerId) {
        this.pointerId = pointerId;
    }

    /**
     * The panel argument is not kept; each later call passes the panel again.
     */
    public static MoreSuggestionsTouchHandler create(int pointerId, KeyboardView panel) {
        return new MoreSuggestionsTouchHandler(pointerId);
    }

    /**
     * Starts the drag inside the panel: from now on the panel follows this pointer.
     */
    public void onDown(int x, int y, long eventTime, KeyboardView panel) {
        // The id is written before the press, so a later handler's onDown takes over and this
        // handler's events are then ignored.
        panel.trackingPointerId = pointerId;
        panel.processTouch(MotionEvent.ACTION_DOWN, x, y);
    }

    /**
     * Moves or ends the drag; events of another pointer are left alone.
     */
    public void onTouch(int action, int x, int y, long eventTime, KeyboardView panel) {
        // Masks off the pointer-index bits so that pointer-up actions match the cases in
        // processTouch.
        if (pointerId == panel.trackingPointerId)
            panel.processTouch(action & MotionEvent.ACTION_MASK, x, y);
    }
}
