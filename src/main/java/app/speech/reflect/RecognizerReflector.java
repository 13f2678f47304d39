/*
 * Drives a recognizer whose type is known only through reflection. Callers fill in the public
 * class, constructor and Method fields, create an instance with createRecognizer, and then pass
 * that instance back as the receiver to the other wrappers. Every wrapper turns any exception,
 * including a NullPointerException from a field left unset, into a RuntimeException.
 */
package app.speech.reflect;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class RecognizerReflector {
	public Class targetClass;
	public Constructor constructor;
	public Method recognizeMethod;
	public Method setApiModeMethod;
	public Method setEndpointerListenerMethod;
	public Method setLanguageMethod;
	public Method setRecognitionListenerMethod;

	public Object createRecognizer(Context context, String voiceSearchUrl) {
		try {
			// The constructor must take a Context and a String, in that order.
			return constructor.newInstance(context, voiceSearchUrl);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void recognize(Object recognizer, InputStream stream, int format, int sampleRate, int networkType) {
		try {
			// The four values are passed positionally, with the ints boxed, so the reflected
			// method's parameters must follow this order.
			recognizeMethod.invoke(recognizer, stream, format, sampleRate, networkType);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setEndpointerListener(Object recognizer, Object listener) {
		try {
			setEndpointerListenerMethod.invoke(recognizer, listener);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setLanguage(Object recognizer, String language) {
		try {
			setLanguageMethod.invoke(recognizer, language);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setApiMode(Object recognizer, String key, String value, int optional) {
		try {
			// The arguments are passed in this order, with optional boxed as an Integer to match
			// an int parameter.
			setApiModeMethod.invoke(recognizer, key, value, optional);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setRecognitionListener(Object recognizer, Object listener) {
		try {
			setRecognitionListenerMethod.invoke(recognizer, listener);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
