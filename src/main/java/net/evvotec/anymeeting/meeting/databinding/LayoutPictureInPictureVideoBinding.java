/*
 * Binds the layout_picture_in_picture_video layout: a ConstraintLayout root holding a FrameLayout,
 * a TextureVideoView, two ImageViews and two TextViews. bind resolves the six ids one by one in
 * field order and fails fast on the first absent id, so a binding exists only when all six views
 * were found. The inflate overloads only inflate the root, optionally attach it, and then call
 * bind.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

public final class LayoutPictureInPictureVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextureVideoView videoView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Stores the views unchanged; bind is its only caller.
     */
    private LayoutPictureInPictureVideoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout videoContainer, @NonNull TextureVideoView videoView, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPictureInPictureVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the result is detached and must be added to a
        // parent by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPictureInPictureVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_picture_in_picture_video, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_picture_in_picture_video layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutPictureInPictureVideoBinding bind(@NonNull View rootView) {
        int id;
        // videoContainer and videoView are looked up independently under rootView; nothing here
        // checks whether one contains the other.
        id = R.id.videoContainer;
        FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.videoView;
        TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            return missing(rootView, id);
        }
        // Trace: with imageTwo absent, videoContainer, videoView and imageOne are found, missing
        // is called with R.id.imageTwo, and titleView and subtitleView are never searched.
        id = R.id.imageOne;
        ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
        if (imageOne == null) {
            return missing(rootView, id);
        }
        id = R.id.imageTwo;
        ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
        if (imageTwo == null) {
            return missing(rootView, id);
        }
        id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            return missing(rootView, id);
        }
        id = R.id.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            return missing(rootView, id);
        }
        // Reached only after all six checks pass; the cast to ConstraintLayout throws
        // ClassCastException for any other root type.
        return new LayoutPictureInPictureVideoBinding((ConstraintLayout) rootView, videoContainer, videoView, imageOne, imageTwo, titleView, subtitleView);
    }

    /**
     * Turns the id into its full resource name for the message; an id unknown to the resources
     * makes getResourceName throw Resources.NotFoundException instead.
     */
    private static LayoutPictureInPictureVideoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
