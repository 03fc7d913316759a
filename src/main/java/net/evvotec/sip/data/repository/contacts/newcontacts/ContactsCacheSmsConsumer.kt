/*
 * Stores the results of the sms stage of ContactsCache.clear() after logging the found and
 * requested counts.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.contact.newcontact.Contact

internal class ContactsCacheSmsConsumer(
    private val cache: ContactsCache,
    val smsJids: ArrayList<String>
) : Consumer<Map<String, Contact>> {
    override fun accept(t: Map<String, Contact>) {
        cache.logger.value.logObjectDebug(
            "Found ${t.size} sms contacts from requested ${smsJids.size}.",
            null
        )
        // putAll replaces personal-stage entries with the same key; the identity stage can later
        // replace these in turn.
        cache.contactsByJid.putAll(t)
    }
}
