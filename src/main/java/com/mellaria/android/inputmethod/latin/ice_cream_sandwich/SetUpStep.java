package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

/**
 * Steps of the input method setup process.
 */
enum SetUpStep {
    /**
     * Declared in the order the steps occur. Reordering them changes ordinal() and the order of
     * values().
     */
    ENABLE,
    ACTIVATE,
    FINISH
}
