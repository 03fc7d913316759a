/*
 * Runs one of four small messaging steps as an RxJava 3 Action, chosen by mode, casting target and
 * argument to the types that step needs. Mode 0 publishes an upload record on the chat
 * interactor's subject, and mode 1 saves a message. Mode 2 disposes and forgets the pending
 * disposable stored under a message id. Any other mode removes a message id from a pending set
 * once its status is SENT or SEND_ERROR.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedHashSet;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.utils.TextUtil;

public final class MessagingTaskAction implements Action {
    public final int mode;
    public final Object target;
    public final Object argument;

    public MessagingTaskAction(int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ChatInteractor) this.target).uploadRecordSubject.onNext((UploadFileRecord) this.argument);
                return;
            case 1:
                ((ChatInteractor) this.target).messagingRepository.saveMessage((Message) this.argument);
                return;
            case 2:
                MessagingDispatcherInteractor messagingDispatcherInteractor = (MessagingDispatcherInteractor) this.target;
                String str = (String) this.argument;
                if (!TextUtil.isEmpty(str)) {
                    messagingDispatcherInteractor.logger.d("MessagingDispatcherInteractor.releaseNotSentMessageTimer() [messageId:" + str + "]", null);
                    // remove both takes the entry out of the map and returns it, so the Disposable
                    // is disposed and forgotten in one step; an id with no entry passes null to
                    // disposeQuietly.
                    RxExtensions.disposeQuietly((Disposable) messagingDispatcherInteractor.pendingDisposables.remove(str));
                    return;
                }
                return;
            default:
                MessageStatusUpdate messageStatusUpdate = (MessageStatusUpdate) this.target;
                MessageStatus messageStatus = messageStatusUpdate.status;
                // Only these two statuses end tracking; any other status leaves the id in the set.
                if (messageStatus == MessageStatus.SENT || messageStatus == MessageStatus.SEND_ERROR) {
                    LinkedHashSet linkedHashSet = (LinkedHashSet) this.argument;
                    linkedHashSet.remove(messageStatusUpdate.messageId);
                    return;
                }
                return;
        }
    }
}
