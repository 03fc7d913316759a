/*
 * Looks up a contact by JID after filtering out null or unassigned JIDs, which produce an empty
 * Optional without touching the repository or cache. The repository variant returns a Single
 * through asSafeOptional, and the cache variant wraps a nullable lookup result directly.
 */
@file:JvmName("ContactRepositoryExtensions")

package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.Single
import java.util.Optional
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.utils.messaging.JidUtils

fun IContactRepository.findContactSingle(jid: String?): Single<Optional<Contact>> {
    return if (jid != null && JidUtils.isAssignedJid(jid)) {
        getContact(jid).asSafeOptional()
    } else {
        Single.just(Optional.empty())
    }
}

fun IContactsCache.findContactOptional(jid: String?): Optional<Contact> {
    return if (jid != null && JidUtils.isAssignedJid(jid)) {
        Optional.ofNullable(getContact(jid))
    } else {
        Optional.empty()
    }
}
