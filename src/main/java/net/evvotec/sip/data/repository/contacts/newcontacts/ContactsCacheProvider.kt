/*
 * Builds contact caches: a shared empty cache, a fixed cache from key-value pairs, or a
 * repository-backed ContactsCache. Each getCache call makes a new ContactsCache, and
 * createCache(jids) only adds the jids, so the caller still runs clear() before lookups find
 * anything.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.usecase.IsConferenceJidUseCase
import net.evvotec.sip.domain.usecase.IsSmsJidUseCase

class ContactsCacheProvider(
    private val contactRepository: IContactRepository,
    private val isSmsJidUseCase: IsSmsJidUseCase,
    private val isConferenceJidUseCase: IsConferenceJidUseCase
) : IContactsCacheProvider {

    companion object {
        @JvmField
        val emptyCache: IContactsCache = EmptyContactsCache()
    }

    override fun createCache(
        vararg pairs: Pair<*, *>
    ): IContactsCache {
        return SimpleContactsCache(
            pairs.asSequence()
                .filter { ContactMapperFunction(2)(it) as Boolean }
                .map { ContactMapperFunction(3)(it) as Pair<String, Contact> }
                .toMap()
        )
    }

    override fun getCache(): ContactsCache {
        return ContactsCache(
            contactRepository = contactRepository,
            isSmsJidUseCase = isSmsJidUseCase,
            isConferenceJidUseCase = isConferenceJidUseCase
        )
    }

    override fun createCache(jids: Collection<String>): IContactsCache {
        return getCache().apply { addJids(jids) }
    }
}
