/*
 * Runs a call refresh on one of two fragments as a Runnable. Kind 0 updates the CallFragment held
 * in the this$0 field of a CallFragment$1 target, and any other kind refreshes the call view of an
 * IncomingCallFragment target.
 */
package net.evvotec.sip.ui.fragments;

public final class TargetRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TargetRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CallFragment.onCallUpdated(((CallFragment$1) this.target).this$0);
                return;
            default:
                IncomingCallFragment.refreshCallView((IncomingCallFragment) this.target);
                return;
        }
    }
}
