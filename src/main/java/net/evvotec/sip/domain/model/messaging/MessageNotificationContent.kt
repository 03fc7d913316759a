/*
 * Bundles a message with the chat, sender and unread-count details and the mention and fast-reply
 * flags used to build its notification.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.model.notifications.NotificationSenderInfo

data class MessageNotificationContent(
    val message: Message,
    val chatName: String?,
    val sender: NotificationSenderInfo?,
    val unreadMessageCount: Int,
    val participants: Collection<*>,
    val isMentioned: Boolean,
    val isFastReplyResponse: Boolean
)
