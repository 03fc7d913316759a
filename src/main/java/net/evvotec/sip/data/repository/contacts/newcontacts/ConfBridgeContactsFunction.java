/*
 * Defers writing one conference-bridge contact to the delegate's favorites data source until
 * invoke() runs, as a Kotlin Function0.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact;

public final class ConfBridgeContactsFunction implements Function0 {

    // Selects which branch invoke() takes; both branches currently do the same
    public final int type;
    public final ContactConfBridgeRepoDelegate delegate;
    public final ConferenceBridgeContact contact;

    public ConfBridgeContactsFunction(ContactConfBridgeRepoDelegate contactConfBridgeRepoDelegate, ConferenceBridgeContact conferenceBridgeContact, int type) {
        this.type = type;
        this.delegate = contactConfBridgeRepoDelegate;
        this.contact = conferenceBridgeContact;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The contact goes through CollectionsKt.N before updateContacts, and whatever
                // updateContacts returns becomes invoke()'s result; each invoke repeats the write.
                return this.delegate.favoritesDataSource.updateContacts(CollectionsKt.N(this.contact));
            // Every type value other than 0, negatives included, reaches this branch.
            default:
                return this.delegate.favoritesDataSource.updateContacts(CollectionsKt.N(this.contact));
        }
    }
}
