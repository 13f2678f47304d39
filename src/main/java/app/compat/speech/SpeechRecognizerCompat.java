/*
 * Calls the platform speech recognizer through reflection, so the code links on SDKs below 8 that
 * lack it. The static block resolves the class and its seven methods once; on older SDKs all of
 * these fields stay null. Each wrapper then does nothing, or returns null or false where it has a
 * result. The recognizer instance travels as a plain Object: createRecognizer makes one, and the
 * other instance wrappers take it as their first argument. Reflection failures, at lookup or
 * during a call, are rethrown as RuntimeException.
 */
package app.compat.speech;

import compat.device.VersionInfo;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

/**
 * Wraps access to reflected classes: android.speech.SpeechRecognizer
 */
public class SpeechRecognizerCompat {

    public static final Class speechRecognizerClass;
    public static final Method cancelMethod;
    public static final Method createRecognizerMethod;
    public static final Method destroyMethod;
    public static final Method isAvailableMethod;
    public static final Method setListenerMethod;
    public static final Method startListeningMethod;
    public static final Method stopListeningMethod;

    static {
        try {
            speechRecognizerClass = VersionInfo.sdkVersion >= 8
                    ? Class.forName("android.speech.SpeechRecognizer")
                    : null;
            cancelMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("cancel")
                    : null;
            createRecognizerMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("createSpeechRecognizer", Context.class)
                    : null;
            destroyMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("destroy")
                    : null;
            isAvailableMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("isRecognitionAvailable", Context.class)
                    : null;
            // The parameter type comes from RecognitionListenerLoader, which uses the same SDK 8
            // threshold, so it is non-null whenever this lookup runs.
            setListenerMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("setRecognitionListener",
                            RecognitionListenerLoader.recognitionListenerClass)
                    : null;
            startListeningMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("startListening", Intent.class)
                    : null;
            stopListeningMethod = speechRecognizerClass != null
                    ? speechRecognizerClass.getMethod("stopListening")
                    : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object createRecognizer(Context context) {
        if (createRecognizerMethod != null) {
            try {
                // createSpeechRecognizer is static, so the receiver is null. The new recognizer is
                // returned as an Object.
                return createRecognizerMethod.invoke(null, context);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only below SDK 8, where no recognizer class was resolved.
        return null;
    }

    public static void cancel(Object recognizer) {
        if (cancelMethod != null) {
            try {
                // A null recognizer makes invoke throw NullPointerException for this instance
                // method, which surfaces here as RuntimeException.
                cancelMethod.invoke(recognizer);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void startListening(Object recognizer, Intent intent) {
        if (startListeningMethod != null) {
            try {
                startListeningMethod.invoke(recognizer, intent);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * listener must implement the platform listener interface, as the proxy built by
     * ProxyRecognizer does. Any other object makes invoke throw IllegalArgumentException, which is
     * rethrown unchecked.
     */
    public static void setRecognitionListener(Object recognizer, Object listener) {
        if (setListenerMethod != null) {
            try {
                setListenerMethod.invoke(recognizer, listener);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void destroy(Object recognizer) {
        if (destroyMethod != null) {
            try {
                destroyMethod.invoke(recognizer);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean isRecognitionAvailable(Context context) {
        try {
            if (isAvailableMethod != null) {
                // The method is static, so the receiver is null. The boxed Boolean result is
                // unboxed on return.
                return (Boolean) isAvailableMethod.invoke(null, context);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only below SDK 8, so recognition is reported as unavailable there.
        return false;
    }

    public static void stopListening(Object recognizer) {
        try {
            if (stopListeningMethod != null) {
                stopListeningMethod.invoke(recognizer);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
