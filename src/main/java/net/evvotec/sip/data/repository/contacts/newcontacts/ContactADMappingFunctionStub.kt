/*
 * Checks that a phone number belongs to a stored directory contact. It is an RxJava Function that
 * turns a ContactADEntity into a Completable. The Completable completes when the number is found,
 * and fails with IllegalStateException naming the number and contactId when it is not.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity

internal class CheckPhoneExistFunction(
    private val phoneNumber: String,
    private val contactId: String
) : Function<ContactADEntity, Completable> {
    override fun apply(contact: ContactADEntity): Completable {
        // Candidates are the identity, then every phone's contactIdentity, then every
        // normalizedNumber. Matching is exact string equality, so a contact with no phones is
        // checked against its identity alone.
        val contactPhones =
            (listOf(contact.identity)
                    + contact.phones.map(ContactADEntity.Phone::contactIdentity)
                    + contact.phones.map(ContactADEntity.Phone::normalizedNumber))
        contactPhones.forEach { contactPhone ->
            if (phoneNumber == contactPhone) {
                return CompletableEmpty.INSTANCE
            }
        }
        return Completable.error(
            IllegalStateException(
                "The phone number: $phoneNumber not found in contact with id: $contactId"
            )
        )
    }
}
