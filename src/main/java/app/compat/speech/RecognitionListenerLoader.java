/*
 * Resolves the platform listener interface once at class load, only on SDK 8 or newer. Otherwise
 * the public field stays null, and callers must check it.
 */
package app.compat.speech;

import compat.device.VersionInfo;

/**
 * Loads the android.speech.RecognitionListener class
 */
public class RecognitionListenerLoader {

    public static final Class recognitionListenerClass;

    static {
        try {
            recognitionListenerClass = VersionInfo.sdkVersion >= 8
                    ? Class.forName("android.speech.RecognitionListener")
                    : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
