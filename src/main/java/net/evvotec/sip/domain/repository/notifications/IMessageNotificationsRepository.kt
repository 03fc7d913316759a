/*
 * Contract for showing, updating and filtering message notifications. Showing and updating both
 * take a MessageNotificationContent and hand back RxJava Completable operators. shouldNotify
 * decides synchronously for one Message. handleMessageUpdate pairs an update with the current
 * unread count and returns a Single flatMap. updateChatNotification targets one chat by its jid,
 * with a flag to ignore unread notifications.
 */
package net.evvotec.sip.domain.repository.notifications

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageNotificationContent
import net.evvotec.sip.domain.model.messaging.MessageUpdate

interface IMessageNotificationsRepository {

    fun showNotification(notificationContent: MessageNotificationContent): SingleFlatMapCompletable<*>

    fun updateNotification(notificationContent: MessageNotificationContent): SingleFlatMapCompletable<*>

    fun updateChatNotification(chatJid: String, ignoreUnreadNotifications: Boolean)

    fun shouldNotify(message: Message): Boolean

    fun handleMessageUpdate(messageUpdate: MessageUpdate, unreadCount: Int): SingleFlatMap<*, *>
}
