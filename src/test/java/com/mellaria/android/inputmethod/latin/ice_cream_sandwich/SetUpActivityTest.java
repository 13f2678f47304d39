/*
 * Drives the set-up wizard through its three steps by changing what the input method manager and
 * the secure settings report, then giving the window focus again. Each focus gain rereads that
 * state, so every test changes it first and calls refocus before reading the step text.
 * Next-button intents are read back from the application. Unresolvable targets are simulated by
 * checking activities and registering only the ones a test wants found.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {
    private static final String PKG = "com.mellaria.android.inputmethod.latin.ice_cream_sandwich";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The keyboard as the system would list it: this package's LatinIME with its settings
     * activity, labelled English Keyboard.
     */
    private final List<InputMethodInfo> ours =
            List.of(new InputMethodInfo(PKG, PKG + ".LatinIME", "English Keyboard", PKG + ".Settings"));
    private SetUpActivity activity;

    @Before
    public void installedNotEnabled() {
        // Installed but not enabled is the starting point for step 1; the list is set before the
        // activity is built.
        imm().setInputMethodInfoList(ours);
        activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
    }

    private ShadowInputMethodManager imm() {
        return shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    private void setDefault(String ime) {
        // With ours enabled, this value in "package/.Class" form decides between step 2 and
        // finished.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime);
    }

    /** Leaves the window and comes back, as when returning from the system screens. */
    private void refocus() {
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(false);
        root.callWindowFocusChanged(true);
        // Idling runs whatever the focus change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent clickNext() {
        activity.findViewById(R.id.nextButton).performClick();
        // Returns and consumes the next started intent, or null when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private void resolve(String action) {
        ResolveInfo info = new ResolveInfo();
        // Registers a target for the action so that queries for it resolve; its class name is the
        // action string.
        info.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.example.settings", action));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    @Test
    public void enableStepOpensInputMethodSettings() {
        refocus();
        assertEquals("Step 1: Enable English Keyboard", text(R.id.stepTextView));
        assertTrue(text(R.id.descriptionTextView).startsWith("Before you can use English Keyboard,"));
        assertEquals(View.GONE, activity.findViewById(R.id.removeCheckBox).getVisibility());
        // With nothing enabled, step 1 hides the remove box and Next opens the input method
        // settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, clickNext().getAction());
    }

    @Test
    public void enableStepFallsBackToLocaleThenGeneralSettings() {
        // From here on an intent with no registered target does not start, so the wizard must
        // choose among the targets that resolve.
        shadowOf(app).checkActivities(true);
        refocus();
        assertTrue(text(R.id.descriptionTextView).contains("Locate your device's keyboard settings"));
        // Nothing resolves yet, so Next starts nothing.
        assertNull(clickNext());
        resolve(Settings.ACTION_SETTINGS);
        assertEquals(Settings.ACTION_SETTINGS, clickNext().getAction());
        resolve(Settings.ACTION_LOCALE_SETTINGS);
        // Once both resolve, locale settings is preferred over general settings.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, clickNext().getAction());
        resolve(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // The description changes only on the next focus gain.
        refocus();
        assertFalse(text(R.id.descriptionTextView).contains("Locate"));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, clickNext().getAction());
    }

    @Test
    public void switchStepShowsKeyboardPicker() throws Exception {
        imm().setEnabledInputMethodInfoList(ours);
        setDefault("com.example.other/.Ime");
        refocus();
        assertEquals("Step 2: Switch To English Keyboard", text(R.id.stepTextView));

        Class<?> service = Class.forName("com.android.internal.view.IInputMethodManager");
        Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        // The platform service is reached through a static cache, which is swapped for a proxy
        // that records each method name and forwards the call to the real service.
        Object real = ReflectionHelpers.callStaticMethod(invoker, "getService");
        List<String> calls = new ArrayList<>();
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[] {service}, (p, m, a) -> {
                    calls.add(m.getName());
                    return m.invoke(real, a);
                }));
        clickNext();
        // The real service is put back so that later code sees it.
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", real);
        // The recorded names serve as the failure message.
        assertTrue(calls.toString(), calls.contains("showInputMethodPickerFromClient"));
    }

    @Test
    public void finishedStepRemovesWizardAndCloses() {
        imm().setEnabledInputMethodInfoList(ours);
        setDefault(PKG + "/.LatinIME");
        refocus();
        assertEquals("Finished!", text(R.id.stepTextView));
        CheckBox remove = activity.findViewById(R.id.removeCheckBox);
        assertEquals(View.VISIBLE, remove.getVisibility());

        PackageManager pm = app.getPackageManager();
        remove.performClick();
        // Checking the box disables the wizard's own component without killing the app; unchecking
        // returns it to the default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(activity.getComponentName()));
        assertEquals(PackageManager.DONT_KILL_APP,
                shadowOf(pm).getComponentEnabledSettingFlags(activity.getComponentName()));
        remove.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                pm.getComponentEnabledSetting(activity.getComponentName()));

        assertEquals("Close", text(R.id.nextButton));
        clickNext();
        // On the finished step Next reads Close and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachFocusGainShowsTheCurrentStep() {
        imm().setEnabledInputMethodInfoList(ours);
        refocus();
        assertEquals("Step 2: Switch To English Keyboard", text(R.id.stepTextView));
        setDefault(PKG + "/.LatinIME");
        refocus();
        assertEquals("Finished!", text(R.id.stepTextView));
        setDefault("com.example.other/.Ime");
        refocus();
        assertEquals("Step 2: Switch To English Keyboard", text(R.id.stepTextView));
        // Going back to step 2 hides the remove box again.
        assertEquals(View.GONE, activity.findViewById(R.id.removeCheckBox).getVisibility());
    }
}
