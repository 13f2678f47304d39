/*
 * Reads the app's own input method from its manifest as the system would and checks that it
 * matches ImeHelper's component. It then opens the settings activity that input method names and
 * follows the one link there to a store search.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceActivity;
import android.view.inputmethod.InputMethodInfo;
import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void imeSettingsActivityOpensStoreSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        // get(0) throws when the package declares no input method service.
        InputMethodInfo ime = new InputMethodInfo(app, services.get(0));
        assertEquals(ImeHelper.getImeComponent(app), ime.getComponent());

        PreferenceActivity settings = Robolectric.buildActivity(
                Class.forName(ime.getSettingsActivity()).asSubclass(PreferenceActivity.class)).setup().get();
        ListView list = settings.getListView();
        // The settings screen holds exactly one preference, the store link.
        assertEquals(1, list.getCount());
        assertTrue(list.getItemAtPosition(0) instanceof MarketLinkPreference);
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));

        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:Example Publisher", market.getDataString());
        // Only the NEW_TASK bit is checked, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
