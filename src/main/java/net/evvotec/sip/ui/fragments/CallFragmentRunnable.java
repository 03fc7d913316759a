/*
 * Runs one of three CallFragment actions as a Runnable; the action is chosen by kind, and the
 * fragment and kind stay fixed for the object's life.
 */
package net.evvotec.sip.ui.fragments;

public final class CallFragmentRunnable implements Runnable {

    public final int kind;
    public final CallFragment fragment;

    public CallFragmentRunnable(CallFragment callFragment, int i) {
        this.kind = i;
        this.fragment = callFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 ticks the timer and kind 1 hides controls; any other value resets state.
        switch (this.kind) {
            case 0:
                CallFragment.onTimerTick(this.fragment);
                return;
            case 1:
                CallFragment.onHideControls(this.fragment);
                return;
            default:
                CallFragment.onResetState(this.fragment);
                return;
        }
    }
}
