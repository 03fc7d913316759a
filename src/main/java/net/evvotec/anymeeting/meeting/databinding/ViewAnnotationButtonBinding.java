package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewAnnotationButtonBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final FrameLayout rootView;

    /**
     * Frame root first, then iconImage, then progressBar. ViewActionButtonBinding reverses this,
     * passing its progress bar before the label.
     */
    public ViewAnnotationButtonBinding(FrameLayout frameLayout, ImageView imageView, ProgressBar progressBar2) {
        this.rootView = frameLayout;
        this.iconImage = imageView;
        this.progressBar = progressBar2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
