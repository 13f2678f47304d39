/*
 * Receives calls made on a dynamic proxy of the platform listener interface and forwards each one,
 * by method name, to the app listener stored in the owning ProxyRecognizer. Arguments arrive boxed
 * in an Object array and are cast back to their declared types before each call.
 */
package app.compat.speech.proxy;

import android.os.Bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ProxyListenerHandler implements InvocationHandler {

    final ProxyRecognizer owner;

    ProxyListenerHandler(ProxyRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) {

        String methodName = m.getName();

        // The owner's listener field is read at call time rather than captured, so it always
        // reflects the owner's current value.
        if (methodName.equals("onBeginningOfSpeech")) {
            owner.listener.onBeginningOfSpeech();
        }
        else if (methodName.equals("onBufferReceived")) {
            byte[] data = (byte[]) args[0];
            owner.listener.onBufferReceived(data);
        }
        else if (methodName.equals("onEndOfSpeech")) {
            owner.listener.onEndOfSpeech();
        }
        else if (methodName.equals("onError")) {
            // Primitive arguments arrive boxed, so the int is unboxed from Integer here and the
            // float from Float further down.
            int error = (Integer) args[0];
            owner.listener.onError(error);
        }
        else if (methodName.equals("onEvent")) {
            int eventType = (Integer) args[0];
            Bundle b = (Bundle) args[1];
            owner.listener.onEvent(eventType, b);
        }
        else if (methodName.equals("onPartialResults")) {
            Bundle b = (Bundle) args[0];
            owner.listener.onPartialResults(b);
        }
        else if (methodName.equals("onReadyForSpeech")) {
            Bundle b = (Bundle) args[0];
            owner.listener.onReadyForSpeech(b);
        }
        else if (methodName.equals("onResults")) {
            Bundle b = (Bundle) args[0];
            owner.listener.onResults(b);
        }
        else if (methodName.equals("onRmsChanged")) {
            float rmsdB = (Float) args[0];
            owner.listener.onRmsChanged(rmsdB);
        }

        // All nine listener methods return void, so null is returned for each of them.
        return null;
    }
}
