/*
 * Manages a per-message background job for status updates, keyed by message id in the interactor's
 * pendingDisposables map. Mode 0 starts the job through MessagingDispatcherMapper mode 4 and
 * registers its observer. Mode 1 is attached with doFinally to drop the map entry when the job
 * ends. Mode 2 is the completion callback that logs success, and failures go to
 * NotSentTimerErrorHandler.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sipdata.utils.log.Logger;

// Mode 0 starts the not-sent message timer, mode 1 forgets it, other modes log its completion.
public final class NotSentMessageTimerAction implements Action {

    public final int mode;
    public final MessagingDispatcherInteractor interactor;
    public final MessageStatusUpdate update;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.mode) {
            case 0:
                MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
                MessageStatusUpdate messageStatusUpdate = this.update;
                MessageStatus messageStatus = messageStatusUpdate.status;
                // SEND_ERROR and NOT_SENT both mark that a resend is needed, but only NOT_SENT
                // goes on to start the job. Other statuses do nothing.
                if (messageStatus == MessageStatus.SEND_ERROR || messageStatus == MessageStatus.NOT_SENT) {
                    messagingDispatcherInteractor.needsResend = true;
                    MessageStatus messageStatus2 = MessageStatus.NOT_SENT;
                    if (messageStatus == messageStatus2) {
                        String messageId = messageStatusUpdate.messageId;
                        String message = "MessagingDispatcherInteractor.startNotSentMessageTimerIfNeeded() [NotSentMessageTimer created for messageId:" + messageId + ", chatJid:" + messageStatusUpdate.chatJid + "]";
                        messagingDispatcherInteractor.logger.d(message, null);
                        Single just = Single.just(messageStatusUpdate);
                        MessagingDispatcherMapper getChatFunction = new MessagingDispatcherMapper(messagingDispatcherInteractor, 4);
                        // doFinally fires on completion, error or disposal, so the map entry is
                        // removed however the job ends. The work runs on the background scheduler.
                        Completable completable = new SingleFlatMapCompletable(just, getChatFunction)
                                .doFinally(new NotSentMessageTimerAction(messagingDispatcherInteractor, messageStatusUpdate, 1))
                                .subscribeOn(Rx3Schedulers.background());
                        NotSentMessageTimerAction completedAction = new NotSentMessageTimerAction(messagingDispatcherInteractor, messageStatusUpdate, 2);
                        NotSentTimerErrorHandler errorHandler = new NotSentTimerErrorHandler(messagingDispatcherInteractor, messageStatusUpdate);
                        // CallbackCompletableObserver takes the error consumer first and the
                        // completion action second.
                        CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, completedAction);
                        // Subscribing starts the work asynchronously, so run returns without
                        // waiting for it.
                        completable.subscribe(observer);
                        // Replaces and disposes a timer already running for the same message
                        RxExtensions.disposeSafely((Disposable) messagingDispatcherInteractor.pendingDisposables.remove(messageId));
                        // Storing the observer lets a later update for the same message dispose it
                        // through the removal above.
                        messagingDispatcherInteractor.pendingDisposables.put(messageId, observer);
                    }
                }
                return;
            case 1:
                // Only the entry is removed and the observer is not disposed, because doFinally
                // calls this after the job has already ended.
                this.interactor.pendingDisposables.remove(this.update.messageId);
                return;
            default:
                Logger logger = this.interactor.logger;
                logger.d("MessagingDispatcherInteractor.startNotSentMessageTimerIfNeeded() [NotSentMessageTimer work completed for messageId:" + this.update.messageId + ", chatJid:" + this.update.chatJid + "]", null);
                return;
        }
    }

    public NotSentMessageTimerAction(MessagingDispatcherInteractor messagingDispatcherInteractor, MessageStatusUpdate messageStatusUpdate, int i2) {
        this.mode = i2;
        this.interactor = messagingDispatcherInteractor;
        this.update = messageStatusUpdate;
    }
}
