/*
 * Reads the main keyboard's height from the keyboard_height dimension resource, converted to whole
 * pixels.
 */
package com.android.inputmethod.keyboard.internal;

import android.content.Context;

import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

public class KeyboardMetrics {

    public static int getKeyboardHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.keyboard_height);
    }
}
