/*
 * Consumer that logs each Throwable through the delegate's logger under the AD contacts Sync
 * feature, the tag syncContacts and requestContact also log with.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.AppFeature

private class SyncAllContactsIfNotExistErrorConsumer(
    private val delegate: ContactADRepoDelegate
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        delegate.logger.logThrowable(it, AppFeature.User.Contacts.AD.Sync)
    }
}
