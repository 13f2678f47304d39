/*
 * Checks that each compatibility helper reaches the platform call it stands for. Helpers that take
 * or return Object are cast back to the platform type. The result is compared with the platform's
 * own answer or with a shadow's record. A small in-memory provider stands behind the
 * provider-client calls, and hand-built motion events and a recording view cover the input
 * helpers. Pair is checked for value equality.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.backup.BackupManager;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import app.compat.contacts.ContactsUriHolder;
import app.compat.preference.PreferenceIconCompat;
import app.input.compat.MotionEventCompat;
import app.input.compat.ViewCompat;
import app.util.Pair;
import compat.backup.BackupManagerHelper;
import compat.device.HardwareDetector;
import compat.device.VersionInfo;
import compat.drawable.BitmapDrawableHelper;
import compat.fragment.FragmentHelper;
import compat.inputmethod.InsetsHelper;
import compat.pm.PackageManagerHelper;
import compat.provider.ApplicationInfoHelper;
import compat.provider.ContentProviderClientHelper;
import compat.provider.ContentResolverHelper;
import compat.provider.EditorCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBackupManager;

@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Holds one word; update and query match it against their one selection argument. */
    public static class WordProvider extends ContentProvider {
        /**
         * Null until the first insert; update and query compare against it.
         */
        private String word;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Each insert replaces the one word and returns the uri with 1 appended, whatever was
            // stored before.
            word = values.getAsString("word");
            return Uri.withAppendedPath(uri, "1");
        }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Changes the word only when args[0] matches it and returns the number of rows
            // changed; args must not be null.
            if (!args[0].equals(word)) {
                return 0;
            }
            word = values.getAsString("word");
            return 1;
        }

        @Override public Cursor query(Uri uri, String[] projection, String where, String[] args,
                String sort) {
            // Columns come from the caller's projection and the row holds only the word, so only a
            // one-column projection fits.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args[0].equals(word)) {
                cursor.addRow(new Object[] {word});
            }
            return cursor;
        }
    }

    @Test
    public void providerClientCallsReachTheProvider() {
        // Registers the provider under the authority words, which the content uri below names.
        Robolectric.setupContentProvider(WordProvider.class, "words");
        Uri uri = Uri.parse("content://words/word");
        // The helper hands back an Object, and the cast further down shows it is a
        // ContentProviderClient.
        Object client = ContentResolverHelper.acquireClient(context.getContentResolver(), uri);
        ContentValues values = new ContentValues();
        values.put("word", "hello");
        assertEquals(Uri.parse("content://words/word/1"),
                ContentProviderClientHelper.insert(client, uri, values));
        values.put("word", "help");
        // The update renames hello to help and reports one row, so the query for help then finds
        // it.
        assertEquals(1, ContentProviderClientHelper.update(client, uri, values, "word = ?",
                new String[] {"hello"}));
        Cursor cursor = ContentProviderClientHelper.query(client, uri, new String[] {"word"},
                "word = ?", new String[] {"help"}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("help", cursor.getString(0));
        cursor.close();
        ContentProviderClientHelper.release(client);
        assertTrue(shadowOf((ContentProviderClient) client).isReleased());
    }

    @Test
    public void helpersReturnThePlatformAnswer() {
        SharedPreferences prefs = context.getSharedPreferences("words", Context.MODE_PRIVATE);
        // apply writes through, so the value reads back at once.
        EditorCompat.apply(prefs.edit().putString("word", "saved"));
        assertEquals("saved", prefs.getString("word", null));

        Object backup = BackupManagerHelper.create(context);
        BackupManagerHelper.notifyDataChanged(backup);
        // One notify gives a data-changed count of exactly one.
        assertEquals(1, ((ShadowBackupManager) Shadow.extract((BackupManager) backup))
                .getDataChangedCount());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, BitmapDrawableHelper.create(context.getResources(), bitmap).getBitmap());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so its activity is set before the check.
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertSame(activity, FragmentHelper.getActivity(fragment));

        InputMethodService.Insets insets = new InputMethodService.Insets();
        // The helper returns the same Region object, not a copy.
        assertSame(insets.touchableRegion, InsetsHelper.getTouchableRegion(insets));

        shadowOf(context.getPackageManager()).setSystemFeature("feature.keys", true);
        assertTrue(PackageManagerHelper.hasSystemFeature(context.getPackageManager(),
                "feature.keys"));
        assertFalse(PackageManagerHelper.hasSystemFeature(context.getPackageManager(),
                "feature.none"));

        assertEquals(context.getPackageName(),
                ApplicationInfoHelper.getApplicationInfo(context).packageName);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, ContactsUriHolder.contentUri);
        assertEquals(Build.HARDWARE, HardwareDetector.hardware);
        assertEquals(35, VersionInfo.sdkVersion);

        Preference preference = new Preference(context);
        Drawable icon = new ColorDrawable();
        // The Drawable overload keeps the given instance; the resource overload loads a new one.
        PreferenceIconCompat.setIcon(preference, icon);
        assertSame(icon, preference.getIcon());
        PreferenceIconCompat.setIcon(preference, android.R.drawable.star_on);
        assertNotNull(preference.getIcon());
        assertNotSame(icon, preference.getIcon());
    }

    @Test
    public void inputCompatReadsEventsAndReachesViews() {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = 4 + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + i;
            coords[i].y = 20 + i;
        }
        // The action is POINTER_DOWN with pointer index 1 shifted into the action bits. After the
        // two pointer arrays come meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords, 0, 0, 1, 1, 0,
                0, 0, 0);
        // Index 1 is the second pointer: id 4 + 1 = 5 at (10 + 1, 20 + 1).
        assertEquals(1, MotionEventCompat.getActionIndex(event));
        assertEquals(MotionEvent.ACTION_POINTER_DOWN, MotionEventCompat.getActionMasked(event));
        assertEquals(5, MotionEventCompat.getPointerId(event, 1));
        assertEquals(11f, MotionEventCompat.getX(event, 1), 0f);
        assertEquals(21f, MotionEventCompat.getY(event, 1), 0f);
        assertEquals(2, MotionEventCompat.getPointerCount(event));

        final List<Object> calls = new ArrayList<>();
        // The view records both calls in order, so the helpers must reach these overridden
        // methods.
        View view = new View(context) {
            @Override public void sendAccessibilityEvent(int eventType) {
                calls.add(eventType);
            }
            @Override protected void onConfigurationChanged(Configuration newConfig) {
                calls.add(newConfig);
            }
        };
        Configuration config = new Configuration();
        ViewCompat.sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_CLICKED);
        ViewCompat.dispatchConfigurationChanged(view, config);
        assertEquals(Arrays.asList(AccessibilityEvent.TYPE_VIEW_CLICKED, config), calls);
    }

    @Test
    public void pairEqualityFollowsBothValuesInOrder() {
        assertEquals(new Pair("a", 1), new Pair("a", 1));
        assertEquals(new Pair("a", 1).hashCode(), new Pair("a", 1).hashCode());
        assertNotEquals(new Pair("a", 1), new Pair("b", 1));
        assertNotEquals(new Pair("a", 1), new Pair("a", 2));
        // Swapped values give a different hash, so the hash depends on order.
        assertNotEquals(new Pair(1, 2).hashCode(), new Pair(2, 1).hashCode());
        // A Pair never equals a value of another type.
        assertNotEquals(new Pair("a", 1), "a");
    }
}
