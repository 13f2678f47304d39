/*
 * Sets a preference's icon through reflection, so this code still loads on SDKs whose Preference
 * has no setIcon methods. The static block looks up both setIcon overloads only on SDK 11 or newer
 * and leaves them null below that. Each public setIcon then calls its matching overload, or does
 * nothing when that method is null.
 */
package app.compat.preference;

import compat.device.VersionInfo;

import android.graphics.drawable.Drawable;
import android.preference.Preference;

import java.lang.reflect.Method;

public class PreferenceIconCompat {

    private static final Class preferenceClass;
    private static final Method setIconDrawableMethod;
    private static final Method setIconResMethod;

    static {
        try {
            preferenceClass = Preference.class;
            setIconDrawableMethod = VersionInfo.sdkVersion >= 11
                ? preferenceClass.getMethod("setIcon", Drawable.class)
                : null;
            setIconResMethod = VersionInfo.sdkVersion >= 11
                    ? preferenceClass.getMethod("setIcon", int.class)
                    : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void setIcon(Preference preference, int resID) {
        if (setIconResMethod != null) {
            try {
                // The int overload was chosen at lookup; invoke boxes resID and unboxes it for the
                // call.
                setIconResMethod.invoke(preference, resID);
            } catch (Exception e) {
                // Failures in the reflected call, including exceptions thrown inside setIcon
                // itself, are rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    public static void setIcon(Preference pref, Drawable icon) {
        if (setIconDrawableMethod != null) {
            try {
                setIconDrawableMethod.invoke(pref, icon);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
