/*
 * Reads public fields of the platform recognition result object through reflection. From SDK 4 the
 * static block resolves the result class and seven of its fields. A single missing field fails
 * class initialization with a RuntimeException, so either all seven are set or the class is
 * unusable. Only getText is exposed.
 */
package app.compat.speech.service;

import compat.device.VersionInfo;

import java.lang.reflect.Field;

public class RecognitionResultFields {

    private static final Class recognitionResultClass;
    private static final Field resultTypeField;
    private static final Field textField;
    private static final Field htmlField;
    private static final Field urlField;
    private static final Field phoneTypeField;
    private static final Field actionField;
    private static final Field callActionField;

    static {
        try {
            recognitionResultClass = VersionInfo.sdkVersion >= 4
                    ? Class.forName("android.speech.RecognitionResult")
                    : null;
            resultTypeField = recognitionResultClass != null
                ? recognitionResultClass.getField("mResultType")
                : null;
            textField = recognitionResultClass != null
                    ? recognitionResultClass.getField("mText")
                    : null;
            htmlField = recognitionResultClass != null
                    ? recognitionResultClass.getField("mHtml")
                    : null;
            urlField = recognitionResultClass != null
                    ? recognitionResultClass.getField("mUrl")
                    : null;
            phoneTypeField = recognitionResultClass != null
                    ? recognitionResultClass.getField("mPhoneType")
                    : null;
            actionField = recognitionResultClass != null
                    ? recognitionResultClass.getField("mAction")
                    : null;
            callActionField = recognitionResultClass != null
                    ? recognitionResultClass.getField("mCallAction")
                    : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getText(Object recognitionResult) {
        if (textField != null) {
            try {
                // This reads the public field from the given instance. A null instance throws for
                // an instance field, and a non-String value fails the cast; both are rethrown
                // unchecked.
                return (String) textField.get(recognitionResult);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Below SDK 4 no field was resolved, and callers get an empty string rather than null.
        return "";
    }

}
