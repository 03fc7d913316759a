/*
 * Sends clicks to static handlers on ScreenShareOutFragment, one listener per view, with the
 * action code set in the constructor choosing the handler.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout;

import android.view.View;

public final class ScreenShareOutClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final ScreenShareOutFragment fragment;

    @Override
    public final void onClick(View view)
    {
        // Only code 0 reaches the fullscreen handler; every other value goes to
        // onActionButtonClick.
        switch (action)
        {
        case 0:
            ScreenShareOutFragment.onFullscreenClick(fragment, view);
            return;

        default:
            ScreenShareOutFragment.onActionButtonClick(fragment, view);
            return;
        }
    }

    public ScreenShareOutClickListener(ScreenShareOutFragment screenshareoutfragment, int i)
    {
        action = i;
        fragment = screenshareoutfragment;
    }

}
