package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Only personal contacts and conference bridges are removable; any other type throws, which
 * flatMapCompletable turns into an error.
 */
internal class PersonalContactRemoveFunction(
    private val interactor: PersonalContactEditInteractor
) : Function<Contact, Completable> {
    override fun apply(contact: Contact): Completable {
        return if (contact is PersonalContact) {
            val delegate = interactor.contactRepository.getPersonalRepoDelegate()
            val contactId = contact.contactId
            // A failing sync does not fail the removal
            val removeCompletable = delegate.localDataSource.removeContacts(listOf(contactId))
                .andThen(delegate.syncContacts().ignoreElement().onErrorComplete())
            val ids = listOf(contactId)
            val favoritesAndPpnsDataSource = delegate.favoritesAndPpnsDataSource
            // The favorite removal and the REMOVED_NOT_SYNCED status run only after local removal
            // succeeds. Because sync errors are swallowed, they still run when sync fails.
            removeCompletable.andThen(
                Completable.k(
                    favoritesAndPpnsDataSource.removeFavorites(ids, Contact.Type.PERSONAL, Contact.Group.PERSONAL),
                    favoritesAndPpnsDataSource.setSyncStatus(ids, Contact.Type.PERSONAL, SyncStatus.REMOVED_NOT_SYNCED)
                )
            )
        } else if (contact is ConferenceBridgeContact) {
            interactor.contactRepository.getConfBridgeRepoDelegate().removeConferenceBridge(contact.contactId)
        } else {
            throw IllegalArgumentException("Contact is not PersonalContact or ConferenceBridge and cannot be deleted")
        }
    }
}
