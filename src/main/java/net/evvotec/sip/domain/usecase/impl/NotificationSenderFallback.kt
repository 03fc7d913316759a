/*
 * Error fallback for notification content. Whatever the throwable, it swaps in a generic
 * unknown-sender identity and returns the same content object it was built with, so the
 * notification can still be shown.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.notifications.NotificationSenderInfo

internal class NotificationSenderFallback(
    private val content: ShowMessageNotificationUseCaseImpl.NotificationContent,
    private val useCase: ShowMessageNotificationUseCaseImpl,
    private val message: Message
) : Function<Throwable, ShowMessageNotificationUseCaseImpl.NotificationContent> {
    override fun apply(t: Throwable): ShowMessageNotificationUseCaseImpl.NotificationContent {
        // The message's plain and HTML text are passed as format arguments to the string resource,
        // the result is trimmed, and the other two fields stay null.
        val sender = NotificationSenderInfo(
            useCase.context.getString(
                R.string.noti_message_unknown_sender_name,
                message.plainText,
                message.htmlText
            ).trim(),
            null,
            null
        )
        content.messageSender = sender
        return content
    }
}
