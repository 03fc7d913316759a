package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ProgressIndeterminateView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * Each of the two LinearLayout parameters and the two ImageView parameters shares its type.
 */
public final class ToolbarMainBinding implements ViewBinding {
    public final View dividerView;
    public final ImageView actionIcon;
    public final LinearLayout actionsLayout;
    public final ImageView iconImage;
    public final ProgressIndeterminateView progressView;
    public final LinearLayout rootView;
    public final TextView titleText;

    /**
     * The first LinearLayout is the root and the second is actionsLayout. The first ImageView is
     * iconImage and the second is actionIcon.
     */
    public ToolbarMainBinding(LinearLayout linearLayout, View view, ImageView imageView, ProgressIndeterminateView progressIndeterminateView, LinearLayout linearLayout2, ImageView imageView2, TextView textView) {
        this.rootView = linearLayout;
        this.dividerView = view;
        this.iconImage = imageView;
        this.progressView = progressIndeterminateView;
        this.actionsLayout = linearLayout2;
        this.actionIcon = imageView2;
        this.titleText = textView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.progress_view;
            ProgressIndeterminateView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }
            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new ToolbarMainBinding((LinearLayout) rootView, dividerView, iconImage, progressView, actionsLayout, actionIcon, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
