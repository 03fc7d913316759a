package net.evvotec.sip.domain.repository.contacts.newcontacts

import kotlin.Pair

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCache

interface IContactsCacheProvider {
    fun getCache(): ContactsCache
    /**
     * Takes a vararg, so calling it with no pairs is allowed.
     */
    fun createCache(vararg delegates: Pair<*, *>): IContactsCache

    /**
     * A cache for the given jids; their contacts are loaded when clear() is subscribed.
     */
    fun createCache(jids: Collection<String>): IContactsCache
}
