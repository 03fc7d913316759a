/*
 * Routes view clicks to one of three CallFragment handlers, chosen by the kind number fixed at
 * construction, so one class can serve several buttons.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

public final class CallFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final CallFragment fragment;

    public CallFragmentClickListener(CallFragment callFragment, int i) {
        this.kind = i;
        this.fragment = callFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 hangs up and kind 1 opens more options; every other value, not just 2, falls
        // through to the dial pad handler.
        switch (this.kind) {
            case 0:
                CallFragment.onHangupClick(this.fragment, view);
                return;
            case 1:
                CallFragment.onMoreOptionsClick(this.fragment, view);
                return;
            default:
                CallFragment.onDialPadClick(this.fragment, view);
                return;
        }
    }
}
