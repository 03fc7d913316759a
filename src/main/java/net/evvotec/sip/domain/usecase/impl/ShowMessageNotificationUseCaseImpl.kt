package net.evvotec.sip.domain.usecase.impl

import android.content.Context
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import javax.inject.Inject
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageNotificationContent
import net.evvotec.sip.domain.model.notifications.NotificationSenderInfo
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase

/**
 * Builds a chat message notification (sender, chat name, unread count, mention) and hands it to
 * the message notifications repository. The second argument is the current user's JID; the third
 * marks a notification shown in answer to a fast reply.
 */
class ShowMessageNotificationUseCaseImpl @Inject constructor(
    val context: Context,
    private val contactRepository: IContactRepository,
    private val chatRepository: IChatRepository,
    private val featuresRepository: IFeaturesRepository,
    private val messageNotificationsRepository: IMessageNotificationsRepository,
    private val notificationContentFactory: NotificationContentFactory,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase
) : ShowMessageNotificationUseCase {

    class NotificationContent(val message: Message) {
        var chatName: String? = null
        var messageSender: NotificationSenderInfo? = null
        var unreadMessageCount: Int = 0
    }

    class NotificationContentFactory @Inject constructor() {
        fun create(message: Message): NotificationContent = NotificationContent(message)
    }

    override fun showMessageNotification(message: Message, text: String?, onGroupChatSilenced: Boolean): CompletablePeek {
        val content = notificationContentFactory.create(message)
        val userJid = text ?: ""
        val isMentioned = userJid.isNotEmpty() && message.mentionIdentities.contains(userJid)
        val completable = getSingleContactByJidUseCase.getSingleContactByJid(message.userJid)
            .map { contact ->
                content.messageSender = NotificationSenderInfo(contact.displayName, null, null)
                content
            }
            .onErrorReturn(NotificationSenderFallback(content, this, message))
            .flatMap { c ->
                chatRepository.getChatIdForNumber(message.chatJid, userJid)
                    .map { chat -> c.chatName = chat.name; c }
                    .onErrorReturnItem(c)
            }
            .flatMap { c ->
                chatRepository.queryUnreadCount(message.chatJid)
                    .map { count -> c.unreadMessageCount = count; c }
                    .onErrorReturnItem(c)
            }
            .flatMapCompletable { c ->
                messageNotificationsRepository.showNotification(
                    MessageNotificationContent(
                        message, c.chatName, c.messageSender, c.unreadMessageCount,
                        emptyList<Any>(), isMentioned, onGroupChatSilenced
                    )
                )
            }
        return CompletablePeek(
            completable,
            Functions.emptyConsumer(),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        )
    }
}
