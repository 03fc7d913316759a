package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

interface AddContactsToEmptyNameChatUseCase {
    /**
     * The emitted value is star-projected; callers must cast it to use any data.
     */
    fun addContactsToEmptyNameChat(chat: Chat, contactsCache: IContactsCache): Single<*>
}
