/*
 * Editor-action listener shared by two attendee screens. The selector picks which fragment type
 * the stored BaseFragment is cast to and which static handler receives the event.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details;

import android.view.KeyEvent;
import android.widget.TextView;

import net.evvotec.anymeeting.calendar.ui.fragment.schedule.InviteAttendeesFragment;
import net.evvotec.anymeeting.common.ui.BaseFragment;

public final class AttendeesEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseFragment fragment;
    public final int selector;

    public AttendeesEditorActionListener(BaseFragment baseFragment, int i) {
        this.selector = i;
        this.fragment = baseFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The handler's boolean is returned as is; true tells the TextView the action was handled.
        // If the stored fragment does not match the selector, the cast throws ClassCastException.
        // For example, selector 0 needs a MeetingAttendeesFragment.
        switch (this.selector) {
            case 0:
                return MeetingAttendeesFragment.onAttendeeEditorAction((MeetingAttendeesFragment) this.fragment, textView, i, keyEvent);
            default:
                return InviteAttendeesFragment.onAddedAttendeeEditorAction((InviteAttendeesFragment) this.fragment, textView, i, keyEvent);
        }
    }
}
