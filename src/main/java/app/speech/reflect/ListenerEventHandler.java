/*
 * Forwards calls on the engine's endpointer listener proxy to the owning LegacyRecognizer's notify
 * methods, matching by method name. Method names other than the five handled here are ignored, and
 * null is returned for every call.
 */
package app.speech.reflect;

import android.os.Bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ListenerEventHandler implements InvocationHandler {

    final LegacyRecognizer owner;
    
    ListenerEventHandler(LegacyRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) {

        String methodName = m.getName();

        if (methodName.equals("onBeginningOfSpeech")) {
            owner.notifyBeginningOfSpeech();
        }
        else if (methodName.equals("onBufferReceived")) {
            byte[] data = (byte[]) args[0];
            owner.notifyBufferReceived(data);
        }
        else if (methodName.equals("onEndOfSpeech")) {
            owner.notifyEndOfSpeech();
        }
        else if (methodName.equals("onReadyForSpeech")) {
            // The engine's arguments are ignored, and the listener always receives a new empty
            // Bundle.
            Bundle params = new Bundle();
            owner.notifyReadyForSpeech(params);
        }
        else if (methodName.equals("onRmsChanged")) {
            float rmsdB = (Float) args[0];
            owner.notifyRmsChanged(rmsdB);
        }
            
        return null;
    }
}
