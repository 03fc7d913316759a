package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.ActionButton;

/**
 * Views for the flow that enables end-to-end encryption, including the passwordInput field.
 */
public final class DialogE2eeEnableHostFlowBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ActionButton enableButton;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ConstraintLayout inputLayout;
    public final TextView labelText;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ConstraintLayout footerLayout;
    public final EditText passwordInput;
    public final TextView hintText;
    public final NestedScrollView scrollView;
    public final TextView footerText;

    /**
     * Many parameters share types (ImageView, TextView, ConstraintLayout), so a reordered call
     * still compiles but binds the wrong views.
     */
    public DialogE2eeEnableHostFlowBinding(ConstraintLayout rootLayout, ImageView iconView, ActionButton enableButton, TextView titleText, TextView descriptionText, ConstraintLayout inputLayout, TextView labelText, ImageView leadingIcon, ImageView trailingIcon, ConstraintLayout footerLayout, EditText passwordInput, TextView hintText, NestedScrollView scrollView, TextView footerText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.enableButton = enableButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.footerLayout = footerLayout;
        this.passwordInput = passwordInput;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
