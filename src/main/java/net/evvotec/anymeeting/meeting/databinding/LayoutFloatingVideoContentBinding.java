/*
 * Gives typed access to the layout_floating_video_content layout: a ConstraintLayout root with a
 * TextureVideoView, an ImageView, a Lottie animation view and a TextView. inflate creates the root
 * and passes it to bind, which finds the four children by id in order and throws at the first one
 * absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

public final class LayoutFloatingVideoContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextureVideoView videoView;

    @NonNull
    public final ImageView icon;

    /**
     * A LottieAnimationView from the Lottie library; bind only finds it and starts no animation.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView text;

    private LayoutFloatingVideoContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextureVideoView videoView, @NonNull ImageView icon, @NonNull LottieAnimationView animationView, @NonNull TextView text) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.icon = icon;
        this.animationView = animationView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatingVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingVideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind; adding it to parent is a separate
        // step below that needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_floating_video_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_floating_video_content layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutFloatingVideoContentBinding bind(@NonNull View rootView) {
        int id;
        // videoView is looked up first, so a root missing both videoView and text is reported as
        // missing videoView.
        id = R.id.videoView;
        TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            return missing(rootView, id);
        }
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            return missing(rootView, id);
        }
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new LayoutFloatingVideoContentBinding((ConstraintLayout) rootView, videoView, icon, animationView, text);
    }

    /**
     * Always throws a NullPointerException whose message carries the resource name of the id.
     */
    private static LayoutFloatingVideoContentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
