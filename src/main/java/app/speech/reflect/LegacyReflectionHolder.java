/*
 * Looks up every class, constructor and method the legacy recognizer needs in a single
 * constructor, storing them in small holders exposed as public fields. Most classes come from the
 * given class loader, which LegacyRecognizer and LegacyRecognitionHandler take from the system
 * app's package context. The settings class uses Class.forName and so comes from this class's own
 * loader. A missing class or member aborts construction with a RuntimeException, so a holder is
 * either complete or not created at all.
 */
package app.speech.reflect;

import android.content.ContentResolver;
import android.content.Context;
import android.net.NetworkInfo;

import java.io.InputStream;

public class LegacyReflectionHolder {

    public AndroidConfigLoader androidConfig;
    public EndpointerListenerLoader endpointerListener;
    public SettingsReader gservices;
    public StreamFactory microphoneStream;
    public MethodHolder protoBuf;
    public NetworkTypeReflector recognitionActivity;
    public ClassHolder listenerInterface;
    public RecognizerReflector speechService;

    public LegacyReflectionHolder(ClassLoader classLoader) {
        try {

            androidConfig = new AndroidConfigLoader();
            androidConfig.configClass = classLoader
                    .loadClass("com.s2s.google.common.android.AndroidConfig");
            // AndroidConfigLoader.create calls this Context constructor.
            androidConfig.configConstructor = androidConfig.configClass.getConstructor(Context.class);

            endpointerListener = new EndpointerListenerLoader();
            // Loaded before the recognizer methods, because setEndpointerListener is looked up
            // below with this class as its parameter type.
            endpointerListener.listenerClass = classLoader
                    .loadClass("com.google.android.voicesearch.endpointer.EndpointerInputStream$Listener");

            gservices = new SettingsReader();
            // This is a platform class, so it is found through Class.forName rather than the other
            // app's class loader.
            gservices.targetClass = Class.forName("android.provider.Settings$Gservices");
            gservices.getIntMethod = gservices.targetClass.getMethod(
                "getInt",
                ContentResolver.class,
                String.class,
                Integer.TYPE
            );
            gservices.getStringMethod = gservices.targetClass.getMethod(
                "getString",
                ContentResolver.class,
                String.class
            );

            microphoneStream = new StreamFactory();
            microphoneStream.targetClass = classLoader.loadClass(
                    "com.google.android.voicesearch.endpointer.MicrophoneInputStream");
            // Two int parameters and three boolean ones, matching the five arguments
            // LegacyRecognizer passes to createStream.
            microphoneStream.constructor = microphoneStream.targetClass.getConstructor(
                Integer.TYPE,
                Integer.TYPE,
                Boolean.TYPE,
                Boolean.TYPE,
                Boolean.TYPE
            );

            protoBuf = new MethodHolder();
            protoBuf.targetClass = classLoader
                    .loadClass("com.google.common.io.protocol.ProtoBuf");

            protoBuf.getCountMethod = protoBuf.targetClass.getMethod("getCount", Integer.TYPE);
            protoBuf.getIntMethod = protoBuf.targetClass.getMethod("getInt", Integer.TYPE);
            protoBuf.getProtoBufMethod = protoBuf.targetClass.getMethod("getProtoBuf", Integer.TYPE);
            // getProtoBuf is looked up a second time with two int parameters. It is kept in its
            // own field because getMethod needs the exact parameter list, and
            // LegacyRecognitionHandler uses this overload to read entries by index.
            protoBuf.getIndexedProtoBufMethod = protoBuf.targetClass.getMethod(
                "getProtoBuf",
                Integer.TYPE,
                Integer.TYPE
            );
            protoBuf.getStringMethod = protoBuf.targetClass.getMethod("getString", Integer.TYPE);

            recognitionActivity = new NetworkTypeReflector();
            recognitionActivity.targetClass = classLoader
                    .loadClass("com.google.android.voicesearch.RecognitionActivity");
            // getDeclaredMethod also finds non-public methods declared on this class, and
            // setAccessible lets invoke call the method regardless of its access.
            recognitionActivity.getNetworkTypeMethod = recognitionActivity.targetClass
                    .getDeclaredMethod("getNetworkType", NetworkInfo.class);
            recognitionActivity.getNetworkTypeMethod.setAccessible(true); // XXX hack access

            listenerInterface = new ClassHolder();
            listenerInterface.targetClass = classLoader
                    .loadClass("com.google.android.voicesearch.speechservice.Sp" +
                                    "eechServiceRecognizerListener");

            speechService = new RecognizerReflector();
            speechService.targetClass = classLoader
                    .loadClass("com.google.android.voicesearch.speechservice.SpeechServiceRecognizer");
            speechService.constructor = speechService.targetClass.getConstructor(
                Context.class,
                String.class
            );
            // The stream plus three ints, matching RecognizerThread's call with the stream, 4,
            // 16000 and the network type.
            speechService.recognizeMethod = speechService.targetClass.getMethod(
                "recognize",
                InputStream.class,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
            );
            speechService.setApiModeMethod = speechService.targetClass.getMethod(
                "setApiMode",
                String.class,
                String.class,
                Integer.TYPE
            );
            speechService.setEndpointerListenerMethod = speechService.targetClass.getMethod(
                "setEndpointerListener",
                endpointerListener.listenerClass
            );
            speechService.setLanguageMethod = speechService.targetClass.getMethod(
                "setLanguage",
                String.class
            );
            // The parameter type is the listener interface loaded above, which the callback proxy
            // in LegacyRecognizer implements.
            speechService.setRecognitionListenerMethod = speechService.targetClass.getMethod(
                "setRecognitionListener",
                listenerInterface.targetClass
            );

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
