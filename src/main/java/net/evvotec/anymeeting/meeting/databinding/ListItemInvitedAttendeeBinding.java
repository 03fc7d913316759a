/*
 * Binds the list_item_invited_attendee layout, a ConstraintLayout root with an ImageView and two
 * TextViews. Inflation and binding share one path: each inflate overload returns bind on the
 * inflated root, and bind resolves the three ids in field order before calling the private
 * constructor.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemInvitedAttendeeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView attendeeAvatar;

    @NonNull
    public final TextView attendeeName;

    @NonNull
    public final TextView attendeeStatus;

    /**
     * Private, so the only instances are those built by bind after all three lookups succeed.
     */
    private ListItemInvitedAttendeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attendeeAvatar, @NonNull TextView attendeeName, @NonNull TextView attendeeStatus) {
        this.rootView = rootView;
        this.attendeeAvatar = attendeeAvatar;
        this.attendeeName = attendeeName;
        this.attendeeStatus = attendeeStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemInvitedAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemInvitedAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
        // while still returning the root.
        View root = inflater.inflate(R.layout.list_item_invited_attendee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_invited_attendee layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemInvitedAttendeeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.attendeeAvatar;
        ImageView attendeeAvatar = ViewBindings.findChildViewById(rootView, id);
        if (attendeeAvatar == null) {
            return missing(rootView, id);
        }
        // Reached only when attendeeAvatar exists. For example, with attendeeName absent the
        // exception names attendeeName and attendeeStatus is never searched.
        id = R.id.attendeeName;
        TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
        if (attendeeName == null) {
            return missing(rootView, id);
        }
        id = R.id.attendeeStatus;
        TextView attendeeStatus = ViewBindings.findChildViewById(rootView, id);
        if (attendeeStatus == null) {
            return missing(rootView, id);
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ListItemInvitedAttendeeBinding((ConstraintLayout) rootView, attendeeAvatar, attendeeName, attendeeStatus);
    }

    /**
     * Resolves the id to its resource name and throws NullPointerException with it.
     */
    private static ListItemInvitedAttendeeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
