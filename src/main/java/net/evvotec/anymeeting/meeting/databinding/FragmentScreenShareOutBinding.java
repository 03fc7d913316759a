package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor's screenShareOutMessage argument is stored as messageText. The ConstraintLayout
 * passed first is the root.
 */
public final class FragmentScreenShareOutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView messageText;

    public FragmentScreenShareOutBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView screenShareOutMessage
    ) {
        this.rootLayout = constraintLayout;
        this.messageText = screenShareOutMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
