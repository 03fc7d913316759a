package net.evvotec.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the two skeleton views of the inflated layout. The other child views are only checked for
 * presence and are not kept.
 */
public final class ListItemViewSkeletonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View secondSkeletonView;
    public final View firstSkeletonView;

    public ListItemViewSkeletonBinding(ConstraintLayout constraintLayout, View view, View view2) {
        this.rootView = constraintLayout;
        this.firstSkeletonView = view;
        this.secondSkeletonView = view2;
    }

    /**
     * The layout is inflated with attachToRoot false, so viewGroup only supplies layout params.
     * The caller must add getRoot() to a parent itself.
     */
    public static ListItemViewSkeletonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558705, viewGroup, false);
        // i is set before each lookup, so the exception names the first ID that came back null.
        // Later IDs are never checked.
        int i = 2131362004;
        if (((ImageView) ViewBindings.a(2131362004, inflate)) != null) {
            i = 2131362197;
            if (((Guideline) ViewBindings.a(2131362197, inflate)) != null) {
                i = 2131362384;
                View firstSkeleton = ViewBindings.a(2131362384, inflate);
                if (firstSkeleton != null) {
                    i = 2131362937;
                    View secondSkeleton = ViewBindings.a(2131362937, inflate);
                    if (secondSkeleton != null) {
                        i = 2131363448;
                        if (((Guideline) ViewBindings.a(2131363448, inflate)) != null) {
                            i = 2131363535;
                            if (((Guideline) ViewBindings.a(2131363535, inflate)) != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                return new ListItemViewSkeletonBinding((ConstraintLayout) inflate, firstSkeleton, secondSkeleton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
