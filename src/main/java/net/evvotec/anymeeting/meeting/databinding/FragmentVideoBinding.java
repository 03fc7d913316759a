package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoContainerLayout;

/**
 * The root is the ConstraintLayout passed first. view is a plain View, so any view type fits that
 * argument.
 */
public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View view;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final VideoContainerLayout videoContainer;

    /**
     * Arguments run root, titleText, button, view, secondText, videoContainer. The two TextViews
     * are told apart only by position.
     */
    public FragmentVideoBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView titleText,
            @NonNull MaterialButton button,
            @NonNull View view,
            @NonNull TextView secondText,
            @NonNull VideoContainerLayout videoContainer
    ) {
        this.rootLayout = constraintLayout;
        this.titleText = titleText;
        this.button = button;
        this.view = view;
        this.secondText = secondText;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
