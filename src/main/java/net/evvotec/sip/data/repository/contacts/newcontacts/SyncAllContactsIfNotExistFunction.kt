/*
 * Runs a forced sync only when told no contacts exist. false returns delegate.syncContacts(true);
 * true returns an already completed Completable, so nothing is downloaded.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

private class SyncAllContactsIfNotExistFunction(
    private val delegate: ContactADRepoDelegate
) : Function<Boolean, Completable> {

    override fun apply(areContactsExist: Boolean): Completable {
        return if (!areContactsExist) {
            delegate.syncContacts(true)
        } else {
            Completable.complete()
        }
    }
}
