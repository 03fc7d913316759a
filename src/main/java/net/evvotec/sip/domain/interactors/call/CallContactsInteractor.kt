/*
 * Looks up contacts by a dialed number. The number, the optional DTMF code and the phone parser
 * are wrapped in a by-number-or-extension search for the contact repository, and its Single comes
 * back untyped.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository

class CallContactsInteractor constructor(
    private val contactRepository: IContactRepository,
    private val phoneParser: IPhoneParser,
) : ICallContactsInteractor {

    override fun searchContactsByNumber(number: String, dtmfCode: String?): Single<*> {
        return contactRepository.searchByPhone(PhoneSearchParams.ByNumberOrExtension(number, phoneParser, dtmfCode))
    }
}
