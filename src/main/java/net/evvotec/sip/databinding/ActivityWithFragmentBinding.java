/*
 * View binding for the layout that hosts a fragment; no child views are bound, so the binding
 * exposes only the root it was created with.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ActivityWithFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivityWithFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityWithFragmentBinding bind(@NonNull View rootView) {
        // The null check replaces the usual child lookups, since this layout declares none that
        // are bound.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityWithFragmentBinding(rootView);
    }

    @NonNull
    public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the XML root's layout params; the caller attaches the
        // view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attachToParent true then adds the
        // root by hand and throws a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.activity_with_fragment, parent, false);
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
