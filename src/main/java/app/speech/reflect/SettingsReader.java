package app.speech.reflect;

import android.content.ContentResolver;

import java.lang.reflect.Method;

public class SettingsReader {
	public Class targetClass;
	public Method getIntMethod;
	public Method getStringMethod;

	public String readString(ContentResolver resolver, String key) {
		try {
			Object[] arguments = new Object[2];
			arguments[0] = resolver;
			arguments[1] = key;
			// getStringMethod must be static, since null is passed as the receiver. Any failure is
			// rethrown unchecked.
			return (String) getStringMethod.invoke(null, arguments);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
