/*
 * Binds the list_item_calendar_not_connected layout: a ConstraintLayout root with one required
 * TextView. inflate creates the tree and passes its root to bind. bind finds the TextView by id
 * and builds the holder, or throws naming the missing id.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    public static ListItemCalendarNotConnectedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemCalendarNotConnectedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only layout params come from parent here. The addView below attaches when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_calendar_not_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static ListItemCalendarNotConnectedBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The root is cast after the lookup, so a root of another type that does contain
            // messageText throws ClassCastException here.
            return new ListItemCalendarNotConnectedBinding((ConstraintLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
