package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

/**
 * Pairs the mobile contact's name with its phone that has primaryPhoneNumber, as written or
 * normalized; fails with IllegalStateException naming jid when the contact has no such phone.
 */
internal class MobilePPNsChangeDataFunction(
    private val primaryPhoneNumber: String,
    private val jid: String
) : Function<MobileContact, Single<Pair<String, MobileContact.Phone>>> {
    override fun apply(contact: MobileContact): Single<Pair<String, MobileContact.Phone>> {
        val phone = contact.phones.firstOrNull { it.number == primaryPhoneNumber }
            ?: contact.phones.firstOrNull { it.normalizedNumber == primaryPhoneNumber }
            ?: return Single.error(
                IllegalStateException("The phone number: $primaryPhoneNumber not found in contact with id: $jid")
            )
        return Single.just(contact.displayName to phone)
    }
}
