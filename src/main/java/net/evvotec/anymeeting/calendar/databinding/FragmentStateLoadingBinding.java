/*
 * Binds the fragment_state_loading layout: a ShimmerFrameLayout root with two placeholder views
 * that must both be present. inflate creates the tree and passes the root to bind, and
 * FragmentMeetingDetailsBinding also calls bind on an included copy. bind looks the placeholders
 * up in order and throws naming the first one missing.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentStateLoadingBinding implements ViewBinding {

    public final View firstPlaceholder;

    public final View secondPlaceholder;

    public final ShimmerFrameLayout rootLayout;

    public FragmentStateLoadingBinding(ShimmerFrameLayout shimmerFrameLayout, View view, View view2) {
        this.rootLayout = shimmerFrameLayout;
        this.firstPlaceholder = view;
        this.secondPlaceholder = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentStateLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStateLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the addView below attaches when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_state_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentStateLoadingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.firstPlaceholder;
            // Both placeholders are looked up as plain View, so their ids may sit on a view of any
            // class.
            View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (firstPlaceholder == null) {
                break missingId;
            }
            id = R.id.secondPlaceholder;
            View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (secondPlaceholder == null) {
                break missingId;
            }
            // The root cast runs after both lookups, so a root that is not a ShimmerFrameLayout
            // fails here with ClassCastException.
            return new FragmentStateLoadingBinding((ShimmerFrameLayout) rootView, firstPlaceholder, secondPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
