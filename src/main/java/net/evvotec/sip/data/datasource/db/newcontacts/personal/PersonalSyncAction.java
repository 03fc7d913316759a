/*
 * Packs a write of contacts and contact groups into an RxJava Action. The DAO call runs only when
 * run() is invoked, not at construction. kind picks between the DAO's syncContacts and
 * saveContacts, and both receive the same two lists in the same order.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus;

public final class PersonalSyncAction implements Action {
    // 0 replaces all stored contacts, anything else updates them
    public final int kind;
    public final ContactPersonalDataSource dataSource;
    public final List contacts;
    public final List contactsGroups;

    /**
     * Whatever i2 is, both branches store the same three references, so i2 affects behaviour only
     * through kind in run().
     */
    public PersonalSyncAction(ContactPersonalDataSource contactPersonalDataSource, List list, List list2, int i2) {
        this.kind = i2;
        if (i2 != 1) {
            ContactSyncStatus.Companion companion = ContactSyncStatus.Companion;
            this.dataSource = contactPersonalDataSource;
            this.contacts = list;
            this.contactsGroups = list2;
            return;
        }
        this.dataSource = contactPersonalDataSource;
        this.contacts = list;
        this.contactsGroups = list2;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // The lists are held by reference, so the DAO sees their contents as they are when run()
        // executes, not as they were at construction.
        List contacts = this.contacts;
        List contactsGroups = this.contactsGroups;
        ContactPersonalDataSource contactPersonalDataSource = this.dataSource;
        switch (this.kind) {
            case 0:
                ContactPersonalDao dao = contactPersonalDataSource.dao;
                ContactSyncStatus.Companion companion = ContactSyncStatus.Companion;
                dao.syncContacts(contacts, contactsGroups);
                return;
            // Any kind other than 0 reaches saveContacts with the same contacts and groups
            // arguments.
            default:
                contactPersonalDataSource.dao.saveContacts(contacts, contactsGroups);
                return;
        }
    }
}
