package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.notes.view.NotesWebView;

public final class FragmentMeetingNotesBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    /**
     * notesView is the custom NotesWebView; progressBar is held beside it in the same root.
     */
    public final NotesWebView notesView;

    public FragmentMeetingNotesBinding(ConstraintLayout rootLayout, ProgressBar progressBar, NotesWebView notesView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.notesView = notesView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
