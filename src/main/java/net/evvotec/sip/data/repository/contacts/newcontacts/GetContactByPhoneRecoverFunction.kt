/*
 * Turns a failed contact lookup into its final error. EmptyResultSetException becomes
 * ContactNotFoundException carrying phoneNumber, and any other Throwable is re-emitted as is. The
 * returned Single always fails and never yields a contact.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.Contact

private class GetContactByPhoneRecoverFunction(
    private val phoneNumber: String
) : Function<Throwable, Single<Contact>> {

    override fun apply(thr: Throwable): Single<Contact> {
        return if (thr !is EmptyResultSetException) {
            Single.error(thr)
        } else {
            Single.error(ContactNotFoundException(phoneNumber))
        }
    }
}
