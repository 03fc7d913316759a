/*
 * Binds the layout_settings_navigation_item layout, a LinearLayoutCompat root with a single title
 * TextView. It is used on its own through inflate, and also by FragmentSettingsNavigationBinding,
 * which passes an already inflated item view to bind.
 */
package net.evvotec.anymeeting.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.anymeeting.common.AppResourceIds;

public final class LayoutSettingsNavigationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public static LayoutSettingsNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; addView below attaches on request, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(AppResourceIds.layout.layout_settings_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LayoutSettingsNavigationItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static LayoutSettingsNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up with the platform id android.R.id.title rather than an app id, so a
      // failure message reports that platform resource name.
      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast.
      return new LayoutSettingsNavigationItemBinding((LinearLayoutCompat) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
