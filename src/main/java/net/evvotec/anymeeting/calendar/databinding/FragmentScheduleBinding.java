package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Form binding with two TextInputLayout and TextInputEditText pairs, an allDaySwitch, and a
 * FlexboxLayout of chips.
 */
public final class FragmentScheduleBinding implements ViewBinding {

    public final SwitchCompat allDaySwitch;

    public final FlexboxLayout chipsLayout;

    public final TextInputEditText descriptionInput;

    public final TextInputLayout descriptionLayout;

    public final View dividerView;

    public final TextView hintText;

    public final TextView labelText;

    public final LinearLayout optionsLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final ConstraintLayout rootLayout;

    public final TextView timeLabel;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Takes fourteen arguments, stored by position. The five TextViews map in order to titleText,
     * labelText, valueText, hintText and timeLabel. The first input and layout pair goes to name
     * and the second to description. A swap of same-typed arguments compiles without complaint.
     */
    public FragmentScheduleBinding(ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2, FlexboxLayout flexboxLayout, TextView textView3, TextView textView4, LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, SwitchCompat switchCompat, TextView textView5, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.dividerView = view;
        this.labelText = textView2;
        this.chipsLayout = flexboxLayout;
        this.valueText = textView3;
        this.hintText = textView4;
        this.optionsLayout = linearLayout;
        this.nameInput = textInputEditText;
        this.nameLayout = textInputLayout;
        this.allDaySwitch = switchCompat;
        this.timeLabel = textView5;
        this.descriptionInput = textInputEditText2;
        this.descriptionLayout = textInputLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
