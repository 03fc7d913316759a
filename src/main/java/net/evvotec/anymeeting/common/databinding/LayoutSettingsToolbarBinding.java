/*
 * Binds the layout_settings_toolbar layout, whose AppBarLayout root is exposed both as the root
 * and as appbar, with one Toolbar found by id beneath it. inflate creates the tree and bind
 * resolves the toolbar. When the toolbar is absent, bind throws a NullPointerException that names
 * the toolbar id.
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

public final class LayoutSettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static LayoutSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Any attachment is done by addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResourceIds.layout.layout_settings_toolbar, parent, false);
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

  private LayoutSettingsToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutSettingsToolbarBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before the toolbar search. appbar and rootView end up as the same object.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = AppResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutSettingsToolbarBinding((AppBarLayout) rootView, appbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
