/*
 * Robolectric tests for three speech recognizer wrappers, each recording callbacks through one
 * listener into the shared heard list. The first test checks that the proxy recognizer relays
 * every platform callback in order, and forwards cancel and stopListening to the recognition
 * service before destroy. The second checks that the bound recognizer unbinds only a connection it
 * made. The third checks that the legacy recognizer reports ERROR_CLIENT when no usable search
 * activity exists. Idling the main looper runs queued work before each check.
 */
package app.compat.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import app.compat.speech.api.RecognitionListener;
import app.compat.speech.api.RecognizerImpl;
import app.compat.speech.proxy.ProxyRecognizer;
import app.speech.reflect.LegacyRecognizer;
import app.speech.service.BoundRecognizer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpeechLibraryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh list for each test, because JUnit creates a new instance for every test method.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Each callback adds its argument or a marker string, so one list records both the order and
     * the values.
     */
    private final RecognitionListener listener = new RecognitionListener() {
        public void onReadyForSpeech(Bundle params) { heard.add(params); }
        public void onBeginningOfSpeech() { heard.add("begin"); }
        public void onRmsChanged(float rmsdB) { heard.add(rmsdB); }
        public void onBufferReceived(byte[] buffer) { heard.add(buffer); }
        public void onEndOfSpeech() { heard.add("end"); }
        public void onPartialResults(Bundle partialResults) { heard.add(partialResults); }
        public void onResults(Bundle results) { heard.add(results); }
        public void onError(int error) { heard.add(error); }
        // onEvent adds two entries: the type, then the bundle.
        public void onEvent(int eventType, Bundle params) {
            heard.add(eventType);
            heard.add(params);
        }
    };

    @Test
    public void proxyRecognizerCarriesPlatformCallbacksAndCalls() throws Exception {
        RecognizerImpl recognizer = RecognizerImpl.create(context);
        // In this environment, create must return the proxy kind.
        assertTrue(recognizer instanceof ProxyRecognizer);
        // The latest platform recognizer the shadow saw being created, taken as the one the proxy
        // wraps.
        SpeechRecognizer platform = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        ShadowSpeechRecognizer shadow = shadowOf(platform);

        recognizer.setListener(listener);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizer.startListening(intent);
        // The request reaches the shadow only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        // The very same Intent object must reach the platform.
        assertSame(intent, shadow.getLastRecognizerIntent());

        // The shadow has no trigger for these three; call the listener the platform holds.
        android.speech.RecognitionListener held = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(shadow, "getState"), "recognitionListener");
        Bundle ready = new Bundle(), partial = new Bundle();
        Bundle results = new Bundle(), event = new Bundle();
        // List equality compares arrays by identity, so the same array object has to come back.
        byte[] buffer = {1, 2};
        // Shadow triggers and direct calls on the held listener are interleaved in callback order,
        // so the expected list follows this exact sequence.
        shadow.triggerOnReadyForSpeech(ready);
        held.onBeginningOfSpeech();
        shadow.triggerOnRmsChanged(2.5f);
        held.onBufferReceived(buffer);
        shadow.triggerOnEndOfSpeech();
        shadow.triggerOnPartialResults(partial);
        shadow.triggerOnResults(results);
        shadow.triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        held.onEvent(7, event);
        // The error code and event type arrive boxed as Integer and the level as Float, so they
        // equal the boxed literals.
        assertEquals(Arrays.asList(ready, "begin", 2.5f, buffer, "end", partial, results,
                SpeechRecognizer.ERROR_NETWORK, 7, event), heard);

        // A recording service in place of the shadow's silent one shows what reaches it.
        List<String> calls = new ArrayList<>();
        // The binder interface is loaded by name so that it can be proxied.
        Class<?> service = Class.forName("android.speech.IRecognitionService");
        // The fields mDelegate and mService are reached by reflection on the platform classes in
        // this environment.
        Object impl = ReflectionHelpers.getField(platform, "mDelegate");
        ReflectionHelpers.setField(impl, "mService", Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    // asBinder answers with a new Binder and is left out of the record, so only
                    // real service calls are listed.
                    if (method.getName().equals("asBinder")) {
                        return new Binder();
                    }
                    calls.add(method.getName());
                    return null;
                }));
        recognizer.cancel();
        recognizer.stopListening();
        // Idling lets calls posted to the main thread reach the service before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel", "stopListening"), calls);
        // cancel and stopListening leave the platform recognizer alive; only destroy ends it.
        assertFalse(shadow.isDestroyed());
        recognizer.destroy();
        assertTrue(shadow.isDestroyed());
    }

    @Test
    public void boundRecognizerUnbindsOnlyWhatItBound() {
        // The test keeps this list and checks it again later, relying on it reflecting unbinds
        // made afterwards.
        List<?> unbound = shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections();
        BoundRecognizer recognizer = new BoundRecognizer(context);
        // The platform throws IllegalArgumentException on unbinding a connection it never bound.
        recognizer.cancel();
        // A cancel before any start must unbind nothing.
        assertTrue(unbound.isEmpty());

        // One start followed by stop and destroy must unbind exactly once, not once for each call.
        recognizer.startListening(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).setPackage("org.example.speech"));
        recognizer.stopListening();
        recognizer.destroy();
        assertEquals(1, unbound.size());
    }

    @Test
    public void legacyRecognizerReportsClientErrorWithoutSystemVoiceSearch() {
        LegacyRecognizer recognizer = new LegacyRecognizer(context);
        recognizer.setListener(listener);
        Intent action = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The first start has no resolvable search activity.
        recognizer.startListening(action);

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Search";
        info.activityInfo.packageName = "org.example.search";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        // A system app that cannot be loaded fails in setup: also ERROR_CLIENT.
        info.activityInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // The second start resolves the action to the system app, whose class cannot be loaded.
        packages.setResolveInfosForIntent(action, Collections.singletonList(info));
        recognizer.startListening(action);

        // Nothing is reported inside startListening; the errors arrive only when the looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // One ERROR_CLIENT for each start: the unresolved case and the unloadable system app.
        assertEquals(Arrays.asList(SpeechRecognizer.ERROR_CLIENT, SpeechRecognizer.ERROR_CLIENT), heard);
    }
}
