/*
 * Captures the error code at post time and passes it to onError when LegacyRecognizer's Handler
 * runs it.
 */
package app.speech.reflect;

/**
 * Reports an error to the listener
 */
class ErrorRunnable implements Runnable {

    final LegacyRecognizer owner;
    private final int errorCode;
    
    ErrorRunnable(LegacyRecognizer owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.listener.onError(errorCode);
    }
}
