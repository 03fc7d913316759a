package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * firstText is an EditText, the only editable view here, while title and inputHint are TextViews.
 * The constructor's input argument is stored as inputGroup.
 */
public final class LayoutChatEditorBinding implements ViewBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText firstText;
    @NonNull
    public final Group inputGroup;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView inputHint;
    @NonNull
    public final ImageView sendIcon;
    @NonNull
    public final View gradientBottom;

    /**
     * Arguments run root, editText, title, input group, inputHint, gradientBottom, sendIcon. The
     * two TextViews are told apart only by position.
     */
    public LayoutChatEditorBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull EditText editText,
            @NonNull TextView title,
            @NonNull Group input,
            @NonNull TextView inputHint,
            @NonNull View gradientBottom,
            @NonNull ImageView sendIcon
    ) {
        this.rootLayout = constraintLayout;
        this.firstText = editText;
        this.title = title;
        this.inputGroup = input;
        this.inputHint = inputHint;
        this.gradientBottom = gradientBottom;
        this.sendIcon = sendIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
