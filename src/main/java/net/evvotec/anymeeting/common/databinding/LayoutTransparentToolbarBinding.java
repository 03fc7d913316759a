/*
 * Binds a layout whose root is an AppBarLayout holding a Toolbar child, and exposes both views as
 * fields. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * existing root view straight to bind. bind casts the root and looks up the toolbar by id, and it
 * throws if the toolbar is absent.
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

public final class LayoutTransparentToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static LayoutTransparentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand afterwards, so bind always
    // receives the layout root rather than the parent. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(AppResourceIds.layout.layout_transparent_toolbar, parent, false);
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

  private LayoutTransparentToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutTransparentToolbarBinding bind(@NonNull View rootView) {
    // The root view itself serves as the appbar, so rootView and appbar refer to the same object.
    // A root that is not an AppBarLayout fails here with a ClassCastException.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = AppResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutTransparentToolbarBinding((AppBarLayout) rootView, appbar, toolbar);
    }
    // Reached only when the toolbar lookup returned null. The resource name of the missing id goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
