/*
 * Routes clicks from several pager views to static handlers on PagerMeetingFragment. Each view
 * gets its own listener instance, and an int action code chosen at construction tells onClick
 * which handler to call.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager;

import android.view.View;

public final class PagerClickListener implements View.OnClickListener
{
    public final PagerMeetingFragment fragment;
    public final int action;

    public PagerClickListener(PagerMeetingFragment pagermeetingfragment, int i)
    {
        action = i;
        fragment = pagermeetingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Codes 0 to 4 map to one handler each; any other code falls through to onRootClick.
        switch (action)
        {
        case 0:
            PagerMeetingFragment.onAttendeesTabClick(fragment, view);
            return;

        case 1:
            PagerMeetingFragment.onChatTabClick(fragment, view);
            return;

        case 2:
            PagerMeetingFragment.onNotesTabClick(fragment, view);
            return;

        case 3:
            PagerMeetingFragment.onDebugOverlayClick(fragment, view);
            return;

        case 4:
            PagerMeetingFragment.onInsetsButtonClick(fragment, view);
            return;
        }
        PagerMeetingFragment.onRootClick(fragment, view);
    }
}
