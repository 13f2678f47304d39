package app.speech.service;

import app.speech.RecognitionCallback;
import app.speech.Recognizer;
import app.speech.remote.RemoteService;

import android.content.Context;
import android.content.Intent;

public class BoundRecognizer extends Recognizer {
	private final ConnectionListener connection;
	private final Context context;
	RecognitionCallback listener;
	Intent intent;
	Object service;

	public BoundRecognizer(Context context) {
		this.context = context;
		this.connection = new ConnectionListener(this);
	}

	@Override
	public void stopListening() {
		destroy();
	}

	@Override
	public void setRecognitionListener(RecognitionCallback listener) {
		this.listener = listener;
	}

	@Override
	public void startListening(Intent intent) {
		this.intent = intent;
		// Flag 1 is Context.BIND_AUTO_CREATE. Recognition starts only after ConnectionListener
		// receives the binder.
		context.bindService(intent, this.connection, 1);
	}

	@Override
	public void cancel() {
		destroy();
	}

	@Override
	public void destroy() {
    	if (this.service != null) {
    		RemoteService.cancel(this.service);
    		this.service = null;
    	}
    	// This runs even when no service ever connected. stopListening and cancel both end here.
    	this.context.unbindService(this.connection);
	}
}
