/*
 * Resends messages left unsent once an XMPP connection is available, then reconnects. The drafts
 * Single feeds a flatMap: an empty list completes at once, otherwise the messages are sent over
 * the delivered connection, incoming status updates are applied to the chat repository while sent
 * ids remain pending, and only then is connect() called. Subscription starts on the IO scheduler.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableTakeWhile
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import org.jivesoftware.smack.AbstractXMPPConnection

@StabilityInferred(parameters = 0)
class ResendMessagesInteractor(
    val chatRepository: IChatRepository,
    val messagingConnectionRepository: IMessagingConnectionRepository,
    val xmppMessagesRepository: IXmppMessagesRepository,
    val contactRepository: IContactRepository
) : IResendMessagesInteractor {

    override fun resendMessages(): Completable {
        // Only the Single is obtained here; the drafts themselves are read when the returned
        // Completable is subscribed.
        val notSentMessages = chatRepository.getDrafts()
        val resend = Function<List<Message>, CompletableSource> { messages ->
            if (messages.isEmpty()) {
                // No drafts means no connection lookup, no waiting for statuses and no connect()
                // call.
                CompletableEmpty.INSTANCE
            } else {
                val sendMessages = SingleDoOnSuccess(
                    messagingConnectionRepository.observeConnectionState() as Single<AbstractXMPPConnection>,
                    Consumer<AbstractXMPPConnection> { connection ->
                        for (message in messages) {
                            // Messages go out in list order over the delivered connection before
                            // any status update is observed.
                            xmppMessagesRepository.sendPlainMessage(message, connection)
                        }
                    }
                )
                val waitForStatuses = SingleFlatMapObservable(
                    sendMessages,
                    Function<AbstractXMPPConnection, ObservableSource<MessageStatusUpdate>> {
                        // Messages still waiting for a status update; the stream ends once all are answered
                        val pendingIds = messages.asSequence().map { it.id }.toCollection(LinkedHashSet())
                        val statusUpdates = xmppMessagesRepository.observeIncomingMessages().flatMap(
                            Function<MessageStatusUpdate, ObservableSource<MessageStatusUpdate>> { statusUpdate ->
                                chatRepository.applyStatusUpdate(
                                    statusUpdate,
                                    contactRepository.getCurrentUserDelegate().getUserJid()
                                )
                                    .doOnComplete(MessagingTaskAction(3, statusUpdate, pendingIds))
                                    .toSingleDefault(statusUpdate)
                                    .toObservable()
                            },
                            Int.MAX_VALUE
                        )
                        // The predicate sees each update after its doOnComplete action has run, so
                        // the update that leaves the set empty ends the stream; if it never
                        // empties, the stream lasts as long as observeIncomingMessages.
                        ObservableTakeWhile(statusUpdates, Predicate<MessageStatusUpdate> { !pendingIds.isEmpty() })
                    }
                )
                // Updates are discarded; connect() runs only after the wait completes, and an
                // earlier error skips it and fails the Completable.
                waitForStatuses.ignoreElements()
                    .andThen(messagingConnectionRepository.connect())
            }
        }
        return SingleFlatMapCompletable(notSentMessages, resend).subscribeOn(Rx3Schedulers.ioScheduler)
    }
}
