package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

/**
 * Every method returns SingleFlatMap, so each implementation must end with flatMap; changing that
 * last operator changes this interface.
 */
interface AddContactsAndRestrictionsToChatUseCase {
    fun addContactsAndRestrictionsToChat(chat: Chat, contactsCache: IContactsCache): SingleFlatMap<*>
    fun applyRestrictionsToChat(chat: Chat): SingleFlatMap<*>
    fun addContactsWithRestrictions(chat: Chat, contacts: Collection<*>, contactsCache: IContactsCache): SingleFlatMap<*>
    fun addRestrictedContacts(chat: Chat, contacts: Collection<*>): SingleFlatMap<*>
}
