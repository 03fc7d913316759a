/*
 * Returns the number of the first PBX-type phone in a contact's details that passes
 * PhoneUtils.isValidDialString. If the first PBX entry fails the check, a later valid PBX entry is
 * used. Missing details, no phones or no match all give an empty string rather than null.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactRepositoryGetUserDIDPhoneNumber2 : Function<ActiveDirectoryContact, String> {

    override fun apply(userADContact: ActiveDirectoryContact): String {

        return userADContact.details?.phones
            ?.firstOrNull { it.type == ActiveDirectoryContact.Phone.Type.PBX
                    && PhoneUtils.isValidDialString(it.number) }?.number ?: ""
    }

    companion object {
        @JvmField
        val INSTANCE = ContactRepositoryGetUserDIDPhoneNumber2()
    }
}
