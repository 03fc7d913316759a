/*
 * Exposes the fragment_attendee_list layout's RecyclerView for attendees and its empty-state
 * TextView under a ConstraintLayout root. inflate inflates the layout and calls bind. bind looks
 * up both children and returns a binding only if both are present; otherwise it throws through
 * missing.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class FragmentAttendeeListBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns the ConstraintLayout type directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView attendeeList;

    @NonNull
    public final TextView emptyText;

    private FragmentAttendeeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView attendeeList, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.attendeeList = attendeeList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAttendeeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAttendeeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params without attaching; the addView below attaches when asked,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_attendee_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_attendee_list layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentAttendeeListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.attendeeList;
        // The list is looked up before the empty text, so if both are absent the error names
        // attendeeList.
        RecyclerView attendeeList = ViewBindings.findChildViewById(rootView, id);
        if (attendeeList == null) {
            return missing(rootView, id);
        }
        id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            return missing(rootView, id);
        }
        // The root cast fails with ClassCastException if the layout's top view is not a
        // ConstraintLayout.
        return new FragmentAttendeeListBinding((ConstraintLayout) rootView, attendeeList, emptyText);
    }

    private static FragmentAttendeeListBinding missing(View rootView, int id) {
        // Builds the message from the id's full resource name, then always throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
