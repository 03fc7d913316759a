/*
 * Rx Supplier that returns, on every get(), the single IContactsCache captured at construction.
 * This lets a fixed cache be used wherever RxJava expects a deferred supplier.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import io.reactivex.rxjava3.functions.Supplier;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache;

public final class ContactsCacheSupplier implements Supplier {
    public final IContactsCache contactsCache;

    public ContactsCacheSupplier(IContactsCache iContactsCache) {
        this.contactsCache = iContactsCache;
    }

    @Override
    public final Object get() {
        return this.contactsCache;
    }
}
