/*
 * Posted by notifyEndOfSpeech; it calls the listener on the thread that owns LegacyRecognizer's
 * Handler.
 */
package app.speech.reflect;

/**
 * Reports onEndOfSpeech 
 */
class EndRunnable implements Runnable {

    final LegacyRecognizer owner;
    
    EndRunnable(LegacyRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onEndOfSpeech();
    }
}
