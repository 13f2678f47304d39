/*
 * Runs speech recognition on old SDKs by loading classes from the system app that handles the
 * recognize-speech intent and driving its engine through reflection. startListening resolves that
 * app, builds a LegacyReflectionHolder from its class loader, and creates and configures the
 * engine. It then registers two proxy listeners, opens an input stream, and starts a
 * RecognizerThread that feeds the stream to the engine. Engine callbacks reach the notify methods,
 * which post Runnables to a Handler, so the app listener is called on that Handler's thread.
 * stopListening closes the stream and interrupts the thread, and cancel and destroy both call it.
 */
package app.speech.reflect;

import app.compat.speech.api.RecognitionListener;
import app.compat.speech.api.RecognizerImpl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class LegacyRecognizer extends RecognizerImpl {

    private final Context context;
    /**
     * Made at construction on the constructing thread's Looper, so that thread must have one;
     * every listener callback runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Package-private so RecognizerThread can read the stream it passes to the engine.
     * startListening sets it and stopListening closes it.
     */
    InputStream audioStream;

    /**
     * The Runnables read this field when they run, not when they are posted.
     */
    RecognitionListener listener;
    private Thread recognitionThread;

    public LegacyRecognizer(Context context) {
        this.context = context;
    }
    
    /**
     * Each notify method checks for a listener before posting, so events that arrive with no
     * listener set are dropped.
     */
    void notifyRmsChanged(float rmsdB) {
        if (listener != null) {
            handler.post(new RmsChangedRunnable(this, rmsdB));
        }
    }

    void notifyError(int error) {
        if (listener != null) {
            handler.post(new ErrorRunnable(this, error));
        }
    }

    void notifyReadyForSpeech(Bundle params) {
        if (listener != null) {
            handler.post(new ReadyRunnable(this, params));
        }
    }

    void notifyBufferReceived(byte[] buffer) {
        if (listener != null) {
            handler.post(new BufferRunnable(this, buffer));
        }
    }
    
    final void notifyBeginningOfSpeech() {
        if (listener != null) {
            handler.post(new BeginRunnable(this));
        }
    }
    
    final void notifyEndOfSpeech() {
        if (listener != null) {
            handler.post(new EndRunnable(this));
        }
    }
    
    final void notifyResults(Bundle results) {
        if (listener != null) {
            handler.post(new ResultsRunnable(this, results));
        }
    }

    @Override
    public void cancel() {
        stopListening();
    }

    @Override
    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    @Override
    public void startListening(Intent intent) {
        // A session still running is stopped first, so its thread and stream are not left behind.
        stopListening();

        // Resolving the activity for this intent finds which installed app provides the engine
        // classes.
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(i, 0);
        
        // Only a system app is accepted. With no handler, missing info or a non-system app, the
        // call reports ERROR_CLIENT and starts nothing.
        if (info == null || info.activityInfo == null
                || info.activityInfo.applicationInfo == null
                || (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            notifyError(SpeechRecognizer.ERROR_CLIENT);
        } else {
            try {

                // CONTEXT_INCLUDE_CODE lets this context's class loader load the other app's
                // classes, and CONTEXT_IGNORE_SECURITY lets that load go ahead despite security
                // restrictions.
                final Context packageContext = 
                    context.createPackageContext(info.activityInfo.packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                final ClassLoader classLoader = packageContext.getClassLoader();

                // load reflection stuff 
                final LegacyReflectionHolder loader = new LegacyReflectionHolder(classLoader);
                
                // read the voice search URL setting, falling back to the default
                final ContentResolver resolver = packageContext.getContentResolver();
                String voiceSearchUrl = loader.gservices.readString(resolver, "voice_search_url");
                if (voiceSearchUrl == null || voiceSearchUrl.length() == 0) {
                    voiceSearchUrl = "http://www.google.com/m/voice-search";
                }
                
                // create a recognizer instance
                final Object recognizer = loader.speechService.createRecognizer(
                        packageContext, voiceSearchUrl);
                
                // The proxy is created with the engine's class loader so it can implement the
                // interface loaded from there. Results, completion and errors from the engine go
                // to LegacyRecognitionHandler.
                InvocationHandler rcHandler = new LegacyRecognitionHandler(this, classLoader);
                Object callback = Proxy.newProxyInstance(classLoader, 
                        new Class[] { loader.listenerInterface.targetClass }, rcHandler);
                loader.speechService.setRecognitionListener(recognizer, callback);
                
                // A second proxy, on the endpointer listener interface, turns the engine's
                // beginning, end, buffer, ready and RMS events into calls on the notify methods
                // through ListenerEventHandler.
                InvocationHandler erlHandler = new ListenerEventHandler(this);
                Object endpointListener = Proxy.newProxyInstance(
                        classLoader,
                        new Class[] { loader.endpointerListener.listenerClass },
                        erlHandler);
                loader.speechService.setEndpointerListener(recognizer, endpointListener);
                
                // configure recognizer 
                loader.speechService.setLanguage(recognizer, "en");
                loader.speechService.setApiMode(
                    recognizer,
                    context.getPackageName(),
                    "free_form",
                    10 
                );
                
                // identify if we are dealing with wifi, 3g, etc
                final ConnectivityManager cm = (ConnectivityManager) 
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo can return null when no network is active. The value is
                // passed unchanged to the engine's getNetworkType.
                final NetworkInfo net = cm.getActiveNetworkInfo();
                // An instance of the engine's activity class is created here only to call its
                // getNetworkType, which the holder made accessible.
                final Object recognitionActivity = loader.recognitionActivity.createInstance();
                final int networkType = loader.recognitionActivity.getNetworkType(
                        recognitionActivity, net);
                
                // initialize recording 
                this.audioStream = loader.microphoneStream.createStream(
                        16000,
                        16000 * 10,
                        false,
                        false,
                        false
                    );
                
                // create the AndroidConfig instance
                loader.androidConfig.create(context);
                
                // start recognizing
                recognitionThread = new RecognizerThread(
                        this,
                        loader,
                        recognizer,
                        networkType
                    );
                
                // The thread starts only after audioStream is stored, because the thread reads
                // that field when it runs. If setup fails before this point, no thread is left
                // running.
                recognitionThread.start();
                
            } catch (Exception e) {
                // Any setup failure, including a missing class or method, is reported as
                // ERROR_CLIENT, after closing a stream that was already opened.
                e.printStackTrace();
                stopListening();
                notifyError(SpeechRecognizer.ERROR_CLIENT);
            }
        }
    }

    @Override
    public void destroy() {
        stopListening();
    }

    @Override
    public void stopListening() {
        // Called by startListening, cancel, destroy, the finalizer and LegacyRecognitionHandler,
        // so it may run when no session is active.
        if (audioStream != null) {
            try {
                audioStream.close();
            } catch (Exception e) {
                audioStream = null;
            }
        }
        if (recognitionThread != null) {
            // Dropping the reference after the interrupt means a later call will not interrupt
            // this thread again.
            recognitionThread.interrupt();
            recognitionThread = null;
        }
    }

}
