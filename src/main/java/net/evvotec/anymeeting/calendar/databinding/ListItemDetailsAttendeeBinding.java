/*
 * Typed binding for an attendee row of the meeting details. inflate builds the layout, and bind
 * finds the avatar, name, status icon and subtitle views under the ConstraintLayout root. It keeps
 * them in public final fields for the code that fills the row.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemDetailsAttendeeBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ConstraintLayout rootView;
    public final ImageView statusIcon;
    public final TextView nameText;
    public final TextView subtitleText;

    /**
     * After the root, arguments follow bind's lookup order (avatar, name, status, subtitle), not
     * the order the fields are declared in.
     */
    public ListItemDetailsAttendeeBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.statusIcon = imageView2;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ListItemDetailsAttendeeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent only lends layout parameters; addView runs
     * afterwards only on request. attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static ListItemDetailsAttendeeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_details_attendee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static ListItemDetailsAttendeeBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so the first absent view decides the message.
            // If avatarImage and nameText are present but statusIcon is missing, the break leaves
            // id at R.id.statusIcon and the exception names that resource.
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other type throws ClassCastException.
            return new ListItemDetailsAttendeeBinding((ConstraintLayout) rootView, avatarImage, nameText, statusIcon, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
