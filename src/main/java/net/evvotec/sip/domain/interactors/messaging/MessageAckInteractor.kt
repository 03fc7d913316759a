/*
 * Sends a displayed report for one received message, then clears the chat's notification and
 * releases the messaging connection, exposed as one RxJava 2 Completable built from a Publisher.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.Completable
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository

class MessageAckInteractor(
    private val messagingConnectionRepository: IMessagingConnectionRepository,
    private val xmppMessagesRepository: IXmppMessagesRepository,
    private val notificationsRepository: INotificationsRepository,
) : IMessageAckInteractor {

    /**
     * The steps run strictly in order: obtain connection, send report, cancel notification,
     * release connection. An error while obtaining the connection or sending stops the chain
     * before the later steps. The notification id is chatJid.hashCode(), so every message of one
     * chat maps to the same id.
     */
    override fun ackMessage(stanzaId: String, chatJid: String, isGroupChat: Boolean): Completable =
        Completable.fromPublisher(messagingConnectionRepository.getConnection()
            .doOnSuccess { connection ->
                // The message is reported displayed over the connection.
                xmppMessagesRepository.sendMessage(stanzaId, chatJid, isGroupChat, connection)
            }
            .ignoreElement()
            .andThen(io.reactivex.rxjava3.core.Completable.fromAction { notificationsRepository.cancelNotification(chatJid.hashCode()) })
            .andThen(messagingConnectionRepository.releaseConnection())
            .toFlowable<Any>())
}
