/*
 * One click-listener class serving two buttons of JoinMeetingFragment, with the handler chosen by
 * type. 0 routes to onJoinButtonClick and any other value to onCancelButtonClick.
 */
package net.evvotec.anymeeting.join.ui.join;

import android.view.View;

public final class JoinClickListener implements View.OnClickListener {
    public final int type;
    public final JoinMeetingFragment fragment;

    /**
     * The int selects the handler, and the fragment is passed through to the static method
     * unchanged.
     */
    public JoinClickListener(JoinMeetingFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JoinMeetingFragment.onJoinButtonClick(this.fragment, view);
                return;
            default:
                JoinMeetingFragment.onCancelButtonClick(this.fragment, view);
                return;
        }
    }
}
