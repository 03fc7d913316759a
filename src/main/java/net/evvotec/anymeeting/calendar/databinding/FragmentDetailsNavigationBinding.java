/*
 * Binds the fragment_details_navigation layout; the binding keeps just the ConstraintLayout root
 * and looks up no children. Both inflate overloads build the tree, using the parent only for
 * layout params, attach it when asked and hand the root to bind.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDetailsNavigationBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public FragmentDetailsNavigationBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentDetailsNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDetailsNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_details_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The binding holds only the root view.
     */
    public static FragmentDetailsNavigationBinding bind(View rootView) {
        // With no child lookups, the cast is the sole check. Any ConstraintLayout root binds, and
        // a root of another type throws ClassCastException instead of the missing-view
        // NullPointerException.
        return new FragmentDetailsNavigationBinding((ConstraintLayout) rootView);
    }
}
