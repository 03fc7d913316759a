/*
 * Defers writing one personal contact to the delegate's favorites data source until invoke() runs,
 * as a Kotlin Function0.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact;

public final class PersonalContactsFunction implements Function0 {

    // Selects which branch invoke() takes; both branches currently do the same
    public final int type;
    public final ContactPersonalRepoDelegate delegate;
    public final PersonalContact contact;

    public PersonalContactsFunction(ContactPersonalRepoDelegate contactPersonalRepoDelegate, PersonalContact personalContact, int type) {
        this.type = type;
        this.delegate = contactPersonalRepoDelegate;
        this.contact = personalContact;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The contact goes through CollectionsKt.N before updateContacts, and
                // updateContacts' result is returned; every invoke repeats the write.
                return this.delegate.favoritesDataSource.updateContacts(CollectionsKt.N(this.contact));
            // Every type value other than 0, negatives included, reaches this branch.
            default:
                return this.delegate.favoritesDataSource.updateContacts(CollectionsKt.N(this.contact));
        }
    }
}
