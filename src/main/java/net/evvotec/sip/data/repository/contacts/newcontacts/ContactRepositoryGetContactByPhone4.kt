/*
 * Turns Room's EmptyResultSetException, which a Single query emits when no row matches, into
 * ContactNotFoundException naming the search params. Every other error is re-emitted unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

class ContactRepositoryGetContactByPhone4(val searchParams: PhoneSearchParams) : Function<Throwable, Single<Contact>> {
	override fun apply(throwable: Throwable): Single<Contact> {
        return if (throwable is EmptyResultSetException) {
            val message = "Contact with searchParams:$searchParams not found"
            Single.error(
                ContactNotFoundException(message)
            )
        } else {
            Single.error(throwable)
        }
	}
}
