/*
 * Adapts the platform speech recognizer, held as a plain Object, to RecognizerImpl; each control
 * method delegates to the matching SpeechRecognizerCompat wrapper. setListener stores the app
 * listener in a package field that ProxyListenerHandler reads. It then registers a dynamic proxy
 * of the platform listener interface, so that platform callbacks reach that listener.
 */
package app.compat.speech.proxy;

import app.compat.speech.RecognitionListenerLoader;
import app.compat.speech.SpeechRecognizerCompat;
import app.compat.speech.api.RecognitionListener;
import app.compat.speech.api.RecognizerImpl;

import android.content.Intent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyRecognizer extends RecognizerImpl {
    
    private final Object recognizer;
    /**
     * Package-private, so ProxyListenerHandler can read it on each callback.
     */
    RecognitionListener listener;

    public ProxyRecognizer(Object recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void cancel() {
        SpeechRecognizerCompat.cancel(recognizer);
    }

    @Override
    public void setListener(RecognitionListener listener) {
        this.listener = listener;
        InvocationHandler handler = new ProxyListenerHandler(this);
        // Each call builds a new handler and proxy and registers them with the platform recognizer
        // in place of any earlier proxy. The interface comes from RecognitionListenerLoader.
        Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { RecognitionListenerLoader.recognitionListenerClass },
            handler);
        SpeechRecognizerCompat.setRecognitionListener(recognizer, proxy);
    }

    @Override
    public void startListening(Intent intent) {
        SpeechRecognizerCompat.startListening(recognizer, intent);
    }

    @Override
    public void destroy() {
        SpeechRecognizerCompat.destroy(recognizer);
    }

    @Override
    public void stopListening() {
        SpeechRecognizerCompat.stopListening(recognizer);
    }
}
