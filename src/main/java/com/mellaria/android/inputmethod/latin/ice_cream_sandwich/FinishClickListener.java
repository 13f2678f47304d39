package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.view.View;

/**
 * Adds an onClick listener to the finish button that closes the setup 
 * activity window.
 */
class FinishClickListener implements View.OnClickListener {

  final SetUpActivity activity;

  FinishClickListener(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // This only closes the activity. Component state and input method choices made earlier stay as
    // they were set.
    activity.finish();
  }
}
