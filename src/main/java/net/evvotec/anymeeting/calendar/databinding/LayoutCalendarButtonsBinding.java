package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Built in ListItemCalendarBinding.inflate. autoJoinButton becomes firstButton, callSendButton
 * becomes secondButton, and scheduleMeetingButton becomes thirdButton.
 */
public final class LayoutCalendarButtonsBinding implements ViewBinding {

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final MaterialButton thirdButton;

    /**
     * progressBar sits between the second and third buttons in the argument list, so callers must
     * keep this order.
     */
    public LayoutCalendarButtonsBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, ProgressBar progressBar, MaterialButton materialButton3) {
        this.rootLayout = constraintLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.progressBar = progressBar;
        this.thirdButton = materialButton3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
