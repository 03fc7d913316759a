/*
 * Carries out personal contact edits by delegating to the contact repository, the configuration
 * repository and the PPN use case. Loads go through loadContactByUri, with PersonalContactMapper
 * casting the result. Deletion passes the loaded contact to PersonalContactRemoveFunction, which
 * reads this class's public contactRepository.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase

/**
 * contactRepository is public so PersonalContactRemoveFunction can reach the repository delegates
 * through this interactor.
 */
class PersonalContactEditInteractor(
    val contactRepository: IContactRepository,
    private val configurationRepository: IConfigurationRepository,
    private val updatePPNUseCase: UpdatePPNUseCase
) : IPersonalContactEditInteractor {

    override fun updatePersonalContact(uri: Uri, primaryPhone: String): Completable {
        return updatePPNUseCase.updatePpn(uri, primaryPhone)
    }

    override fun canEditPersonalContact(): Boolean {
        return configurationRepository.isCacheValid()
    }

    /**
     * onErrorComplete turns any failure into plain completion, whether a load error, an
     * unsupported contact type or a removal error, so callers cannot tell whether anything was
     * deleted.
     */
    override fun deletePersonalContact(contactUri: Uri): Completable {
        return contactRepository.loadContactByUri(contactUri)
            .flatMapCompletable(PersonalContactRemoveFunction(this))
            .onErrorComplete()
    }

    /**
     * ignoreElement drops the value emitted by addNewOrUpdateContact and keeps only success or
     * error.
     */
    override fun savePersonalContact(contact: PersonalContact): Completable {
        return contactRepository.getPersonalRepoDelegate().addNewOrUpdateContact(contact).ignoreElement()
    }

    /**
     * If the URI resolves to a contact that is not a PersonalContact, the cast fails and the
     * Single errors.
     */
    override fun getPersonalContact(personalContactUri: Uri): Single<PersonalContact> {
        return contactRepository.loadContactByUri(personalContactUri)
            .map(PersonalContactMapper)
    }

    companion object
}
