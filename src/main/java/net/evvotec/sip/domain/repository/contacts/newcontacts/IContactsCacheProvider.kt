package net.evvotec.sip.domain.repository.contacts.newcontacts

import kotlin.Pair

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCache
import net.evvotec.sip.data.repository.contacts.newcontacts.SimpleContactsCache

interface IContactsCacheProvider {
    fun getCache(): ContactsCache
    /**
     * Takes a vararg, so calling it with no pairs is allowed.
     */
    fun createCache(vararg delegates: Pair<*, *>): SimpleContactsCache
}
