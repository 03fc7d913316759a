/*
 * Binds the layout_shadow_toolbar layout: an AppBarLayout root, reused as the appbar field, with
 * one Toolbar child located by id. inflate produces the root and bind validates it, so a returned
 * holder always has both fields non-null.
 */
package net.evvotec.anymeeting.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.evvotec.anymeeting.common.AppResourceIds;

public final class LayoutShadowToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static LayoutShadowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShadowToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false regardless of attachToParent. The parent only informs layout
    // parameters, and a request to attach with a null parent throws at addView.
    View root = inflater.inflate(AppResourceIds.layout.layout_shadow_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  private LayoutShadowToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutShadowToolbarBinding bind(@NonNull View rootView) {
    // This cast runs first, so a wrong root type surfaces as ClassCastException rather than a
    // missing-view message.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = AppResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutShadowToolbarBinding((AppBarLayout) rootView, appbar, toolbar);
    }
    // Only the toolbar lookup can lead here, so the resolved name is always the toolbar's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
