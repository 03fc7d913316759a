/*
 * Handles clicks on the E911 portal screen. Action 0 goes back through the activity. Any other
 * action stops the web view's current load and asks the presenter to make its request again.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import android.view.View;

import net.evvotec.sip.databinding.FragmentE911PortalBinding;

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
                this.fragment.requireActivity().onBackPressed();
                return;
            default:
                // Any page still loading is stopped before the presenter's new request, so the old
                // load does not keep running alongside it.
                FragmentE911PortalBinding.bind(this.fragment.requireView()).webView.stopLoading();
                this.fragment.presenter.makeRequest();
                return;
        }
    }
}
