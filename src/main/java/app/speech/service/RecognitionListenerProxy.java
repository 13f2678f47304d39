/*
 * Routes calls made on the remote listener interface by method name alone, casting positional
 * arguments to the types expected, so the remote signatures must match these casts. The
 * recognition callback is reached through two outer links, ConnectionListener and then
 * BoundRecognizer. Results are turned into a Bundle of strings under the SpeechRecognizer results
 * key.
 */
package app.speech.service;

import app.compat.speech.service.RecognitionResultFields;

import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Forwards calls on the remote listener interface to the recognition callback
class RecognitionListenerProxy implements InvocationHandler {
	final ConnectionListener outer;

	RecognitionListenerProxy(ConnectionListener outer) {
		this.outer = outer;
	}

	@Override
	public Object invoke(Object object, Method method, Object[] args) {
		// The listener is read again on every call, so setting or replacing it later affects later
		// callbacks; with no listener, every call is dropped.
		if (this.outer.outer.listener != null) {
			String methodName = method.getName();
			if (methodName.equals("onReadyForSpeech")) {
				Bundle bundle = (Bundle) args[0];
				this.outer.outer.listener.onReadyForSpeech(bundle);
			} else if (methodName.equals("onBeginningOfSpeech")) {
				this.outer.outer.listener.onBeginningOfSpeech();
			} else if (methodName.equals("onRmsChanged")) {
				// Primitive arguments arrive boxed, so the float and int values are unboxed from
				// Float and Integer.
				float rmsDB = (Float) args[0];
				this.outer.outer.listener.onRmsChanged(rmsDB);
			} else if (methodName.equals("onBufferReceived")) {
				byte[] buffer = (byte[]) args[0];
				this.outer.outer.listener.onBufferReceived(buffer);
			} else if (methodName.equals("onEndOfSpeech")) {
				this.outer.outer.listener.onEndOfSpeech();
			} else if (methodName.equals("onError")) {
				int error = (Integer) args[0];
				this.outer.outer.listener.onError(error);
			} else if (methodName.equals("onResults")) {
				// Each remote recognition object is reduced to its text, keeping order.
				List results = (List) args[0];
				ArrayList<String> stringResults = new ArrayList<String>(results.size());
				Iterator iterator = results.iterator();
				while (iterator.hasNext()) {
					Object recognition = iterator.next();
					String result = RecognitionResultFields.getText(recognition);
					stringResults.add(result);
				}
				Bundle bundle = new Bundle();
				// RESULTS_RECOGNITION is the key under which callers read the ordered text list.
				bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, stringResults);
				this.outer.outer.listener.onResults(bundle);
			}
		}
		// Every method, including any name not listed above, returns null to the code that called
		// the proxy.
		return null;
	}
}
