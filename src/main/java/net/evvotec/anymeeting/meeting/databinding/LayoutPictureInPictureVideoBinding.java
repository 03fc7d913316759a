package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

public final class LayoutPictureInPictureVideoBinding implements ViewBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextureVideoView videoView;

    /**
     * Arguments bind by position: the first ImageView is imageOne and the first TextView is
     * titleView. Swapped same-typed pairs would still compile.
     */
    public LayoutPictureInPictureVideoBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextureVideoView textureVideoView) {
        this.rootView = constraintLayout;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.videoView = textureVideoView;
    }

    /**
     * Requires all five child views and a ConstraintLayout root. Any absent child throws
     * NullPointerException naming its ID, and another root type throws ClassCastException.
     */
    public static LayoutPictureInPictureVideoBinding bind(View view) {
        // i always holds the ID being looked up, so the exception names the first lookup that
        // returned null.
        int i = 2131361977;
        ImageView imageView = (ImageView) ViewBindings.a(2131361977, view);
        if (imageView != null) {
            i = 2131362933;
            ImageView imageView2 = (ImageView) ViewBindings.a(2131362933, view);
            if (imageView2 != null) {
                i = 2131363107;
                TextView textView = (TextView) ViewBindings.a(2131363107, view);
                if (textView != null) {
                    i = 2131363610;
                    TextView textView2 = (TextView) ViewBindings.a(2131363610, view);
                    if (textView2 != null) {
                        i = 2131363619;
                        TextureVideoView textureVideoView = (TextureVideoView) ViewBindings.a(2131363619, view);
                        if (textureVideoView != null) {
                            return new LayoutPictureInPictureVideoBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textureVideoView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
