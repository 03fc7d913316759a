/*
 * Serves one CallFragment as two callbacks and forwards each to the fragment unchanged: a popup
 * menu's dismissal, and a request from DialPadSwitchToCarrierFragment to switch to the carrier
 * with a given string.
 */
package net.evvotec.sip.ui.fragments;

import androidx.appcompat.widget.PopupMenu;

public final class CallFragmentCarrierCallback implements DialPadSwitchToCarrierFragment.ICallback, PopupMenu.OnDismissListener {

    public final CallFragment fragment;

    public CallFragmentCarrierCallback(CallFragment callFragment) {
        this.fragment = callFragment;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnDismissListener
    public final void onDismiss(PopupMenu popupMenu) {
        CallFragment.handleSpeakerPopupDismissed(this.fragment, popupMenu);
    }

    @Override
    public final void onSwitchToCarrier(String str) {
        this.fragment.onInitiateSwitchToCarrier(str);
    }
}
