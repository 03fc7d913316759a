/*
 * Declares operations that resolve a chat's contacts into a ChatWithContact. Each works either on
 * the chat's own participants or on a given member collection, and can optionally take a contacts
 * cache as its source.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

interface AddContactsToChatUseCase {
    fun addContactsWithCache(chat: Chat, contacts: IContactsCache?): Single<ChatWithContact>
    fun addContactsToChat(chat: Chat): Single<ChatWithContact>
    fun addMembersWithCache(
        chat: Chat,
        members: Collection<String>,
        contacts: IContactsCache?
    ): Single<ChatWithContact>

    fun addMembersToChat(chat: Chat, members: Collection<String>): Single<ChatWithContact>
}
