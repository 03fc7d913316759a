package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

interface AddContactsToEmptyNameChatUseCase {
    /**
     * With no cache, contacts are looked up through the repository.
     */
    fun addContactsToEmptyNameChat(chat: Chat, cache: IContactsCache?): Single<ChatWithContact>
}
