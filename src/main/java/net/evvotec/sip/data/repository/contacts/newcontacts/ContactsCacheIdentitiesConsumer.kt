/*
 * Logs and stores the results of the identity stage of ContactsCache.clear().
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

internal class ContactsCacheIdentitiesConsumer(
    private val cache: ContactsCache,
    private val identities: LinkedHashSet<String>
) : Consumer<List<ActiveDirectoryContact>> {
    override fun accept(t: List<ActiveDirectoryContact>) {
        cache.logger.value.logObjectDebug(
            "Found ${t.size} contacts using ${identities.size} identities.",
            null
        )
        // This stage runs last, so it replaces any personal or sms entry with the same jid; within
        // the list, the later contact wins.
        t.forEach { cache.contactsByJid[it.jid] = it }
    }
}
