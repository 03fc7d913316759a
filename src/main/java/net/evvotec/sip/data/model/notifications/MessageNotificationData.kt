/*
 * Holds what a notification needs for one chat message. Instances sort by timestamp and are equal
 * when originalMessageId and chatJid match. Because of this, messageBody, subType and contactName
 * can be changed in place without moving an entry in a set or map.
 */
package net.evvotec.sip.data.model.notifications

import java.io.Serializable

class MessageNotificationData(
    val userJid: String,
    val originalMessageId: String,
    val chatJid: String,
    var messageBody: String?,
    val senderName: String?,
    val timestamp: Long,
    val isFastReplyEnabled: Boolean,
    var subType: NotificationMessageSubType?,
    val fallbackTitle: String,
    val isDoNotNotify: Boolean,
    var contactName: String,
    val photoUri: String?,
    val notificationTag: String?
) : Comparable<MessageNotificationData>, Serializable {

    /**
     * Orders oldest first: a timestamp of 100 sorts before 200, and equal timestamps compare as 0.
     */
    override fun compareTo(other: MessageNotificationData): Int =
        timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MessageNotificationData::class.java != other.javaClass) return false

        other as MessageNotificationData

        return !(originalMessageId != other.originalMessageId || chatJid != other.chatJid)
    }

    override fun hashCode(): Int {
        var result = originalMessageId.hashCode()
        result = 31 * result + chatJid.hashCode()
        return result
    }
}
