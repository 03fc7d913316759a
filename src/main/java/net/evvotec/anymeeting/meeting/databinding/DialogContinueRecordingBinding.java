package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All view references are final and set once, so a binding belongs to one inflated layout.
 */
public final class DialogContinueRecordingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final Button continueButton;
    public final Button stopButton;
    public final ImageView recordingIcon;
    public final ImageView pausedIcon;

    public DialogContinueRecordingBinding(ConstraintLayout rootLayout, Button continueButton, Button stopButton, ImageView recordingIcon, ImageView pausedIcon) {
        this.rootLayout = rootLayout;
        this.continueButton = continueButton;
        this.stopButton = stopButton;
        this.recordingIcon = recordingIcon;
        this.pausedIcon = pausedIcon;
    }

    @Override
    public View getRoot() {
        // rootLayout is the view to attach; the buttons and icons sit inside it.
        return this.rootLayout;
    }
}
