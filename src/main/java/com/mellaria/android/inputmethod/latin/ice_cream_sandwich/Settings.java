/*
 * An empty subclass of the shared Settings class, giving this package its own type.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

public class Settings extends com.android.inputmethod.latin.Settings {
}
