/*
 * Sends a fast reply over a messaging connection and then waits for what follows it in the same
 * chat. sendFastReply takes the connection from the connection-state stream, sends the reply and
 * disconnects. Alongside this it waits for an unread message from the chat to store and notify,
 * and for a status update on the reply. If any of this fails, a fallback keeps waiting and
 * disconnects. Only after that work completes does it call connect().
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.ReplyMessage
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository
import org.jivesoftware.smack.AbstractXMPPConnection
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase
import net.evvotec.sip.utils.rx.Rx3Schedulers
import java.util.concurrent.TimeUnit

class FastReplyInteractor(
    private val chatRepository: IChatRepository,
    private val messagingConnectionRepository: IMessagingConnectionRepository,
    @JvmField val xmppMessagesRepository: IXmppMessagesRepository,
    private val contactRepository: IContactRepository,
    private val showMessageNotificationUseCase: ShowMessageNotificationUseCase,
    private val appConfigRepository: IAppConfigRepository
) : IFastReplyInteractor {
    override fun sendFastReply(replyMessage: ReplyMessage): Completable {
        return messagingConnectionRepository.observeConnectionState()
            .flatMapCompletable { connection ->
                val chatJid = replyMessage.chatJid
                // Each wait builds its own subscription to the repository streams, so the fallback
                // below listens again from scratch.
                val waitForMessageCompletable = waitForMessage(chatJid)
                val waitForStatus = waitForNotSentStatus(chatJid)
                // Whichever comes first: the delayed NOT_SENT status or a SENT / SEND_ERROR status
                val waitForStatusTimeoutAndMessage = Single.amb(
                    listOf(
                        waitForStatus
                            .delay(REPLY_TIMEOUT, TimeUnit.MILLISECONDS, Rx3Schedulers.getComputationScheduler()),
                        xmppMessagesRepository.observeIncomingMessages()
                            .subscribeOn(Rx3Schedulers.getComputationScheduler())
                            .filter {
                                // Only updates for this chat that have isIncoming set are matched,
                                // and only with a SENT or SEND_ERROR status.
                                it.chatJid == chatJid && it.isIncoming && (it.status == MessageStatus.SENT || it.status == MessageStatus.SEND_ERROR)
                            }
                            .flatMapSingle { statusUpdate -> chatRepository.saveStatusUpdate(statusUpdate).toSingleDefault(statusUpdate) }
                            .take(1)
                            .singleOrError()
                    )
                )
                    .flatMapCompletable {
                        // NOT_SENT reaches here only when that delayed branch won the race. It is
                        // stored again as SEND_ERROR with the same id, chat, time, flag and
                        // exception.
                        if (it.status == MessageStatus.NOT_SENT) {
                            val notSentStatus = MessageStatusUpdate(
                                it.messageId,
                                it.chatJid,
                                MessageStatus.SEND_ERROR,
                                it.timeStamp,
                                it.isIncoming,
                                it.exception
                            )
                            // Converting to a Single and dropping the value leaves just the save's
                            // completion or error.
                            chatRepository.saveStatusUpdate(notSentStatus).toSingleDefault(notSentStatus).ignoreElement()
                        } else {
                            Completable.complete()
                        }
                    }
                // A connection that is not an AbstractXMPPConnection makes the cast throw inside
                // fromAction. That error fails this Completable, and disconnect is then skipped.
                val sendAndStopConnection = Completable.fromAction { xmppMessagesRepository.sendReply(replyMessage, connection as AbstractXMPPConnection) }
                    .andThen(Completable.fromAction { messagingConnectionRepository.disconnect() })
                // mergeArray completes only when all three complete. An error from any one ends
                // the merge and disposes the others.
                Completable.mergeArray(waitForMessageCompletable, waitForStatusTimeoutAndMessage, sendAndStopConnection)
            }
            .onErrorResumeNext {
                Completable.mergeArray(
                    waitForMessage(replyMessage.chatJid),
                    waitForNotSentStatus(replyMessage.chatJid).ignoreElement(),
                    Completable.fromAction { messagingConnectionRepository.disconnect() }
                )
            }
            .andThen(messagingConnectionRepository.connect())
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    private fun waitForMessage(chatJid: String): Completable {
        // The user JID is read when the Completable is built, not when it is subscribed.
        val userJID = contactRepository.getCurrentUserDelegate().getUserJid()
        return xmppMessagesRepository.observeMessageErrors()
            .subscribeOn(Rx3Schedulers.getComputationScheduler())
            .filter {
                // Only the first unread error message for this chat is stored, and then notified
                // with the flag true.
                it.chatJid == chatJid && !it.isRead
            }
            .take(1)
            .flatMapCompletable { message ->
                chatRepository.storeMessage(userJID, message)
                    .flatMapCompletable {
                        showMessageNotificationUseCase.showMessageNotification(message, userJID, true)
                    }
            }
    }

    /**
     * singleOrError fails if the stream completes without a matching update, and that error fails
     * the caller's merge or race.
     */
    private fun waitForNotSentStatus(chatJid: String): Single<MessageStatusUpdate> {
        return xmppMessagesRepository.observeIncomingMessages()
            .subscribeOn(Rx3Schedulers.getComputationScheduler())
            .filter {
                it.chatJid == chatJid && it.isIncoming && it.status == MessageStatus.NOT_SENT
            }
            .flatMapSingle { statusUpdate -> chatRepository.saveStatusUpdate(statusUpdate).toSingleDefault(statusUpdate) }
            .take(1)
            .singleOrError()
    }

    companion object {
        /**
         * This is in milliseconds: the NOT_SENT result is held 30 seconds, leaving time for a SENT
         * or SEND_ERROR update to win first.
         */
        private const val REPLY_TIMEOUT = 30000L
    }
}
