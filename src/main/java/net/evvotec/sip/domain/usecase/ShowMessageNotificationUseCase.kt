/*
 * Shows a notification for a message, with optional text and a flag for silenced group chats, and
 * returns the completion as a CompletablePeek.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import net.evvotec.sip.domain.model.messaging.Message

interface ShowMessageNotificationUseCase {

    fun showMessageNotification(message: Message, text: String?, onGroupChatSilenced: Boolean) : CompletablePeek
}
