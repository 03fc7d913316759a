package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ProgressIndeterminateView;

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
    public final View getRoot() {
        return this.rootView;
    }
}
