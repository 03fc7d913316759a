/*
 * Bundles several contact-sync side effects into one RxJava Action, with type choosing which one
 * runs against a MobileContactsSyncRepositoryImpl. Types 0 and 3 change the sync details storage
 * by resetting its settings or enabling sync. The other values publish a new SyncStatus through
 * updateStatus.
 */
package net.evvotec.sip.data.repository.contacts;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.domain.model.contact.mobile.SyncStatus;

public final class ContactsSyncAction implements Action {

    // Selects which of the bundled actions run() performs
    public final int type;
    public final MobileContactsSyncRepositoryImpl repository;

    public ContactsSyncAction(MobileContactsSyncRepositoryImpl mobileContactsSyncRepositoryImpl, int type) {
        this.type = type;
        this.repository = mobileContactsSyncRepositoryImpl;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.repository.getSyncDetailsStorage().resetSyncSettings();
                return;
            case 1:
                this.repository.updateStatus(new SyncStatus(SyncStatus.Status.NOT_SYNCED, null));
                return;
            case 2:
                this.repository.updateStatus(new SyncStatus(SyncStatus.Status.FAILED, null));
                return;
            case 3:
                this.repository.getSyncDetailsStorage().setSyncEnabled(true);
                return;
            case 4:
                this.repository.updateStatus(new SyncStatus(SyncStatus.Status.DISABLED, null));
                return;
            case 5:
                // Only the SYNCED case records a time, taken from the wall clock when the action
                // runs; every other status is sent with a null timestamp.
                this.repository.updateStatus(new SyncStatus(SyncStatus.Status.SYNCED, Long.valueOf(System.currentTimeMillis())));
                return;
            // Unknown type values, negatives included, fall through to DISABLED, the same result
            // as type 4.
            default:
                this.repository.updateStatus(new SyncStatus(SyncStatus.Status.DISABLED, null));
                return;
        }
    }
}
