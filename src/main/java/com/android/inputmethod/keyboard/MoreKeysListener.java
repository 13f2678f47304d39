/*
 * The callback a popup of keys uses to ask its owner to close it.
 */
package com.android.inputmethod.keyboard;

/**
 * Told when a popup panel of keys has done its work and should close.
 */
public interface MoreKeysListener {

    void onDismissMoreKeysPanel();
}
