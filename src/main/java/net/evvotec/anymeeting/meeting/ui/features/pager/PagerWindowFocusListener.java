/*
 * Forwards window focus changes to one of two targets, picked by the action code fixed at
 * construction.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager;

import android.view.ViewTreeObserver;

import sdk.pendo.io.g9.k;

public final class PagerWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener
{
    public final int action;
    public final Object target;

    public PagerWindowFocusListener(Object obj, int i)
    {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onWindowFocusChanged(boolean z)
    {
        // Code 0 needs target to be a PagerMeetingFragment; any other code casts it to k, so a
        // mismatched target throws ClassCastException.
        switch (this.action) {
            case 0:
                PagerMeetingFragment.onWindowFocusChanged((PagerMeetingFragment) this.target, z);
                return;
            default:
                k.f((k) this.target, z);
                return;
        }
    }
}
