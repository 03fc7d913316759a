package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.ActionButton;

/**
 * codeInput is the only editable field; submitButton is an ActionButton.
 */
public final class FragmentEndToEndAttendeeBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final EditText codeInput;
    public final TextView descriptionText;
    public final ActionButton submitButton;

    /**
     * Three TextView/EditText parameters share a supertype, so argument order must match the
     * layout's views.
     */
    public FragmentEndToEndAttendeeBinding(ConstraintLayout rootLayout, ScrollView scrollView, LinearLayout contentLayout, TextView titleText, EditText codeInput, TextView descriptionText, ActionButton submitButton) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.descriptionText = descriptionText;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
