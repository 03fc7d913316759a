/*
 * Click listener for a meeting row. It binds a view holder, the ScheduledMeeting shown in that
 * row, and a selector chosen at construction. A click forwards the meeting to the holder's
 * listener.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar;

import android.view.View;

import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting;

public final class CalendarMeetingClickListener implements View.OnClickListener {
    public final CalendarMeetingViewHolder holder;
    public final ScheduledMeeting meeting;
    public final int selector;

    public CalendarMeetingClickListener(CalendarMeetingViewHolder calendarMeetingViewHolder, ScheduledMeeting scheduledMeeting, int i) {
        this.selector = i;
        this.holder = calendarMeetingViewHolder;
        this.meeting = scheduledMeeting;
    }

    @Override
    public final void onClick(View view) {
        // The meeting is the one captured when the listener was made. The holder's listener is
        // looked up at click time, so a listener swapped on the holder after construction is the
        // one that gets called.
        ScheduledMeeting scheduledMeeting = this.meeting;
        CalendarMeetingViewHolder calendarMeetingViewHolder = this.holder;
        switch (this.selector) {
            case 0:
                calendarMeetingViewHolder.getListener().onJoinScheduledMeetingClick(scheduledMeeting);
                return;
            // Both 1 and any value other than 0 start the meeting; only 0 joins it.
            case 1:
                calendarMeetingViewHolder.getListener().onStartScheduledMeetingClick(scheduledMeeting);
                return;
            default:
                calendarMeetingViewHolder.getListener().onStartScheduledMeetingClick(scheduledMeeting);
                return;
        }
    }
}
