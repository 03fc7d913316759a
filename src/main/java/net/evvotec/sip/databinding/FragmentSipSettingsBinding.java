/*
 * Keeps a NestedScrollView root and a settings SwitchCompat, and is built by a direct constructor
 * call because the class has no bind or inflate method; getRoot returns the scroll view.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSipSettingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SwitchCompat settingsSwitch;

  public FragmentSipSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat settingsSwitch) {
    this.rootView = rootView;
    this.settingsSwitch = settingsSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
