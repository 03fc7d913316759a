package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ConstraintLayout with one bound TextView, messageText, and getRoot returns the
 * root.
 */
public final class ListItemCalendarNotConnectedBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView messageText;

    public ListItemCalendarNotConnectedBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootLayout = constraintLayout;
        this.messageText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
