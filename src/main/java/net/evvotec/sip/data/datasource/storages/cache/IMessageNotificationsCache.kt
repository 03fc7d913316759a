/*
 * Declares a per-chat store of message notifications: adding, querying by chat, listing the chats
 * that have entries, and removing one chat or all.
 */
package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.data.model.notifications.MessageNotificationData

interface IMessageNotificationsCache {
    fun addNotification(data: MessageNotificationData, userJid: String?)
    fun hasUnreadNotifications(chatJid: String): Boolean
    fun clearAll()
    fun removeNotifications(chatJid: String)
    fun getChatJids(): Collection<String>
    fun getNotifications(chatJid: String): Collection<MessageNotificationData>
}
