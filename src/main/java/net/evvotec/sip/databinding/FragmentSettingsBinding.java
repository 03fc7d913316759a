/*
 * Wraps the root of the fragment_settings layout and exposes no child views. bind only checks that
 * the root is non-null.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with an exception
        // named after the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSettingsBinding(rootView);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the inflated root, not parent. The optional attach
        // follows and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
