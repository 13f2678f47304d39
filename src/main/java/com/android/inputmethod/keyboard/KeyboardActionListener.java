/*
 * The callback KeyboardView uses to pass on a released key's code.
 */
package com.android.inputmethod.keyboard;

/**
 * Receives the code of each key that a keyboard view reports under a released finger.
 */
public interface KeyboardActionListener {

    void onCodeInput(int primaryCode);
}
