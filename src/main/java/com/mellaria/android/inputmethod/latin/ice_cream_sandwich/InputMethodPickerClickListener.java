/*
 * Clicking opens the system input method picker, found through the input method service of the
 * stored setup activity.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the system input method picker when clicked.
 */
class InputMethodPickerClickListener implements View.OnClickListener {
  final SetUpActivity activity;

  InputMethodPickerClickListener(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The service is looked up on each click; the listener caches nothing between clicks.
    InputMethodManager imManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imManager.showInputMethodPicker();
  }
}
