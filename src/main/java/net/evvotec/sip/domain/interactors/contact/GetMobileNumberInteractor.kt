/*
 * Finds the current user's own mobile number. The current user id becomes an Active Directory
 * contact URI, that contact is loaded, and the number of the first phone with type MOBILE is
 * emitted. A missing user id, a loaded contact that is not an ActiveDirectoryContact, or a contact
 * with no mobile phone all end in UnsupportedOperationException.
 */
package net.evvotec.sip.domain.interactors.contact

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

@UserScope
class GetMobileNumberInteractor(
    private val contactRepository: IContactRepository
) : IGetMobileNumberInteractor {

    override fun getMobileNumber(): Single<String> {
        val contactUri = contactRepository.getCurrentUserDelegate().currentUserId?.let(
            ContactUri::buildActiveDirectoryUri
        )
        return if (contactUri == null) {
            Single.error(UnsupportedOperationException("contactUrl not found"))
        } else {
            // The phone lookup runs on the computation scheduler, and find stops at the first
            // MOBILE entry, so any later mobile numbers are never returned.
            contactRepository.loadContactByUri(contactUri)
                .observeOn(Rx3Schedulers.getComputationScheduler())
                .map { contact ->
                    (contact as? ActiveDirectoryContact)?.details?.phones?.find { phone ->
                        phone.type == ActiveDirectoryContact.Phone.Type.MOBILE
                    }?.number ?: throw UnsupportedOperationException("MOBILE phone not found")
                }
        }
    }
}
