/*
 * Holds a reflected config class and its Context constructor, filled in by LegacyReflectionHolder.
 * create builds one instance and rethrows failures unchecked.
 */
package app.speech.reflect;

import android.content.Context;

import java.lang.reflect.Constructor;

public class AndroidConfigLoader {
    public Class configClass;
    public Constructor configConstructor;

    public Object create(Context context) {
        try {
            return configConstructor.newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
