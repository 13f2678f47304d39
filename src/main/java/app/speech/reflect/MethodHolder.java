/*
 * Holds a target Class and five reflected Method handles, with no logic; all fields start null.
 */
package app.speech.reflect;

import java.lang.reflect.Method;

public class MethodHolder {
	public Class targetClass;
	public Method getCountMethod;
	public Method getIntMethod;
	public Method getProtoBufMethod;
	public Method getIndexedProtoBufMethod;
	public Method getStringMethod;
}
