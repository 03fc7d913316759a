/*
 * Action that writes a fixed message through the interactor's logger when it runs: "completed" for
 * type 0 and "cancelled" for any other type.
 */
package net.evvotec.sip.domain.interactors.sync;

import io.reactivex.rxjava3.functions.Action;

public final class SyncResultAction implements Action {
    public final int type;
    public final MobileContactsSyncInteractor interactor;

    public SyncResultAction(MobileContactsSyncInteractor interactor, int type) {
        this.type = type;
        this.interactor = interactor;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The second argument to d is always null here; only the message text differs
                // between the two cases.
                this.interactor.getLogger$ringscape_app().d("Mobile Contact Sync completed", null);
                return;
            default:
                this.interactor.getLogger$ringscape_app().d("Mobile Contact Sync cancelled", null);
                return;
        }
    }
}
