/*
 * Wraps a reflected class and its network-type method, turning any reflective failure into a
 * RuntimeException.
 */
package app.speech.reflect;

import android.net.NetworkInfo;

import java.lang.reflect.Method;

public class NetworkTypeReflector {
	public Class targetClass;
	public Method getNetworkTypeMethod;

	public int getNetworkType(Object activity, NetworkInfo networkInfo) {
		try {
			return (Integer) getNetworkTypeMethod.invoke(activity, networkInfo);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object createInstance() {
		try {
			// Requires targetClass to have an accessible no-argument constructor.
			return targetClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
