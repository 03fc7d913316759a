package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views fixed at construction; startButton and closeIcon belong to rootLayout's layout.
 */
public final class DialogStartRecordingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView closeIcon;
    public final Button startButton;

    public DialogStartRecordingBinding(ConstraintLayout rootLayout, ImageView iconView, ImageView closeIcon, Button startButton) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.startButton = startButton;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
