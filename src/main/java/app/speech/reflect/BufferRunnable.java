/*
 * Carries one byte buffer to the owner's listener through onBufferReceived when LegacyRecognizer's
 * Handler runs it.
 */
package app.speech.reflect;

class BufferRunnable implements Runnable {

    final LegacyRecognizer owner;
    private final byte[] buffer;
    
    BufferRunnable(LegacyRecognizer owner, byte[] buffer) {
        this.owner = owner;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        owner.listener.onBufferReceived(buffer);
    }
}
