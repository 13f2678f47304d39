/*
 * Captures one RMS value at post time and passes it to onRmsChanged when LegacyRecognizer's
 * Handler runs it.
 */
package app.speech.reflect;

class RmsChangedRunnable implements Runnable {

    final LegacyRecognizer owner;
    private final float rms;
    
    RmsChangedRunnable(LegacyRecognizer owner, float rms) {
        this.owner = owner;
        this.rms = rms;
    }

    @Override
    public void run() {
        owner.listener.onRmsChanged(rms);
    }
}
