/*
 * Binds the layout_calendar_buttons layout: a ConstraintLayout root with three MaterialButtons and
 * a ProgressBar. inflate creates the tree and hands the root to bind, which checks firstButton,
 * secondButton, progressBar and thirdButton in that order. ListItemCalendarBinding also builds
 * this binding by calling the constructor directly with buttons found under other ids, bypassing
 * bind.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LayoutCalendarButtonsBinding implements ViewBinding {

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final MaterialButton thirdButton;

    /**
     * The three MaterialButtons are told apart only by position: first, second, then third after
     * the ProgressBar. Callers of the constructor, ListItemCalendarBinding included, must keep
     * that order, because a swap compiles unnoticed.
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

    public static LayoutCalendarButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCalendarButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but does not attach. Attaching is the addView
        // below, done only on request.
        View root = inflater.inflate(R.layout.layout_calendar_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static LayoutCalendarButtonsBinding bind(View rootView) {
        // id is set before each lookup and carried out by the break, so the exception names the
        // missing view. With thirdButton absent, the first three lookups succeed and id is
        // R.id.thirdButton.
        int id;
        missingId: {
            id = R.id.firstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.secondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.thirdButton;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
            return new LayoutCalendarButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton, progressBar, thirdButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
