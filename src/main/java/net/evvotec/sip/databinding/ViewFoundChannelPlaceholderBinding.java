/*
 * Binding for the view_found_channel_placeholder layout whose root is a ConstraintLayout, with no
 * child views looked up.
 */
package net.evvotec.sip.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ViewFoundChannelPlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ViewFoundChannelPlaceholderBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFoundChannelPlaceholderBinding bind(@NonNull View rootView) {
        // Only casts the view; anything other than a ConstraintLayout throws ClassCastException,
        // and there are no child lookups that could fail.
        return new ViewFoundChannelPlaceholderBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ViewFoundChannelPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFoundChannelPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout's own root is returned and cast; the manual
        // addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_found_channel_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
