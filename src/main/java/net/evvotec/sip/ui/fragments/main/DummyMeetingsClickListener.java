/*
 * Forwards the meetings screen's two buttons to its presenter: action 0 calls onJoinClicked, and
 * any other action calls onStartClicked.
 */
package net.evvotec.sip.ui.fragments.main;

import android.view.View;

public final class DummyMeetingsClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The presenter is read from this fragment on each click rather than held here.
     */
    public final DummyMeetingsFragment fragment;

    public DummyMeetingsClickListener(DummyMeetingsFragment dummyMeetingsFragment, int action) {
        this.action = action;
        this.fragment = dummyMeetingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.meetingsPresenter.onJoinClicked();
                return;
            default:
                this.fragment.meetingsPresenter.onStartClicked();
                return;
        }
    }
}
