/*
 * An empty final class that declares no constants or other members.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

public final class Constants {
}
