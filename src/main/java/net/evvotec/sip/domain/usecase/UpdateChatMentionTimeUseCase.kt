/*
 * Updates a chat's mention time from the given message and completes without a value once the
 * update is done.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message

interface UpdateChatMentionTimeUseCase {

    fun updateChatMentionTime(chat: Chat, message: Message): Completable
}
