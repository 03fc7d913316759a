/*
 * Holds direct references to a dialog's root ConstraintLayout, its icon and its action button, and
 * returns the root as the binding's root.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogEmergencyServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * Parameters come as root, icon, button, which differs from the field order, so callers must
   * pass the image before the button.
   */
  public DialogEmergencyServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
