package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

/**
 * Listens for toggle events that change the enabled state of the setup
 * activity's own component.
 */
class ComponentToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SetUpActivity activity;

  ComponentToggleListener(SetUpActivity activity) {
    this.activity = activity;
  }

  /** 
   * Disables the setup activity's component while checked and restores its
   * default enabled state when unchecked, without killing the app.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PackageManager packageManager = activity.getPackageManager();
    ComponentName componentName = activity.getComponentName();

    // DEFAULT restores the enabled state declared for the component rather than forcing it on.
    // DONT_KILL_APP keeps the running process, and this activity, alive through the change.
    packageManager.setComponentEnabledSetting(
        componentName, 
        isChecked 
          ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
          : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 
        PackageManager.DONT_KILL_APP);
  }
}
