/*
 * A preference screen activity whose entries all come from the prefs XML resource; no preference
 * is read here.
 */
package com.android.inputmethod.latin;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

/**
 * The input method's settings screen.
 */
public class Settings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.prefs);
    }
}
