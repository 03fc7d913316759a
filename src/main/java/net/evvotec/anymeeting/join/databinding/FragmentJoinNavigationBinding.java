/*
 * Wraps the ConstraintLayout root of the join-navigation layout; the binding tracks no child
 * views, so bind only casts. inflate follows the same path as the other bindings: inflate
 * unattached, add to the parent on request, then bind.
 */
package net.evvotec.anymeeting.join.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import net.evvotec.anymeeting.join.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentJoinNavigationBinding implements ViewBinding {
    public final ConstraintLayout root;

    public FragmentJoinNavigationBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentJoinNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentJoinNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true, a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.fragment_join_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The binding holds only the root view.
     */
    public static FragmentJoinNavigationBinding bind(View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new FragmentJoinNavigationBinding((ConstraintLayout) rootView);
    }
}
