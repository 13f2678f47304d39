package app.speech.reflect;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Each wrapper rethrows any reflection or target failure as an unchecked RuntimeException, so
 * callers handle no checked exceptions.
 */
public class RecognizerReflector {
	public Class targetClass;
	public Constructor constructor;
	public Method feedAudioMethod;
	public Method setParameterMethod;
	public Method setListenerMethod;
	public Method setLanguageMethod;
	public Method setCallbackMethod;

	public Object createRecognizer(Context context, String className) {
		try {
			return constructor.newInstance(context, className);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void feedAudio(Object recognizer, InputStream stream, int sampleRate, int format, int flags) {
		try {
			// Primitives are autoboxed. The reflected method must take exactly these four
			// parameters, in this order.
			feedAudioMethod.invoke(recognizer, stream, sampleRate, format, flags);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setListener(Object recognizer, Object listener) {
		try {
			setListenerMethod.invoke(recognizer, listener);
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

	public void setParameter(Object recognizer, String key, String value, int optional) {
		try {
			setParameterMethod.invoke(recognizer, key, value, optional);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setCallback(Object recognizer, Object listener) {
		try {
			setCallbackMethod.invoke(recognizer, listener);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
