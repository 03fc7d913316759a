/*
 * Gives typed access to the fragment_outgoing_video_enlarged layout: a ConstraintLayout root
 * holding a LinearLayout container and a TextureVideoView. inflate builds the root and passes it
 * to bind, which resolves both children by id and throws on the first one missing.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

public final class FragmentOutgoingVideoEnlargedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Required like containerLayout; bind never builds an instance without it.
     */
    @NonNull
    public final TextureVideoView videoView;

    private FragmentOutgoingVideoEnlargedBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerLayout, @NonNull TextureVideoView videoView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutgoingVideoEnlargedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutgoingVideoEnlargedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent;
        // attaching, if asked, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_outgoing_video_enlarged, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_outgoing_video_enlarged layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentOutgoingVideoEnlargedBinding bind(@NonNull View rootView) {
        // containerLayout is looked up first, so if both ids are absent the message names
        // containerLayout.
        int id;
        id = R.id.containerLayout;
        LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.videoView;
        TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the passed root is not a ConstraintLayout.
        return new FragmentOutgoingVideoEnlargedBinding((ConstraintLayout) rootView, containerLayout, videoView);
    }

    /**
     * Always throws a NullPointerException naming the id via getResourceName.
     */
    private static FragmentOutgoingVideoEnlargedBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
