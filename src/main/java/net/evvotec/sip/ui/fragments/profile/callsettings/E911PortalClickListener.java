package net.evvotec.sip.ui.fragments.profile.callsettings;

import android.view.View;

public final class E911PortalClickListener implements View.OnClickListener {
    public final int action;
    public final E911PortalFragment fragment;

    public E911PortalClickListener(E911PortalFragment e911PortalFragment, int action) {
        this.action = action;
        this.fragment = e911PortalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                E911PortalFragment.onNavigateUpClick(this.fragment, view);
                return;
            default:
                E911PortalFragment.onRetryClick(this.fragment, view);
                return;
        }
    }
}
