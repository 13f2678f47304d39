/*
 * Holds a constant switch for debug output, turned off here.
 */
package com.android.inputmethod.latin;

public final class DebugFlags {
    /** Shows each suggestion's text in an info view under the strip. */
    public static final boolean ENABLED = false;
}
