/*
 * View binding for the secondary activity layout variant without a toolbar; it binds no children
 * and just keeps the inflated root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ActivitySecondaryWithoutTolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivitySecondaryWithoutTolbarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivitySecondaryWithoutTolbarBinding bind(@NonNull View rootView) {
        // Only a null root is rejected, with a NullPointerException naming the parameter, because
        // there is nothing else to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivitySecondaryWithoutTolbarBinding(rootView);
    }

    @NonNull
    public static ActivitySecondaryWithoutTolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless overload leaves the root unattached and ignores the layout params
        // declared on the XML root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecondaryWithoutTolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflation from attaching, so the binding below wraps the layout
        // root; the optional addView afterwards fails on a null parent.
        View root = inflater.inflate(R.layout.activity_secondary_without_tolbar, parent, false);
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
