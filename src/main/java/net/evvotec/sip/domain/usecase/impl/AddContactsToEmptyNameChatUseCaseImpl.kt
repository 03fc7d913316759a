/*
 * Chooses how many members to resolve for a chat depending on whether it already has a name, and
 * delegates both cases to AddContactsAndRestrictionsToChatUseCase.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase

@UserScope
class AddContactsToEmptyNameChatUseCaseImpl(
    private val addContactsAndRestrictionsToChatUseCase: AddContactsAndRestrictionsToChatUseCase,
) : AddContactsToEmptyNameChatUseCase {

    override fun addContactsToEmptyNameChat(
        chat: Chat,
        cache: IContactsCache?,
    ): Single<ChatWithContact> {
        // A null or blank name resolves every JID in chat.memberJids. A named chat passes an empty
        // member list, so only the chat contact of a non-group chat is looked up before
        // restrictions are applied.
        return if (chat.name.isNullOrBlank()) {
            addContactsAndRestrictionsToChatUseCase.addContactsAndRestrictionsToChat(
                chat,
                cache,
            )
        } else {
            addContactsAndRestrictionsToChatUseCase.addContactsWithRestrictions(
                chat = chat,
                memberJids = emptyList(),
                cache = cache,
            )
        }
    }
}
