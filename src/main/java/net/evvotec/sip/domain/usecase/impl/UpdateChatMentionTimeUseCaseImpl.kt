/*
 * Raises a chat's mention time when a message mentions the current user, then saves that new time
 * through the chat repository.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.UpdateChatMentionTimeUseCase

@UserScope
internal class UpdateChatMentionTimeUseCaseImpl(
    private val contactRepository: IContactRepository,
    private val chatRepository: IChatRepository
) : UpdateChatMentionTimeUseCase {

    override fun updateChatMentionTime(chat: Chat, message: Message): Completable {
        var mentionTimeUpdated = false
        // Only the first mention of the current user matters; the loop breaks on it whether or not
        // the time changed.
        for (mention in message.mentions) {
            if (mention?.jid == contactRepository.getCurrentUserDelegate().getUserJid()) {
                // Strict comparison: an older or equal timestamp leaves the chat untouched, and
                // nothing is written.
                if (chat.mentionTime < message.timestamp) {
                    // The chat object is changed right away, before the returned Completable is
                    // subscribed, so it holds the new time even if the write fails or never runs.
                    chat.mentionTime = message.timestamp
                    mentionTimeUpdated = true
                }
                break
            }
        }

        return if (mentionTimeUpdated) {
            chatRepository.applyMentionChange(MentionChangeUpdate(chat.jid, chat.mentionTime))
        } else {
            Completable.complete()
        }
    }
}
