package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity

/**
 * Completes when one of the stored personal contact's phones has primaryPhoneNumber, as written or
 * normalized; otherwise fails with IllegalStateException naming jid.
 */
internal class ContactPersonalCheckPhoneExistFunction(
    private val primaryPhoneNumber: String,
    private val jid: String
) : Function<ContactPersonalEntity, Completable> {
    override fun apply(contact: ContactPersonalEntity): Completable {
        val contactPhones = contact.phones.map(ContactPersonalEntity.Phone::number) +
            contact.phones.map(ContactPersonalEntity.Phone::normalizedNumber)
        return if (primaryPhoneNumber in contactPhones) {
            Completable.complete()
        } else {
            Completable.error(
                IllegalStateException("The phone number: $primaryPhoneNumber not found in contact with id: $jid")
            )
        }
    }
}
