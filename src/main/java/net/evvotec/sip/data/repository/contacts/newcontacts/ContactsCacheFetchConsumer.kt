/*
 * Logs how many personal jids, sms jids and identities will be fetched when the clear() chain is
 * subscribed; the identity count is read from the cache at that moment.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ContactsCacheFetchConsumer(
    private val cache: ContactsCache,
    val personalJids: ArrayList<String>,
    val smsJids: ArrayList<String>
) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        cache.logger.value.logObjectDebug(
            "Starting to fetch contacts, ${personalJids.size} contacts by personal jid, " +
                "${smsJids.size} contacts by sms jid,${cache.identities.size} contacts by identities",
            null
        )
    }
}
