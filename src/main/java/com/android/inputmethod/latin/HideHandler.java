/*
 * Uses the message queue of the thread that created it as a one-shot timer. schedule posts a
 * delayed message, and handleMessage asks the view to dismiss its preview.
 */
package com.android.inputmethod.latin;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the strip's preview popup a short while after it was shown.
 */
class HideHandler extends Handler {

    private static final int MSG_HIDE_PREVIEW = 0;
    static final long HIDE_DELAY_MILLIS = 1500;

    private final SuggestionsView view;

    HideHandler(SuggestionsView view) {
        this.view = view;
    }

    void schedule() {
        // Any pending hide is removed first, so showing again restarts the 1.5-second wait instead
        // of hiding early.
        removeMessages(MSG_HIDE_PREVIEW);
        sendEmptyMessageDelayed(MSG_HIDE_PREVIEW, HIDE_DELAY_MILLIS);
    }

    void cancel() {
        removeMessages(MSG_HIDE_PREVIEW);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message dismisses the preview; this class only ever sends MSG_HIDE_PREVIEW.
        view.dismissPreview();
    }
}
