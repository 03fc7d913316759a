/*
 * Click listener for CalendarFragment. The selector is fixed at construction and picks which
 * static fragment handler receives the fragment and the clicked view.
 */
package net.evvotec.anymeeting.calendar.ui.fragment;

import android.view.View;

public final class CalendarFragmentClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;
    public final int selector;

    public CalendarFragmentClickListener(CalendarFragment calendarFragment, int i) {
        this.selector = i;
        this.fragment = calendarFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 routes to the join handler. Every other value, including negative ones, routes to
        // the permission handler.
        switch (this.selector) {
            case 0:
                CalendarFragment.onJoinButtonClick(this.fragment, view);
                return;
            default:
                CalendarFragment.onPermissionButtonClick(this.fragment, view);
                return;
        }
    }
}
