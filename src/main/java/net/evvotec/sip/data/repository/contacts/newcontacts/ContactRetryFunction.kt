/*
 * Decides what an observeContacts stream does after an error. Without retry, the same error is
 * emitted again. With retry, an empty ContactData comes first and is followed by a fresh
 * observation that drops its initial value and handles its own errors the same way.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.storages.contact.IAndroidPhoneBookStorage
import org.reactivestreams.Publisher

internal class ContactRetryFunction(
    private val delegate: ContactMobileRepoDelegate,
    private val needRetryOnError: Boolean,
    private val refreshCallback: () -> IAndroidPhoneBookStorage.ContactData
) : Function<Throwable, Publisher<out IAndroidPhoneBookStorage.ContactData>> {
    override fun apply(error: Throwable): Publisher<out IAndroidPhoneBookStorage.ContactData> {
        return if (!needRetryOnError) {
            Flowable.error(error)
        } else {
            // The empty ContactData tells observers at once that no contacts are available, and
            // removeInitialValue = true keeps the restarted stream from emitting an initial value
            // before its refreshes.
            Flowable.concat(
                Flowable.just(IAndroidPhoneBookStorage.ContactData()),
                delegate.observeContacts(removeInitialValue = true, needRetryOnError = needRetryOnError, refreshCallback = refreshCallback)
            )
        }
    }
}
