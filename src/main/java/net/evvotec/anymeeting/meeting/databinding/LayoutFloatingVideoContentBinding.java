package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

public final class LayoutFloatingVideoContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextureVideoView videoView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView text;

    /**
     * Arguments run root, icon, Lottie view, text, video, which differs from field order.
     */
    public LayoutFloatingVideoContentBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView icon,
            @NonNull LottieAnimationView lottieView,
            @NonNull TextView text,
            @NonNull TextureVideoView videoView
    ) {
        this.rootLayout = constraintLayout;
        this.icon = icon;
        this.animationView = lottieView;
        this.text = text;
        this.videoView = videoView;
    }


    /**
     * Looks up icon, animation, text and video in that order. The first null stops the search, and
     * the later ones are never looked up.
     */
    public static LayoutFloatingVideoContentBinding bind(@NonNull View view) {
        // id holds the view being looked up, so a missing one can be reported
        int id = 2131362526;
        ImageView icon = (ImageView) ViewBindings.a(id, view);
        if (icon != null) {
            id = 2131363219;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.a(id, view);
            if (animationView != null) {
                id = 2131363610;
                TextView text = (TextView) ViewBindings.a(id, view);
                if (text != null) {
                    id = 2131363619;
                    TextureVideoView videoView = (TextureVideoView) ViewBindings.a(id, view);
                    if (videoView != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found, so a wrong root type surfaces only then.
                        return new LayoutFloatingVideoContentBinding((ConstraintLayout) view, icon, animationView, text, videoView);
                    }
                }
            }
        }
        // id here is the lookup that returned null. For example, if icon and animation are found
        // but text is not, the message names the text's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
