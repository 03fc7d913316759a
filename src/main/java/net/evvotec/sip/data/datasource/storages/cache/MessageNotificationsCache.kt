/*
 * Groups notifications by chat JID in insertion-ordered sets, so an equal notification added twice
 * is kept once. Whenever addNotification gets a user JID, that chat's set is trimmed to its latest
 * entries.
 */
package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.di.application.user.UserScope

@UserScope
class MessageNotificationsCache : IMessageNotificationsCache {

    private val notificationsByChat = mutableMapOf<String, MutableSet<MessageNotificationData>>()

    override fun addNotification(data: MessageNotificationData, userJid: String?) {
        val notifications = notificationsByChat.getOrPut(data.chatJid) { mutableSetOf() }
        notifications.add(data)

        if (userJid != null) {
            // Keeps the latest run of notifications from other senders, plus any own ones after it.
            var otherSenderFound = false
            // Walks from the end. Own entries are kept until the first entry from another sender,
            // and then other-sender entries are kept until an own one stops the walk. For senders
            // A, me, B, B, me, me with userJid me, the result is B, B, me, me.
            val trimmed = notifications.toList().takeLastWhile {
                if (otherSenderFound) {
                    it.userJid != userJid
                } else {
                    otherSenderFound = it.userJid != userJid
                    true
                }
            }

            notificationsByChat[data.chatJid] = trimmed.toMutableSet()
        }
    }

    override fun hasUnreadNotifications(chatJid: String): Boolean {
        return notificationsByChat[chatJid]?.any { it.isDoNotNotify } ?: false
    }

    override fun clearAll() {
        notificationsByChat.clear()
    }

    override fun removeNotifications(chatJid: String) {
        notificationsByChat.remove(chatJid)
    }

    override fun getChatJids(): Collection<String> = notificationsByChat.keys

    override fun getNotifications(chatJid: String): Collection<MessageNotificationData> =
        notificationsByChat[chatJid].orEmpty()
}
