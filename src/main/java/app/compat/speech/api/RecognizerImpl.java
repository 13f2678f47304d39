/*
 * Abstract recognizer front end whose create method picks a backend by SDK version:
 * ProxyRecognizer from SDK 8, BoundRecognizer from 4 to 7, and LegacyRecognizer at 3. Subclasses
 * implement the five control methods.
 */
package app.compat.speech.api;

import compat.device.VersionInfo;

import app.compat.speech.SpeechRecognizerCompat;
import app.compat.speech.proxy.ProxyRecognizer;
import app.speech.reflect.LegacyRecognizer;
import app.speech.service.BoundRecognizer;

import android.content.Context;
import android.content.Intent;

public abstract class RecognizerImpl {

    public static RecognizerImpl create(Context parentContext) {
        RecognizerImpl impl = null;
        if (VersionInfo.sdkVersion >= 8) {
            impl = new ProxyRecognizer(SpeechRecognizerCompat.createRecognizer(parentContext));
        } else if (VersionInfo.sdkVersion >= 4) {
            impl = new BoundRecognizer(parentContext);
        } else if (VersionInfo.sdkVersion >= 3) {
            impl = new LegacyRecognizer(parentContext);
        }
        // Null when sdkVersion is below 3, so callers must check the result.
        return impl;
    }

    public abstract void cancel();
    public abstract void setListener(RecognitionListener listener);
    public abstract void startListening(Intent intent);
    public abstract void destroy();
    public abstract void stopListening();

    /**
     * When the object is garbage-collected, any session still running is stopped through the
     * subclass's stopListening.
     */
    @Override protected void finalize() {
        stopListening();
    }
}
