/*
 * Binds the fragment_meeting_attendees layout: a root kept as a plain View, a RecyclerView, a
 * TextInputEditText, and an included empty-state layout wrapped in its own
 * FragmentStateEmptyBinding. inflate builds the tree and calls bind. bind resolves the three
 * children in order and throws at the first missing one, naming its id.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentMeetingAttendeesBinding implements ViewBinding {

    public final RecyclerView attendeesList;

    public final FragmentStateEmptyBinding emptyState;

    public final TextInputEditText searchInput;

    /**
     * Typed as View, so bind accepts a root of any view type and performs no narrowing cast on it.
     */
    public final View rootView;

    public FragmentMeetingAttendeesBinding(View view, RecyclerView recyclerView, FragmentStateEmptyBinding fragmentStateEmptyBinding, TextInputEditText textInputEditText) {
        this.rootView = view;
        this.attendeesList = recyclerView;
        this.emptyState = fragmentStateEmptyBinding;
        this.searchInput = textInputEditText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentMeetingAttendeesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeetingAttendeesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes layout params. addView below attaches
        // when requested and requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_meeting_attendees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentMeetingAttendeesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.attendeesList;
            RecyclerView attendeesList = ViewBindings.findChildViewById(rootView, id);
            if (attendeesList == null) {
                break missingId;
            }
            id = R.id.emptyState;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            // The included view found by id is wrapped by FragmentStateEmptyBinding.bind, which
            // only casts it to ConstraintLayout. An include whose root is another type throws
            // ClassCastException here, before searchInput is checked.
            FragmentStateEmptyBinding emptyState = FragmentStateEmptyBinding.bind(emptyStateView);
            id = R.id.searchInput;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            return new FragmentMeetingAttendeesBinding((View) rootView, attendeesList, emptyState, searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
