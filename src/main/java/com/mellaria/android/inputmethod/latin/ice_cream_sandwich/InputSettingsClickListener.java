package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Opens the input method settings page, falling back to the locale settings
 * and then to the general settings when a page is not available.
 */
class InputSettingsClickListener implements View.OnClickListener {

  final SetUpActivity activity;

  InputSettingsClickListener(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // One intent is reused and each fallback only changes its action, so any flags or extras added
    // here apply to all three attempts.
    Intent intent = new Intent();
    try {
      intent.setAction(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e1) {
      try {
        intent.setAction(android.provider.Settings.ACTION_LOCALE_SETTINGS);
        activity.startActivity(intent);
      } catch (ActivityNotFoundException e2) {
        try {
          intent.setAction(android.provider.Settings.ACTION_SETTINGS);
          activity.startActivity(intent);
        } catch (ActivityNotFoundException e3) {
          // If even the general settings page is missing, the click does nothing beyond logging
          // the trace.
          e3.printStackTrace();
        }
      }
    }
  }

}
