/*
 * Click listener for ScheduleFragment. A selector fixed at construction chooses which static
 * fragment handler receives the fragment and the clicked view.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.schedule;

import android.view.View;

public final class ScheduleClickListener implements View.OnClickListener {
    public final ScheduleFragment fragment;
    public final int selector;

    public ScheduleClickListener(ScheduleFragment scheduleFragment, int i) {
        this.selector = i;
        this.fragment = scheduleFragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 4 map to the event, time, time-picker, date and duration handlers. Any other
        // value, such as 5 or -1, goes to notifyInviteClicked.
        switch (this.selector) {
            case 0:
                ScheduleFragment.onEventLClicked(this.fragment, view);
                return;
            case 1:
                ScheduleFragment.onTimeClicked(this.fragment, view);
                return;
            case 2:
                ScheduleFragment.onTimePickerClicked(this.fragment, view);
                return;
            case 3:
                ScheduleFragment.onDateClicked(this.fragment, view);
                return;
            case 4:
                ScheduleFragment.onDurationClicked(this.fragment, view);
                return;
            default:
                ScheduleFragment.notifyInviteClicked(this.fragment, view);
                return;
        }
    }
}
