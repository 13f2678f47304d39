/*
 * Holds the Bundle given at post time and passes it to onReadyForSpeech when LegacyRecognizer's
 * Handler runs it.
 */
package app.speech.reflect;

import android.os.Bundle;

/**
 * Reports onReadyForSpeech
 */
class ReadyRunnable implements Runnable {

    final LegacyRecognizer owner;
    private final Bundle resultBundle;

    ReadyRunnable(LegacyRecognizer owner, Bundle resultBundle) {
        this.owner = owner;
        this.resultBundle = resultBundle;
    }

    @Override
    public void run() {
        owner.listener.onReadyForSpeech(resultBundle);
    }
}
