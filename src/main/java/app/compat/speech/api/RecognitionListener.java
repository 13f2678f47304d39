/*
 * Declares the nine recognition callbacks that app code implements. The recognizer wrappers
 * forward platform or legacy engine events to it, so callers need no platform types.
 */
package app.compat.speech.api;

import android.os.Bundle;

/**
 * Mirrors android.speech.RecognitionListener
 */
public interface RecognitionListener {

    void onBeginningOfSpeech();

    void onRmsChanged(float rmsdB);

    void onError(int error);

    void onEvent(int eventType, Bundle params);

    void onReadyForSpeech(Bundle params);
    
    void onBufferReceived(byte[] buffer);
    
    void onEndOfSpeech();
    
    void onResults(Bundle results);
    
    void onPartialResults(Bundle partialResults);
}
