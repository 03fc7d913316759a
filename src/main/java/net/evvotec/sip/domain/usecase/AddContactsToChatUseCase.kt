package net.evvotec.sip.domain.usecase

import io.reactivex.internal.operators.single.SingleOnErrorReturn
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

/**
 * Results are SingleOnErrorReturn, so errors are mapped to a value rather than propagated. Cache
 * parameters may be null.
 */
interface AddContactsToChatUseCase {
    fun addContactsWithCache(chat: Chat, contacts: IContactsCache?): SingleOnErrorReturn<ChatWithContact>
    fun addContactsToChat(chat: Chat): SingleOnErrorReturn<ChatWithContact>
    fun addMembersWithCache(
        chat: Chat,
        members: Collection<String>,
        contacts: IContactsCache?
    ): SingleOnErrorReturn<ChatWithContact>

    fun addMembersToChat(chat: Chat, members: Collection<String>): SingleOnErrorReturn<ChatWithContact>
}
