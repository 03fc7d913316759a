/*
 * Second step of getContactByPhone's error path. Only EmptyResultSetException, which a Room RxJava
 * Single emits when its query returns no row, leads to a retry with searchNumber and true. Every
 * other error is re-emitted unchanged. The identity argument becomes ContactADMappingFunction's
 * second argument.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

internal class GetContactByPhoneFallbackFunction(
    private val delegate: ContactADRepoDelegate,
    private val searchParams: PhoneSearchParams,
    private val identity: String
) : Function<Throwable, Single<Contact>> {

    override fun apply(thr: Throwable): Single<Contact> {
        return if (thr !is EmptyResultSetException) {
            Single.error(thr)
        } else {
            delegate.contactADDataSource.queryContactsForAccount(
                searchParams.searchNumber,
                true,
                ContactADMappingFunction(delegate, identity, 3)
            )
        }
    }
}
