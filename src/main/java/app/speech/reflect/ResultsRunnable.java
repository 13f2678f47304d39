/*
 * Keeps the results Bundle built by LegacyRecognitionHandler and passes it to onResults when
 * LegacyRecognizer's Handler runs it, on that Handler's thread.
 */
package app.speech.reflect;

import android.os.Bundle;

/**
 * Propagates the result of a recognition
 */
class ResultsRunnable implements Runnable {

    final LegacyRecognizer owner;
    private final Bundle resultBundle;

    ResultsRunnable(LegacyRecognizer owner, Bundle resultBundle) {
        this.owner = owner;
        this.resultBundle = resultBundle;
    }

    @Override
    public void run() {
        owner.listener.onResults(resultBundle);
    }
}
