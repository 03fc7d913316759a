package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.driving.view.DrivingButton;

/**
 * Holds the driving screen views; drivingButton is the custom DrivingButton, not a plain Button.
 */
public final class FragmentDrivingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView statusText;
    public final DrivingButton drivingButton;

    public FragmentDrivingBinding(ConstraintLayout rootLayout, TextView titleText, TextView statusText, DrivingButton drivingButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.statusText = statusText;
        this.drivingButton = drivingButton;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
