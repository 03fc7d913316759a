/*
 * Click listener for MeetingDetailsFragment. A selector fixed at construction chooses one of four
 * static fragment handlers, and each receives the fragment and the clicked view.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details;

import android.view.View;

public final class MeetingDetailsClickListener implements View.OnClickListener {
    public final MeetingDetailsFragment fragment;
    public final int selector;

    public MeetingDetailsClickListener(MeetingDetailsFragment meetingDetailsFragment, int i) {
        this.selector = i;
        this.fragment = meetingDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 2 select notes and attendees, the details view, and recordings in that
        // order. Any other value refreshes the notes.
        switch (this.selector) {
            case 0:
                MeetingDetailsFragment.onNotesAndAttendeesClick(this.fragment, view);
                return;
            case 1:
                MeetingDetailsFragment.onDetailsViewClick(this.fragment, view);
                return;
            case 2:
                MeetingDetailsFragment.onRecordingsClick(this.fragment, view);
                return;
            default:
                MeetingDetailsFragment.onRefreshNotesClick(this.fragment, view);
                return;
        }
    }
}
