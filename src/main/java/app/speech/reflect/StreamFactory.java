/*
 * Builds an InputStream from a constructor found by reflection.
 */
package app.speech.reflect;

import java.io.InputStream;
import java.lang.reflect.Constructor;

public class StreamFactory {
	public Class targetClass;
	public Constructor constructor;

	public InputStream createStream(int sampleRate, int bufferSize, boolean stereo, boolean isPcm, boolean shared) {
		try {
			// The arguments are positional, so the constructor must take them in this order.
			return (InputStream) constructor.newInstance(sampleRate, bufferSize, stereo, isPcm, shared);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
