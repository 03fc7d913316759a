/*
 * Takes the contacts read for one id and returns the first of them, or throws
 * ContactNotFoundException naming that id when the list is empty. Any further entries are ignored.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

internal class ContactByIdFunction(private val contactId: String) : Function<List<MobileContact>, MobileContact> {
    override fun apply(mobileContacts: List<MobileContact>): MobileContact = mobileContacts.firstOrNull()
        ?: throw ContactNotFoundException("Contact with id:$contactId not found in androidPhoneBookStorage")
}
