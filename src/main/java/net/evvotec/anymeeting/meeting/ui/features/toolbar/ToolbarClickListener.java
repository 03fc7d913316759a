/*
 * Routes clicks on toolbar views to static ToolbarFragment handlers for annotation, grid options,
 * meeting unlock, recording, pager controls, the E2EE info and the menu. An action code fixed per
 * instance picks the handler.
 */
package net.evvotec.anymeeting.meeting.ui.features.toolbar;

import android.view.View;

public final class ToolbarClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final ToolbarFragment fragment;

    @Override
    public final void onClick(View view)
    {
        // Codes 0 to 7 each map to one handler; anything outside that range, including a negative
        // code, falls to onMenuButtonClick, so a code such as 8 also opens the menu handler.
        switch (action)
        {
        case 0:
            ToolbarFragment.onAnnotationClick(fragment, view);
            return;

        case 1:
            ToolbarFragment.showGridOptionsPopup(fragment, view);
            return;

        case 2:
            ToolbarFragment.onUnlockMeetingClick(fragment, view);
            return;

        case 3:
            ToolbarFragment.onRecordingClick(fragment, view);
            return;

        case 4:
            ToolbarFragment.onPagerToggleClick(fragment, view);
            return;

        case 5:
            ToolbarFragment.onE2eeInfoClick(fragment, view);
            return;

        case 6:
            ToolbarFragment.onPagerSwitchClick(fragment, view);
            return;

        case 7:
            ToolbarFragment.onPagerActionClick(fragment, view);
            return;

        default:
            ToolbarFragment.onMenuButtonClick(fragment, view);
            return;
        }
    }

    public ToolbarClickListener(ToolbarFragment toolbarfragment, int i)
    {
        action = i;
        fragment = toolbarfragment;
    }

}
