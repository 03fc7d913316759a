/*
 * Bundles what one chat's message notification shows: its messages, unread count, current user,
 * photos keyed by string, and the fast-reply and do-not-notify flags.
 */
package net.evvotec.sip.data.model.notifications.builders

import androidx.core.graphics.drawable.IconCompat
import net.evvotec.sip.data.model.notifications.MessageNotificationData

data class DisplayMessageNotificationContent(
    val chatJid: String,
    val notificationsData: Collection<MessageNotificationData>,
    val unreadCount: Int,
    val currentUserName: String?,
    val currentUserJid: String?,
    val photos: Map<String, IconCompat>,
    val withFastReply: Boolean,
    val doNotNotify: Boolean
)
