/*
 * User-scoped holder of the context, mappers and repositories used for message notifications. Its
 * method rewrites, in place, the body of the notification entry that matches an edited or removed
 * message, so callers then rebuild the notification from the same collection.
 */
package net.evvotec.sip.data.model.notifications.builders

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.MessageEdited
import net.evvotec.sip.domain.model.messaging.MessageRemoved
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper

@UserScope
class MessageNotificationsBuilder(
    val context: Context,
    val notificationsDataMapper: NotificationsDataMapper,
    val uiChatContactsMapper: UiChatContactsMapper?,
    val countryCodeRepository: ICountryCodeRepository?
) {

    /**
     * Applies an edit or a removal to the shown notification of the same message. Returns false
     * when no notification holds that message.
     */
    fun updateMessageNotification(
        notificationData: Collection<MessageNotificationData>,
        messageUpdate: MessageUpdate
    ): Boolean {
        // Only the first entry whose originalMessageId equals the update's stanzaId is changed; an
        // empty collection or no match returns false at once.
        val data = notificationData.firstOrNull { it.originalMessageId == messageUpdate.stanzaId } ?: return false
        // An edit with no message or a null body returns false and leaves the entry untouched; a
        // removal puts a localized placeholder in the body; any other update kind returns false.
        when (messageUpdate) {
            is MessageEdited -> data.messageBody = messageUpdate.message?.body ?: return false
            is MessageRemoved -> data.messageBody = context.getString(R.string.message_notification_removed)
            else -> return false
        }
        return true
    }
}
