package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

/**
 * The root is the ConstraintLayout, not the LinearLayout also held here.
 */
public final class FragmentOutgoingVideoEnlargedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextureVideoView videoView;
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * The first argument becomes the root. The other two are kept as plain references.
     */
    public FragmentOutgoingVideoEnlargedBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull TextureVideoView textureVideoView
    ) {
        this.containerLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.videoView = textureVideoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return containerLayout;
    }

}
