package net.evvotec.sip.domain.repository.contacts.newcontacts

import kotlin.Pair

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCache

interface IContactsCacheProvider {
    fun getCache(): ContactsCache
    /**
     * Takes a vararg, so calling it with no pairs is allowed.
     */
    fun createCache(vararg delegates: Pair<*, *>): IContactsCache
}
