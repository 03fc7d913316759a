package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.WrappedTextView;

public final class ListItemMediaOptionBinding implements ViewBinding {
    public final ImageView checkIcon;
    public final View divider;
    public final ImageView icon;
    public final WrappedTextView labelText;
    public final ImageView optionIcon;
    public final ConstraintLayout rootView;

    /**
     * Three ImageViews bind by position: icon first, then checkIcon and optionIcon after the
     * divider. Swapping the last two still compiles.
     */
    public ListItemMediaOptionBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, ImageView imageView2, ImageView imageView3, WrappedTextView wrappedTextView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.divider = view;
        this.checkIcon = imageView2;
        this.optionIcon = imageView3;
        this.labelText = wrappedTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
