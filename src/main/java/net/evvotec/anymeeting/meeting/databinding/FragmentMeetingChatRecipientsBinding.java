/*
 * Exposes the fragment_meeting_chat_recipients layout's SearchToolbar and recipient RecyclerView
 * under a ConstraintLayout root. The inflate overloads inflate the layout and call bind. bind
 * finds both children and returns a binding only when both exist.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.SearchToolbar;

public final class FragmentMeetingChatRecipientsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A custom toolbar widget; bind takes it by id, so the layout must hold a SearchToolbar under
     * that id.
     */
    @NonNull
    public final SearchToolbar searchToolbar;

    @NonNull
    public final RecyclerView recipientList;

    private FragmentMeetingChatRecipientsBinding(@NonNull ConstraintLayout rootView, @NonNull SearchToolbar searchToolbar, @NonNull RecyclerView recipientList) {
        this.rootView = rootView;
        this.searchToolbar = searchToolbar;
        this.recipientList = recipientList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeetingChatRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeetingChatRecipientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; attaching is left to the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_meeting_chat_recipients, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_meeting_chat_recipients layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentMeetingChatRecipientsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchToolbar;
        // A view with this id of another class throws ClassCastException at this assignment
        // instead of reaching missing.
        SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
        if (searchToolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.recipientList;
        // Searched after the toolbar, so if both are absent the error names searchToolbar.
        RecyclerView recipientList = ViewBindings.findChildViewById(rootView, id);
        if (recipientList == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException unless the top view is a ConstraintLayout.
        return new FragmentMeetingChatRecipientsBinding((ConstraintLayout) rootView, searchToolbar, recipientList);
    }

    /**
     * Always throws a NullPointerException carrying the id's full resource name.
     */
    private static FragmentMeetingChatRecipientsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
