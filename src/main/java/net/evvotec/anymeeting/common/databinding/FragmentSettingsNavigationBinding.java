/*
 * Binds the fragment_settings_navigation layout, a LinearLayoutCompat root holding three entries.
 * Each entry is bound through LayoutSettingsNavigationItemBinding rather than held as a plain
 * view. bind finds each entry's view by id and immediately binds it, so the result holds nested
 * bindings whose own title fields are already resolved.
 */
package net.evvotec.anymeeting.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.anymeeting.common.AppResourceIds;

public final class FragmentSettingsNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutSettingsNavigationItemBinding advanced;

  @NonNull
  public final LayoutSettingsNavigationItemBinding bandwidth;

  @NonNull
  public final LayoutSettingsNavigationItemBinding debug;

  @NonNull
  public static FragmentSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.fragment_settings_navigation, parent, false);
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

  private FragmentSettingsNavigationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutSettingsNavigationItemBinding advanced,
      @NonNull LayoutSettingsNavigationItemBinding bandwidth,
      @NonNull LayoutSettingsNavigationItemBinding debug) {
    this.rootView = rootView;
    this.advanced = advanced;
    this.bandwidth = bandwidth;
    this.debug = debug;
  }

  @NonNull
  public static FragmentSettingsNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.advanced;
      // The found view is only typed as View here; its expected structure is checked by the nested
      // bind that follows.
      View advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }
      // If the entry view exists but lacks its own title child, the nested bind throws its own
      // NullPointerException naming that title id. That exception propagates out of this method
      // instead of reaching the shared error path below.
      LayoutSettingsNavigationItemBinding binding_advanced = LayoutSettingsNavigationItemBinding.bind(advanced);

      id = AppResourceIds.id.bandwidth;
      View bandwidth = ViewBindings.findChildViewById(rootView, id);
      if (bandwidth == null) {
        break missingId;
      }
      LayoutSettingsNavigationItemBinding binding_bandwidth = LayoutSettingsNavigationItemBinding.bind(bandwidth);

      // Entries are resolved in the order advanced, bandwidth, debug. A nested bind failure on an
      // earlier entry stops the method before later entries are searched.
      id = AppResourceIds.id.debug;
      View debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }
      LayoutSettingsNavigationItemBinding binding_debug = LayoutSettingsNavigationItemBinding.bind(debug);

      return new FragmentSettingsNavigationBinding((LinearLayoutCompat) rootView, binding_advanced,
          binding_bandwidth, binding_debug);
    }
    // Only a missing entry view reaches here, with id set to that entry's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
