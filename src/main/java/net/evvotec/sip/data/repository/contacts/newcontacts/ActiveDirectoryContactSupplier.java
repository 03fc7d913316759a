/*
 * Wraps one ActiveDirectoryContact as an RxJava Supplier, so get() hands back the same captured
 * instance each time, or null if null was passed.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import io.reactivex.rxjava3.functions.Supplier;

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact;

public final class ActiveDirectoryContactSupplier implements Supplier {

    public final ActiveDirectoryContact contact;

    public ActiveDirectoryContactSupplier(ActiveDirectoryContact activeDirectoryContact) {
        this.contact = activeDirectoryContact;
    }

    @Override
    public final Object get() {
        return this.contact;
    }
}
