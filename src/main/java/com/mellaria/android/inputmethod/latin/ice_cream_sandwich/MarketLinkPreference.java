/*
 * A preference that, after the default click handling, opens the store search page through
 * ImeHelper.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class MarketLinkPreference extends Preference {
    public MarketLinkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        super.onClick();
        ImeHelper.openMarketPage(getContext());
    }
}
