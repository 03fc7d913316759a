/*
 * Binds the fragment_hold layout, which exposes only its ConstraintLayout root and no child views.
 * inflate inflates the layout and calls bind, and bind performs no id lookups. Binding therefore
 * fails only if the root is not a ConstraintLayout, with a ClassCastException.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class FragmentHoldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentHoldBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; with attachToParent true the addView below attaches
        // the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_hold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_hold layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentHoldBinding bind(@NonNull View rootView) {
        int id;
        // The cast is the only check, so any ConstraintLayout root is accepted.
        return new FragmentHoldBinding((ConstraintLayout) rootView);
    }

    private static FragmentHoldBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
