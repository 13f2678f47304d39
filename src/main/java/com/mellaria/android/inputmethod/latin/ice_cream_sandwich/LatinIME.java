/*
 * An empty subclass of the shared LatinIME service, giving this package its own class.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

public class LatinIME extends com.android.inputmethod.latin.LatinIME {
}
