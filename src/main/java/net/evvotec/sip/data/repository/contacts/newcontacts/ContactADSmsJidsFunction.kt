/*
 * Wraps a store update as a Kotlin function value. Given SMS jids, it calls
 * contactADDataSource.updateContacts with a ContactADListFunction around the delegate and returns
 * its nullable contact list.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact

private class ContactADSmsJidsFunction(
    private val receiver: ContactADRepoDelegate
) : (Collection<String>) -> Single<List<Contact?>> {
    override fun invoke(smsJids: Collection<String>): Single<List<Contact?>> {
        return receiver.contactADDataSource.updateContacts(
            smsJids,
            ContactADListFunction(receiver, 0)
        )
    }
}
