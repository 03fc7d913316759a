package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.usecase.IsConferenceJidUseCase
import net.evvotec.sip.domain.usecase.IsSmsJidUseCase

class ContactsCacheProvider(
    private val contactRepository: IContactRepository,
    private val isSmsJidUseCase: IsSmsJidUseCase,
    private val isConferenceJidUseCase: IsConferenceJidUseCase
) : IContactsCacheProvider {

    /**
     * One EmptyContactsCache instance is shared by all users of this class.
     */
    companion object {
        val emptyCache = EmptyContactsCache()
    }

    /**
     * Pairs pass the ContactMapperFunction filter before mapping. When keys repeat, toMap keeps
     * the last pair.
     */
    override fun createCache(
        vararg pairs: Pair<String, Contact>
    ): SimpleContactsCache {
        return SimpleContactsCache(
            pairs.asSequence()
                .filter(ContactMapperFunction(2))
                .map(ContactMapperFunction(3))
                .toMap()
        )
    }

    /**
     * Each call builds a new, empty ContactsCache, so callers never share cached contacts.
     */
    override fun getCache(): ContactsCache {
        return ContactsCache(
            contactRepository = contactRepository,
            isSmsJidUseCase = isSmsJidUseCase,
            isConferenceJidUseCase = isConferenceJidUseCase
        )
    }
}
