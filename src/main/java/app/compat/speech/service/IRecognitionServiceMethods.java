/*
 * Reflects the recognition service interface, so calls to it compile and link on any SDK. The
 * static block resolves the interface and three of its methods only from SDK 4, leaving all of
 * them null below that. cancel and startListening wrap the reflected calls: they do nothing when
 * the method is null and rethrow failures unchecked. getRecognitionResultsMethod is resolved but
 * has no wrapper here.
 */
package app.compat.speech.service;

import compat.device.VersionInfo;

import android.content.Intent;

import java.lang.reflect.Method;

public class IRecognitionServiceMethods {
    
    public static final Class recognitionServiceClass;
    public static final Method cancelMethod;
    public static final Method getRecognitionResultsMethod;
    public static final Method startListeningMethod;
    
    static {
        try {
            recognitionServiceClass = VersionInfo.sdkVersion >= 4
                ? Class.forName("android.speech.IRecognitionService")
                : null;
            cancelMethod = recognitionServiceClass != null
                ? recognitionServiceClass.getMethod("cancel")
                : null;
            getRecognitionResultsMethod = recognitionServiceClass != null
                ? recognitionServiceClass.getMethod("getRecognitionResults", Long.TYPE)
                : null;
            // The listener parameter type comes from IRecognitionListenerLoader, which uses the
            // same SDK 4 threshold, so it is non-null whenever this lookup runs.
            startListeningMethod = recognitionServiceClass != null
                ? recognitionServiceClass.getMethod("startListening", 
                        Intent.class, 
                        IRecognitionListenerLoader.recognitionListenerClass)
                : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void cancel(Object recognizerStub) {
        if (cancelMethod != null) {
            try {
                cancelMethod.invoke(recognizerStub);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * proxyStub must implement the listener interface resolved by IRecognitionListenerLoader, or
     * invoke rejects it as an illegal argument.
     */
    public static void startListening(Object recognizerStub, Intent intent, Object proxyStub) {
        if (startListeningMethod != null) {
            try {
                startListeningMethod.invoke(recognizerStub, intent, proxyStub);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
