package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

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

    public static FragmentScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentScheduleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.chipsLayout;
            FlexboxLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsLayout == null) {
                break missingId;
            }
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }
            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.allDaySwitch;
            SwitchCompat allDaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (allDaySwitch == null) {
                break missingId;
            }
            id = R.id.timeLabel;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.descriptionInput;
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.descriptionLayout;
            TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }
            return new FragmentScheduleBinding((ConstraintLayout) rootView, titleText, dividerView, labelText, chipsLayout, valueText, hintText, optionsLayout, nameInput, nameLayout, allDaySwitch, timeLabel, descriptionInput, descriptionLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
