package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.Completable
import net.evvotec.sip.domain.model.messaging.ChatMessageReadStatus
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository

class MessageAckInteractor(
    private val messagingConnectionRepository: IMessagingConnectionRepository,
    private val xmppMessagesRepository: IXmppMessagesRepository,
    private val notificationsRepository: INotificationsRepository,
) : IMessageAckInteractor {

    /**
     * Notification dismissal and connection release run after the connection step for incoming and
     * outgoing alike; an error in that step skips both.
     */
    override fun ackMessage(jid: String, messageId: String, isIncoming: Boolean): Completable =
        messagingConnectionRepository.getConnection()
            .doOnSuccess { connection ->
                if (isIncoming) {
                    // Only incoming messages are marked read locally and reported READ over the
                    // connection.
                    xmppMessagesRepository.markAsRead(jid, true)
                    connection.sendMessageReadStatus(jid, messageId, ChatMessageReadStatus.READ)
                }
            }
            .ignoreElement()
            .andThen(Completable.fromAction { notificationsRepository.dismissNotification(messageId) })
            .andThen(messagingConnectionRepository.releaseConnection())
}
