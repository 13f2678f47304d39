/*
 * Calls onBeginningOfSpeech on the owner's listener when LegacyRecognizer's Handler runs it.
 */
package app.speech.reflect;

class BeginRunnable implements Runnable {

    final LegacyRecognizer owner;
    
    BeginRunnable(LegacyRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onBeginningOfSpeech();
    }
}
