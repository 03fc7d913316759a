/*
 * Click listener for the settings navigation screen that forwards a view click to one of the
 * fragment's handlers. Type 0 goes to bandwidth, type 1 to advanced, and any other value to debug.
 */
package net.evvotec.anymeeting.common.ui.settings;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
  public final int type;

  public final SettingNavigationContentFragment fragment;

  public SettingsClickListener(SettingNavigationContentFragment settingNavigationContentFragment, int type) {
    this.type = type;
    this.fragment = settingNavigationContentFragment;
  }

  @Override
  public final void onClick(View view) {
    int clickType = this.type;
    SettingNavigationContentFragment settingNavigationContentFragment = this.fragment;
    // Only 0 and 1 are matched explicitly. Any other value, including negatives, reaches the debug
    // handler, so adding a new settings entry needs its own case placed before default.
    switch (clickType) {
      case 0:
        SettingNavigationContentFragment.onBandwidthSettingsClick(settingNavigationContentFragment, view);
        break;
      case 1:
        SettingNavigationContentFragment.onAdvancedSettingsClick(settingNavigationContentFragment, view);
        break;
      default:
        SettingNavigationContentFragment.onDebugSettingsClick(settingNavigationContentFragment, view);
        break;
    }
  }
}
