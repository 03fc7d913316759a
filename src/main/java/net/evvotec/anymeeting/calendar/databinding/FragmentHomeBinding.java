/*
 * Binds the fragment_home layout: a ConstraintLayout root and a FragmentContainerView that must be
 * present beneath it. The inflate overloads create the tree from the layout resource and pass its
 * root to bind, which finds the container by id, casts the root and builds the holder.
 * inflate(inflater) is the detached case with no parent.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {

    public final FragmentContainerView fragmentContainer;

    public final ConstraintLayout rootLayout;

    public FragmentHomeBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootLayout = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for layout params, with attachToRoot false. When
        // attachToParent is true, the addView below does the attach, so the root is added once.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // Reached only when the container was found. A root that is not a ConstraintLayout
            // still fails here with ClassCastException.
            return new FragmentHomeBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
