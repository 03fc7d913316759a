package net.evvotec.sip.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewHuntGroupStatusPlaceholderBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final View countView;
    public final View divider;
    public final View placeholder1;
    public final View placeholder2;
    public final View placeholder3;
    public final View placeholder4;
    public final ConstraintLayout rootLayout;
    public final View statusView;
    public final View subtitle;
    public final View title;

    /**
     * Mirrors ViewHuntGroupStatusBinding's argument positions with plain View fields, so each
     * position maps to the matching name there.
     */
    public ViewHuntGroupStatusPlaceholderBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, ConstraintLayout constraintLayout2, View view5, View view6, View view7, View view8, View view9) {
        this.rootLayout = constraintLayout;
        this.title = view;
        this.subtitle = view2;
        this.statusView = view3;
        this.countView = view4;
        this.content = constraintLayout2;
        this.divider = view5;
        this.placeholder1 = view6;
        this.placeholder2 = view7;
        this.placeholder3 = view8;
        this.placeholder4 = view9;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewHuntGroupStatusPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            View subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.count_view;
            View countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.placeholder_1;
            View placeholder1 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder1 == null) {
                break missingId;
            }
            id = R.id.placeholder_2;
            View placeholder2 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder2 == null) {
                break missingId;
            }
            id = R.id.placeholder_3;
            View placeholder3 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder3 == null) {
                break missingId;
            }
            id = R.id.placeholder_4;
            View placeholder4 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder4 == null) {
                break missingId;
            }
            return new ViewHuntGroupStatusPlaceholderBinding((ConstraintLayout) rootView, title, subtitle, statusView, countView, content, divider, placeholder1, placeholder2, placeholder3, placeholder4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewHuntGroupStatusPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHuntGroupStatusPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_hunt_group_status_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
