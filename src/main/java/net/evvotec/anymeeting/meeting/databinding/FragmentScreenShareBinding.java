package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.screensharein.view.DrawingView;
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoViewImpl;

/**
 * Holds two Groups, two TextViews and two plain Views. Each pair shares a type, so its members are
 * told apart only by constructor position.
 */
public final class FragmentScreenShareBinding implements ViewBinding {
    @NonNull
    public final View firstView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final View secondView;
    @NonNull
    public final Group group;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final DrawingView drawingView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final VideoViewImpl videoView;
    @NonNull
    public final TextView secondText;

    /**
     * Arguments follow this order, not field order, and the ConstraintLayout passed first becomes
     * the root. drawingView and videoView are separate fields of different types.
     */
    public FragmentScreenShareBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull DrawingView drawingView,
            @NonNull FrameLayout frameLayout,
            @NonNull View firstView,
            @NonNull Group group,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull Group secondGroup,
            @NonNull View secondView,
            @NonNull VideoViewImpl videoView
    ) {
        this.rootLayout = constraintLayout;
        this.drawingView = drawingView;
        this.frameLayout = frameLayout;
        this.firstView = firstView;
        this.group = group;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondGroup = secondGroup;
        this.secondView = secondView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
