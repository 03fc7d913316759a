/*
 * Adds restriction flags to a chat's restrictions collection based on the contacts taking part,
 * then emits the same ChatWithContact object it was given. Only REGULAR mode chats are changed,
 * and chats in any other mode pass through untouched. Nothing here removes entries from
 * restrictions, so flags already on the chat stay.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.isNotChatBot
import net.evvotec.sip.domain.model.contact.newcontact.isValidActiveDirectoryContact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Chat.Restrictions.ADD_TO_CHANNEL_NOT_ALLOWED
import net.evvotec.sip.domain.model.messaging.Chat.Restrictions.ATTACHMENTS_NOT_ALLOWED
import net.evvotec.sip.domain.model.messaging.Chat.Restrictions.EDIT_NOT_ALLOWED
import net.evvotec.sip.domain.model.messaging.Chat.Restrictions.PRESENCE_NOT_ALLOWED
import net.evvotec.sip.domain.model.messaging.Chat.Restrictions.REACTIONS_NOT_ALLOWED
import net.evvotec.sip.domain.model.messaging.Chat.Restrictions.REPLIES_NOT_ALLOWED
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.usecase.ApplyParticipantRestrictionsToChatUseCase

@UserScope
class ApplyParticipantRestrictionsToChatUseCaseImpl : ApplyParticipantRestrictionsToChatUseCase {

    override fun applyParticipantRestrictions(
        chatWithContact: ChatWithContact,
        participants: List<Contact>,
    ): Single<ChatWithContact> {
        val chat = chatWithContact.chat
        // The participants checked are the list passed in, not anything read back from
        // chatWithContact.
        if (chat.mode == ChatMode.REGULAR) {
            participants.forEach { participant ->
                if (!participant.isValidActiveDirectoryContact) {
                    chat.restrictions.add(PRESENCE_NOT_ALLOWED)
                }

                // A participant for whom isNotChatBot is false blocks attachments.
                if (!participant.isNotChatBot) {
                    chat.restrictions.add(ATTACHMENTS_NOT_ALLOWED)
                }

                // A participant of type CHAT_BOT adds the reactions, edit, replies and
                // add-to-channel restrictions through this check and the next three. A single such
                // participant is enough to restrict the whole chat.
                if (participant.type == Contact.Type.CHAT_BOT) {
                    chat.restrictions.add(REACTIONS_NOT_ALLOWED)
                }

                if (participant.type == Contact.Type.CHAT_BOT) {
                    chat.restrictions.add(EDIT_NOT_ALLOWED)
                }

                if (participant.type == Contact.Type.CHAT_BOT) {
                    chat.restrictions.add(REPLIES_NOT_ALLOWED)
                }

                if (participant.type == Contact.Type.CHAT_BOT) {
                    chat.restrictions.add(ADD_TO_CHANNEL_NOT_ALLOWED)
                }

                if (chat.restrictions.size == Chat.Restrictions.values().size) {
                    return@forEach
                }
            }
        }

        return Single.just(chatWithContact)
    }
}
