/*
 * Checks whether a number is an extension. It searches contacts by number or extension, then
 * compares the found directory contact's extension with the input using PhoneUtils.isSameNumber.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.usecase.IsExtensionNumberUseCase
import net.evvotec.sipdata.utils.phone.PhoneUtils

@UserScope
class IsExtensionNumberUseCaseImpl(
    private val contactRepository: IContactRepository,
    private val phoneParser: IPhoneParser
) : IsExtensionNumberUseCase {

    override fun isExtensionNumber(number: String): Single<Boolean> {
        // The result is false when the found contact is not an ActiveDirectoryContact, has no
        // extension, or its extension does not match.
        return contactRepository.searchByPhone(
            PhoneSearchParams.ByNumberOrExtension(number, phoneParser)
        )
            .map { contact ->
                return@map (contact as? ActiveDirectoryContact)?.extension?.let { extension ->
                    PhoneUtils.isSameNumber(extension.number, number)
                } ?: false
            }.onErrorReturn {
                // Any search error becomes false rather than failing the Single.
                return@onErrorReturn false
            }
    }
}
