/*
 * Runs speech recognition through a bound service. startListening stores the intent and binds;
 * ConnectionListener then stores the binder in service and starts recognition, and
 * RecognitionListenerProxy passes results to listener. stopListening, cancel and destroy all end
 * in destroy, which cancels any live service and unbinds.
 */
package app.speech.service;

import app.compat.speech.api.RecognitionListener;
import app.compat.speech.api.RecognizerImpl;
import app.compat.speech.service.IRecognitionServiceMethods;

import android.content.Context;
import android.content.Intent;

public class BoundRecognizer extends RecognizerImpl {
	private final ConnectionListener connection;
	private final Context context;
	/**
	 * listener, intent and service are package-visible so that ConnectionListener and
	 * RecognitionListenerProxy can read and set them.
	 */
	RecognitionListener listener;
	Intent intent;
	Object service;
	/**
	 * This flag is set as soon as bindService has been called, regardless of what bindService
	 * returns.
	 */
	private boolean bound;

	public BoundRecognizer(Context context) {
		this.context = context;
		this.connection = new ConnectionListener(this);
	}

	@Override
	public void stopListening() {
		destroy();
	}

	@Override
	public void setListener(RecognitionListener listener) {
		this.listener = listener;
	}

	@Override
	public void startListening(Intent intent) {
		this.intent = intent;
		// Recognition starts only after ConnectionListener receives the binder.
		context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
		this.bound = true;
	}

	@Override
	public void cancel() {
		destroy();
	}

	@Override
	public void destroy() {
    	if (this.service != null) {
    		IRecognitionServiceMethods.cancel(this.service);
    		this.service = null;
    	}
    	// stopListening and cancel both end here; only a bound connection is unbound, and only once.
    	if (this.bound) {
    		this.bound = false;
    		this.context.unbindService(this.connection);
    	}
	}
}
