/*
 * Removes a loaded contact through the repository delegate that matches its runtime type, personal
 * or conference bridge, and returns that delegate's removal Completable keyed by contact id.
 */
package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class PersonalContactRemoveFunction(
    private val interactor: PersonalContactEditInteractor
) : Function<Contact, Completable> {
    override fun apply(contact: Contact): Completable {
        return if (contact is PersonalContact) {
            // The delegate removes locally, then syncs (errors swallowed), then drops the favorite
            // and marks it REMOVED_NOT_SYNCED.
            interactor.contactRepository.getPersonalRepoDelegate().removeContact(contact.id)
        } else if (contact is ConferenceBridgeContact) {
            interactor.contactRepository.getConfBridgeRepoDelegate().removeContact(contact.id)
        } else {
            // Thrown inside flatMapCompletable, this becomes an error on the stream, which
            // deletePersonalContact then swallows through onErrorComplete.
            throw IllegalArgumentException("Contact is not PersonalContact or ConferenceBridge and cannot be deleted")
        }
    }
}
