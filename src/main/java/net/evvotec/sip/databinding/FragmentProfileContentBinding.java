/*
 * Wraps the root view of R.layout.fragment_profile_content and exposes no child views; the private
 * constructor leaves bind and the two inflate methods as the only ways to get one.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentProfileContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentProfileContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentProfileContentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentProfileContentBinding(rootView);
    }

    @NonNull
    public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached: with no parent there are no layout params from one and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_content, parent, false);
        // The view is added only after inflation; attachToParent true needs a non-null parent, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
