/*
 * Looks in a contact for the first phone whose raw number equals the given one exactly, with no
 * normalization. It returns that phone paired with the contact's id, falling back to the passed
 * contactId when the contact has none. If no phone matches, it returns a Single error with
 * IllegalArgumentException.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

private class PhoneNumberLookupFunction(
    private val phoneNumber: String,
    private val contactId: String
) : Function<MobileContact, Single<Pair<String, MobileContact.Phone>>> {
    override fun apply(contact: MobileContact): Single<Pair<String, MobileContact.Phone>> =
        contact
            .phones
            .firstOrNull { it.number == phoneNumber }
            ?.let { phone ->
                Single.just(Pair(contact.id ?: contactId, phone))
            }
            ?: Single.error(IllegalArgumentException("The phone number: $phoneNumber not found in contact with id: $contactId"))
}
