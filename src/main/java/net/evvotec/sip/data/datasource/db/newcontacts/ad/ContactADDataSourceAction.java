/*
 * RxJava Action that applies a stored contact list to the data source's DAO. The type code set at
 * construction decides the operation, and the DAO is fetched again on each run.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

public final class ContactADDataSourceAction implements Action {
    // Selects which DAO operation is run on the contacts
    public final int type;
    public final ContactADDataSource dataSource;
    public final List contacts;

    public ContactADDataSourceAction(ContactADDataSource contactADDataSource, List list, int type) {
        this.type = type;
        this.dataSource = contactADDataSource;
        this.contacts = list;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                // Type 0 upserts. Every other value, not only 1, takes the default branch and
                // replaces the contacts.
                this.dataSource.getDao().upsertContacts(this.contacts);
                return;
            default:
                this.dataSource.getDao().replaceContacts(this.contacts);
                return;
        }
    }
}
