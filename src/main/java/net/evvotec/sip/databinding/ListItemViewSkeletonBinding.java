/*
 * Inflates the list_item_view_skeleton layout and wraps its ConstraintLayout root together with
 * the two line views it keeps. The two-argument inflate inflates without attaching and requires
 * six child ids in a fixed order. It throws a NullPointerException naming the first id it cannot
 * find. The three-argument overload calls it, then adds the root to the parent when asked.
 */
package net.evvotec.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemViewSkeletonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View secondSkeletonView;
    public final View firstSkeletonView;

    /**
     * The first View becomes firstSkeletonView and the second becomes secondSkeletonView; both
     * share a type, so a swapped call compiles but flips them.
     */
    public ListItemViewSkeletonBinding(ConstraintLayout constraintLayout, View view, View view2) {
        this.rootView = constraintLayout;
        this.firstSkeletonView = view;
        this.secondSkeletonView = view2;
    }

    public static ListItemViewSkeletonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.list_item_view_skeleton, viewGroup, false);
        // i is moved to each id just before its lookup, so the message at the end names exactly
        // the lookup that failed.
        int i = R.id.avatar_image;
        // avatar_image, divider and the two guidelines are only checked for presence and are not
        // kept in the binding.
        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.avatar_image)) != null) {
            i = R.id.divider;
            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.divider)) != null) {
                i = R.id.first_line;
                View firstSkeleton = ViewBindings.findChildViewById(inflate, R.id.first_line);
                if (firstSkeleton != null) {
                    i = R.id.second_line;
                    View secondSkeleton = ViewBindings.findChildViewById(inflate, R.id.second_line);
                    if (secondSkeleton != null) {
                        i = R.id.subtitle_guideline;
                        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.subtitle_guideline)) != null) {
                            i = R.id.title_guideline;
                            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.title_guideline)) != null) {
                                return new ListItemViewSkeletonBinding((ConstraintLayout) inflate, firstSkeleton, secondSkeleton);
                            }
                        }
                    }
                }
            }
        }
        // E.g. with first_line absent, the first two checks pass, i holds R.id.first_line, and the
        // message ends with its package:id/first_line name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemViewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemViewSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ListItemViewSkeletonBinding binding = inflate(inflater, parent);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
