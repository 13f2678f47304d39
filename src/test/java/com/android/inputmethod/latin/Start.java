/*
 * Walks through the three screens a user meets, one after another in a single test, and asserts
 * nothing. First comes the wizard, then the settings screen, then an ImeHost with two letters
 * typed. Each goes through show, which prints the visible texts depth first and writes a PNG at
 * the view's current size.
 */
package com.android.inputmethod.latin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.keyboard.Key;
import com.android.inputmethod.keyboard.KeyboardView;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.SetUpActivity;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its Android host here: the setup wizard (the launcher
 * activity), the settings screen and the keyboard on an editor. Prints each screen's texts and
 * draws it to target/screens/. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // The wizard window gets focus and the looper is idled before printing, as the wizard
        // tests do before reading its step.
        View decor = setUp.getWindow().getDecorView();
        ((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
        ImeHost.idle();
        show("setup", decor);

        Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
        ImeHost.idle();
        show("settings", settings.getWindow().getDecorView());

        ImeHost host = new ImeHost();
        // Typing "th" fills the suggestion strip, so the drawn keyboard shows words as well as
        // keys.
        host.type("th");
        show("keyboard", host.inputView);
    }

    private static void show(String name, View view) throws Exception {
        System.out.println("== " + name);
        printTexts(view);
        // The bitmap takes the view's laid-out size; a view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Each run overwrites the file of the same name, and mkdirs creates the folder on the
        // first run.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("(drawn to " + file + ")");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof KeyboardView) {
            StringBuilder labels = new StringBuilder();
            // Keys print by label on one line, so a key with no label prints as null.
            for (Key key : ((KeyboardView) view).getKeyboard().getKeys())
                labels.append(key.label).append(' ');
            System.out.println(labels.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
