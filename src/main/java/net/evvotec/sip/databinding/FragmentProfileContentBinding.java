package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that declares no view fields, only the ViewBinding root accessor.
 */
public final class FragmentProfileContentBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }

}
