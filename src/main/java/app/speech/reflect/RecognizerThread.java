/*
 * Runs the reflected recognize call off the caller's thread. It reads the owner's audioStream only
 * when run starts, so startListening must store the stream before starting the thread.
 */
package app.speech.reflect;

class RecognizerThread extends Thread {

    final LegacyRecognizer owner;
    private final Object recognizer;
    private final int networkType;
    private final LegacyReflectionHolder loader;
    
    RecognizerThread(LegacyRecognizer owner, LegacyReflectionHolder loader, 
            Object recognizer, int networkType) {
        this.owner = owner;
        this.loader = loader;
        this.recognizer = recognizer;
        this.networkType = networkType;
    }

    @Override
    public void run() {
        loader.speechService.recognize(
            recognizer, 
            owner.audioStream, 
            4, 
            16000,
            networkType
        );
    }
}
