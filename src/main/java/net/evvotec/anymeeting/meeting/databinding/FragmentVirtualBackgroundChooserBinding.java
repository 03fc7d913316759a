package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView;

/**
 * The toolbar is held as its own binding, so its icons are reached through toolbar rather than
 * through fields here.
 */
public final class FragmentVirtualBackgroundChooserBinding implements ViewBinding {
    @NonNull
    public final FragmentVirtualBackgroundChooserToolbarBinding toolbar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextureVideoView videoView;

    /**
     * The ConstraintLayout passed first becomes the root.
     */
    public FragmentVirtualBackgroundChooserBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull FragmentVirtualBackgroundChooserToolbarBinding virtualBackgroundEditorToolbar,
            @NonNull TextureVideoView videoView
    ) {
        this.rootLayout = constraintLayout;
        this.toolbar = virtualBackgroundEditorToolbar;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
