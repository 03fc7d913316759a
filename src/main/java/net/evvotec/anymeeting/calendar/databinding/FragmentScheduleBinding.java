/*
 * Binds the fragment_schedule layout to a holder of its ConstraintLayout root and thirteen
 * required children: five TextViews, two text-input pairs, a switch, a FlexboxLayout, a
 * LinearLayout and one plain View. inflate builds the tree and passes the root to bind. bind
 * resolves each child by id in a fixed order and stops at the first one missing. Otherwise it
 * passes all of them to the constructor in its positional order.
 */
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

public final class FragmentScheduleBinding implements ViewBinding {

    public final SwitchCompat allDaySwitch;

    public final FlexboxLayout emailsLayout;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordInputLayout;

    /**
     * Declared as a plain View, so the layout may use any view type under this id without breaking
     * the lookup in bind.
     */
    public final View addEmailLayout;

    public final TextView emptyListText;

    public final TextView dateText;

    public final LinearLayout emailsContainer;

    public final TextInputEditText titleInput;

    public final TextInputLayout titleInputLayout;

    public final ConstraintLayout rootLayout;

    public final TextView durationText;

    public final TextView titleText;

    public final TextView timeText;

    /**
     * Takes fourteen arguments, stored by position. The five TextViews map in order to titleText,
     * dateText, timeText, emptyListText and durationText. The first input and layout pair goes to the title
     * and the second to the password. A swap of same-typed arguments compiles without complaint.
     */
    public FragmentScheduleBinding(ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2, FlexboxLayout flexboxLayout, TextView textView3, TextView textView4, LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, SwitchCompat switchCompat, TextView textView5, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.addEmailLayout = view;
        this.dateText = textView2;
        this.emailsLayout = flexboxLayout;
        this.timeText = textView3;
        this.emptyListText = textView4;
        this.emailsContainer = linearLayout;
        this.titleInput = textInputEditText;
        this.titleInputLayout = textInputLayout;
        this.allDaySwitch = switchCompat;
        this.durationText = textView5;
        this.passwordInput = textInputEditText2;
        this.passwordInputLayout = textInputLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachToRoot is false. The addView below attaches only when attachToParent is true, and
        // then it needs a non-null parent.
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
        // id is reassigned before each of the thirteen lookups, so a break leaves it on the
        // failing one. For example, a layout holding titleText and addEmailLayout but lacking
        // dateText stops at the third lookup with id equal to R.id.dateText, and the ten later
        // views are not checked.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.addEmailLayout;
            View addEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (addEmailLayout == null) {
                break missingId;
            }
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.emailsLayout;
            FlexboxLayout emailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailsLayout == null) {
                break missingId;
            }
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.emptyListText;
            TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
            if (emptyListText == null) {
                break missingId;
            }
            id = R.id.emailsContainer;
            LinearLayout emailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (emailsContainer == null) {
                break missingId;
            }
            // The input and its surrounding TextInputLayout are looked up under separate ids, and
            // both must exist; the same holds for the password pair further down.
            id = R.id.titleInput;
            TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.titleInputLayout;
            TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleInputLayout == null) {
                break missingId;
            }
            id = R.id.allDaySwitch;
            // findChildViewById is generic and its result is assigned to a SwitchCompat variable.
            // A view of another class under this id therefore throws ClassCastException rather
            // than the missing-view exception.
            SwitchCompat allDaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (allDaySwitch == null) {
                break missingId;
            }
            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.passwordInputLayout;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }
            // Argument order here mirrors the lookup order above, which in turn mirrors the
            // constructor's parameter list.
            return new FragmentScheduleBinding((ConstraintLayout) rootView, titleText, addEmailLayout, dateText, emailsLayout, timeText, emptyListText, emailsContainer, titleInput, titleInputLayout, allDaySwitch, durationText, passwordInput, passwordInputLayout);
        }
        // Reached only by a break out of the labeled block. getResourceName turns the numeric id
        // into a name of the form package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
