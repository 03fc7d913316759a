/*
 * Runs one of two contact reads from a MobileContactsSyncRepositoryImpl's sync storage as a
 * Callable: type 0 loads the synced contacts, and any other value loads the contacts list.
 */
package net.evvotec.sip.data.repository.contacts;

import java.util.concurrent.Callable;

public final class ContactsSyncCallable implements Callable {

    // Selects which of the bundled queries call() runs
    public final int type;
    public final MobileContactsSyncRepositoryImpl repository;

    public ContactsSyncCallable(MobileContactsSyncRepositoryImpl mobileContactsSyncRepositoryImpl, int type) {
        this.type = type;
        this.repository = mobileContactsSyncRepositoryImpl;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                // The read happens anew on each call() and goes through the repository's
                // syncStorage field directly, not through a getter.
                return this.repository.syncStorage.loadSyncedContacts();
            default:
                return this.repository.syncStorage.loadContacts();
        }
    }
}
