package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both video layouts share one binding type. First and second are told apart only by argument
 * position.
 */
public final class FragmentPictureInPictureBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final LayoutPictureInPictureVideoBinding firstVideoLayout;
    @NonNull
    public final LayoutPictureInPictureVideoBinding secondVideoLayout;
    @NonNull
    public final View firstView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView secondText;

    /**
     * Argument order (root, view, two texts, then the two video layouts) differs from field order;
     * follow this one.
     */
    public FragmentPictureInPictureBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull View firstView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull LayoutPictureInPictureVideoBinding firstVideoLayout,
            @NonNull LayoutPictureInPictureVideoBinding secondVideoLayout
    ) {
        this.rootLayout = constraintLayout;
        this.firstView = firstView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstVideoLayout = firstVideoLayout;
        this.secondVideoLayout = secondVideoLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
