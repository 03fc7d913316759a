package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.RoundedFrameLayout;

public final class ListItemVideoFilterBackgroundBinding implements ViewBinding {
    public final ImageView previewImage;
    public final RoundedFrameLayout rootView;

    /**
     * The root is a RoundedFrameLayout around previewImage. getRoot returns that frame, so callers
     * reach the image through previewImage.
     */
    public ListItemVideoFilterBackgroundBinding(RoundedFrameLayout roundedFrameLayout, ImageView imageView) {
        this.rootView = roundedFrameLayout;
        this.previewImage = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
