/*
 * Resolves the platform service listener interface once at class load, only from SDK 4; below that
 * the field stays null.
 */
package app.compat.speech.service;

import compat.device.VersionInfo;

public class IRecognitionListenerLoader {

    public static final Class recognitionListenerClass;

    static {
        try {
            recognitionListenerClass = VersionInfo.sdkVersion >= 4
                ? Class.forName("android.speech.IRecognitionListener")
                : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
