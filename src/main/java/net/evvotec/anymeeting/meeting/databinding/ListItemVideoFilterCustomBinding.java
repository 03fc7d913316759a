package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.RoundedFrameLayout;

public final class ListItemVideoFilterCustomBinding implements ViewBinding {
    public final ImageView checkIcon;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final ImageView previewImage;
    public final RoundedFrameLayout rootView;

    /**
     * Three ImageViews bind by position: previewImage, iconImage, then checkIcon after
     * progressBar. With matching types, a swapped call still compiles but shows the wrong image.
     */
    public ListItemVideoFilterCustomBinding(RoundedFrameLayout roundedFrameLayout, ImageView imageView, ImageView imageView2, ProgressBar progressBar2, ImageView imageView3) {
        this.rootView = roundedFrameLayout;
        this.previewImage = imageView;
        this.iconImage = imageView2;
        this.progressBar = progressBar2;
        this.checkIcon = imageView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
