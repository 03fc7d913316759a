/*
 * Binds the list_item_attendee_join_request layout, a ConstraintLayout root with three ImageViews
 * and two TextViews. Either inflate overload inflates the layout and returns bind's result. bind
 * looks up the five ids in field order and either builds the binding or throws naming the first
 * missing id.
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

public final class ListItemAttendeeJoinRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView acceptButton;

    @NonNull
    public final ImageView declineButton;

    /**
     * Called only from bind, once all five views are non-null.
     */
    private ListItemAttendeeJoinRequestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView email, @NonNull ImageView acceptButton, @NonNull ImageView declineButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.email = email;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAttendeeJoinRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns a detached binding.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAttendeeJoinRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for LayoutParams only; attachToRoot false means the result is the
        // layout root even when attaching follows.
        View root = inflater.inflate(R.layout.list_item_attendee_join_request, parent, false);
        if (attachToParent) {
            // With a null parent and attachToParent true, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_attendee_join_request layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemAttendeeJoinRequestBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            return missing(rootView, id);
        }
        // A found avatar is a precondition for this lookup; every id is reached only when all
        // earlier ones were found.
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            return missing(rootView, id);
        }
        id = R.id.email;
        TextView email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
            return missing(rootView, id);
        }
        id = R.id.acceptButton;
        ImageView acceptButton = ViewBindings.findChildViewById(rootView, id);
        if (acceptButton == null) {
            return missing(rootView, id);
        }
        // Example: with only declineButton missing, four lookups succeed and the exception names
        // declineButton.
        id = R.id.declineButton;
        ImageView declineButton = ViewBindings.findChildViewById(rootView, id);
        if (declineButton == null) {
            return missing(rootView, id);
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ListItemAttendeeJoinRequestBinding((ConstraintLayout) rootView, avatar, name, email, acceptButton, declineButton);
    }

    /**
     * Always throws NullPointerException; the return type lets bind return its result.
     */
    private static ListItemAttendeeJoinRequestBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
