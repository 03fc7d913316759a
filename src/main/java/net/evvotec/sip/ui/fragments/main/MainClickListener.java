package net.evvotec.sip.ui.fragments.main;

import android.view.View;

/**
 * Action 0 handles the toolbar avatar, and every other value handles the floating action button.
 */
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
                MainFragment.onToolbarAvatarClick(this.fragment, view);
                return;
            default:
                MainFragment.onFloatingActionButtonClick(this.fragment, view);
                return;
        }
    }
}
