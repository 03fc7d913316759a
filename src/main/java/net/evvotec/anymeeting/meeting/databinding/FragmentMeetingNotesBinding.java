/*
 * Exposes the fragment_meeting_notes layout's NotesWebView and ProgressBar under a
 * ConstraintLayout root. The inflate overloads inflate the layout and hand it to bind. bind looks
 * up both children and throws a NullPointerException naming the first one absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.notes.view.NotesWebView;

public final class FragmentMeetingNotesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom NotesWebView, so the view with this id must be that class or the
     * lookup's assignment throws ClassCastException.
     */
    @NonNull
    public final NotesWebView notesView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentMeetingNotesBinding(@NonNull ConstraintLayout rootView, @NonNull NotesWebView notesView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.notesView = notesView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeetingNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeetingNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching; the addView below attaches when asked
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_meeting_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_meeting_notes layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentMeetingNotesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.notesView;
        // Searches the root's descendants only and returns null if the id is absent.
        NotesWebView notesView = ViewBindings.findChildViewById(rootView, id);
        if (notesView == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        // Checked after notesView, so when both are absent the message names notesView.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException unless the top view is a ConstraintLayout.
        return new FragmentMeetingNotesBinding((ConstraintLayout) rootView, notesView, progressBar);
    }

    /**
     * Always throws; it is declared with the binding type so bind can return its call.
     */
    private static FragmentMeetingNotesBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
