/*
 * Inserts a list of ContactPersonalEntity primary numbers through the personal insertion adapter
 * in one transaction, so the batch commits or rolls back as a whole; insertAllNumbers runs it on
 * subscription.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import java.util.List;
import java.util.concurrent.Callable;

class ContactPPNsDao_Impl$5 implements Callable<Void> {
    final List contacts;
    final ContactPPNsDao_Impl dao;

    public ContactPPNsDao_Impl$5(ContactPPNsDao_Impl contactPPNsDao_Impl, List list) {
        this.dao = contactPPNsDao_Impl;
        this.contacts = list;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() {
        this.dao.database.beginTransaction();
        try {
            // The list is passed on as given; each element is written with INSERT OR REPLACE by
            // the adapter.
            this.dao.__insertAdapterOfPrimaryPhoneNumber.insert(this.contacts);
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
        }
        return null;
    }
}
