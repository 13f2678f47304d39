/*
 * Checks whether this app's input method is enabled and whether it is set as the system default,
 * and opens a store search page. Both checks compare against the component built by
 * getImeComponent, so they depend on the IME class being named LatinIME inside the app's package
 * name.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class ImeHelper
{
    public static ComponentName getImeComponent(Context context)
    {
        String pkg = context.getPackageName();
        String imeClazz = pkg + ".LatinIME";

        return new ComponentName(pkg,imeClazz);
    }

    /**
     * Reads the default IME from secure settings as a flattened component string; if parsing
     * fails, current stays null and the result is false.
     */
    public static boolean isDefaultIme(Context context) {

        ComponentName target = getImeComponent(context);

        ContentResolver contentResolver = context.getContentResolver();
        String defaultIme = android.provider.Settings.Secure.getString(contentResolver,android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName current = null;
        try {
            current = ComponentName.unflattenFromString(defaultIme);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.err.println(target + ":" + current);

        return target.equals(current);
    }

    /**
     * True if any enabled input method has exactly this app's IME component.
     */
    public static boolean isImeEnabled(Context context)
    {
        ComponentName target = getImeComponent(context);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodInfos = imm.getEnabledInputMethodList();
        for (InputMethodInfo info : inputMethodInfos) {
            ComponentName component = info.getComponent();
            if (target.equals(component))
                return true;
        }

        return false;
    }

    public static void openMarketPage(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
        // NEW_TASK is needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
