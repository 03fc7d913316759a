package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor's talkingText argument is stored as indicatorText. The ConstraintLayout passed
 * first is the root.
 */
public final class FragmentTalkingIndicatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView indicatorText;

    public FragmentTalkingIndicatorBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView talkingText
    ) {
        this.rootLayout = constraintLayout;
        this.indicatorText = talkingText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
