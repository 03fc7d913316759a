/*
 * Handles the main screen's clicks. Action 0 opens the profile. Any other action is treated as a
 * press on the floating action button, whose current mode decides between opening the dial pad and
 * starting chat creation.
 */
package net.evvotec.sip.ui.fragments.main;

import android.view.View;

import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonExt;
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonMode;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainFragment fragment;

    public MainClickListener(MainFragment mainFragment, int action) {
        this.action = action;
        this.fragment = mainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.mainFragmentPresenter.getViewState().openProfile();
                return;
            default:
                // The clicked view is the floating button; its mode picks the action.
                FloatingActionButtonMode mode = ((FloatingActionButtonExt) view).getMode();
                if (mode == FloatingActionButtonMode.DIAL_PAD) {
                    // The clicked view is handed to openDialPad.
                    this.fragment.mainFragmentPresenter.getViewState().openDialPad(view);
                } else if (mode == FloatingActionButtonMode.CREATE_CHAT) {
                    this.fragment.mainFragmentPresenter.getViewState().startChatCreation();
                }
                return;
        }
    }
}
