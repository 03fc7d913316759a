/*
 * Maps the fragment_meeting_chat layout: a ConstraintLayout root with a message RecyclerView, a
 * ProgressBar, a ConstraintLayout Group for the empty-message state and an embedded chat editor
 * layout. bind finds the first three by id, then finds the editor's root view and builds a
 * LayoutChatEditorBinding from it, so the editor's views are reached through layoutEditText. A
 * missing id throws a NullPointerException naming it.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class FragmentMeetingChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMessagesList;

    @NonNull
    public final ProgressBar pbProgress;

    /**
     * A Group is a ConstraintLayout helper that sets visibility for the views it references, so
     * toggling it shows or hides the empty-message views together.
     */
    @NonNull
    public final Group groupEmptyMessage;

    /**
     * Nested binding for the included editor layout, built from the view with id layoutEditText.
     */
    @NonNull
    public final LayoutChatEditorBinding layoutEditText;

    private FragmentMeetingChatBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMessagesList, @NonNull ProgressBar pbProgress, @NonNull Group groupEmptyMessage, @NonNull LayoutChatEditorBinding layoutEditText) {
        this.rootView = rootView;
        this.rvMessagesList = rvMessagesList;
        this.pbProgress = pbProgress;
        this.groupEmptyMessage = groupEmptyMessage;
        this.layoutEditText = layoutEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeetingChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeetingChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; attaching is done below and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_meeting_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_meeting_chat layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentMeetingChatBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rvMessagesList;
        RecyclerView rvMessagesList = ViewBindings.findChildViewById(rootView, id);
        if (rvMessagesList == null) {
            return missing(rootView, id);
        }
        id = R.id.pbProgress;
        ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
        if (pbProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.groupEmptyMessage;
        // Group is a View subclass, so it is found by id like any other child.
        Group groupEmptyMessage = ViewBindings.findChildViewById(rootView, id);
        if (groupEmptyMessage == null) {
            return missing(rootView, id);
        }
        id = R.id.layoutEditText;
        // Kept as a plain View; only its presence is checked before the nested binding is built.
        View layoutEditTextView = ViewBindings.findChildViewById(rootView, id);
        if (layoutEditTextView == null) {
            return missing(rootView, id);
        }
        // The editor binding receives the found view as its root, not the fragment root.
        LayoutChatEditorBinding layoutEditText = LayoutChatEditorBinding.bind(layoutEditTextView);
        // The root cast throws ClassCastException unless the top view is a ConstraintLayout.
        return new FragmentMeetingChatBinding((ConstraintLayout) rootView, rvMessagesList, pbProgress, groupEmptyMessage, layoutEditText);
    }

    /**
     * Always throws; the return type lets bind return its call.
     */
    private static FragmentMeetingChatBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
