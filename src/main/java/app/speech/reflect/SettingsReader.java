/*
 * Reads a string setting through a reflected getter and wraps any failure in a RuntimeException.
 */
package app.speech.reflect;

import android.content.ContentResolver;

import java.lang.reflect.Method;

public class SettingsReader {
	public Class targetClass;
	public Method getIntMethod;
	public Method getStringMethod;

	public String readString(ContentResolver resolver, String key) {
		try {
			// Because the receiver is null, getStringMethod must be static.
			return (String) getStringMethod.invoke(null, resolver, key);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
