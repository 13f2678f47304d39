/*
 * Receives the service binder for BoundRecognizer, converts it with IRecognitionServiceStub and
 * starts listening with a proxy listener built on RecognitionListenerProxy. Both a failed start
 * and a disconnect while a service is live clear outer.service and report ERROR_CLIENT to the
 * listener, if one is set.
 */
package app.speech.service;

import app.compat.speech.service.IRecognitionListenerLoader;
import app.compat.speech.service.IRecognitionServiceMethods;
import app.compat.speech.service.IRecognitionServiceStub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.speech.SpeechRecognizer;

import java.lang.reflect.Proxy;

class ConnectionListener implements ServiceConnection {
	final BoundRecognizer outer;
	
	ConnectionListener(BoundRecognizer outer) {
		this.outer = outer;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		this.outer.service = IRecognitionServiceStub.asInterface(binder);
		// The remote listener interface is implemented through a dynamic proxy
		Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IRecognitionListenerLoader.recognitionListenerClass }, new RecognitionListenerProxy(this));
		try {
			IRecognitionServiceMethods.startListening(this.outer.service, this.outer.intent, proxy);
		} catch (Exception e) {
			e.printStackTrace();
			// service is cleared so that a later destroy does not try to cancel a service that
			// never started.
			this.outer.service = null;
			if (this.outer.listener != null) {
				this.outer.listener.onError(SpeechRecognizer.ERROR_CLIENT);
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The error is reported only if a service was live, so a disconnect after destroy has
		// cleared service stays silent.
		boolean hadService = this.outer.service != null;
		this.outer.service = null;
		if (hadService && this.outer.listener != null) {
			this.outer.listener.onError(SpeechRecognizer.ERROR_CLIENT);
		}
	}
}
