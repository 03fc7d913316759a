/*
 * Maps an emitted item to a Completable or a Single that performs a message database write, with
 * owner and argument captured at construction and cast per kind. Kinds 0 and 1 wrap a
 * DbOperationAction in CompletableFromAction, so the write runs only when the result is
 * subscribed. The remaining kind handles a status entry and passes the incoming Pair on once the
 * write completes.
 */
package net.evvotec.sip.data.datasource.db;

import android.util.Pair;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sip.data.model.messaging.db.MessageStatus;
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry;
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry;

public final class MessageStatusCompletableFunction implements Function {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public MessageStatusCompletableFunction(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new CompletableFromAction(new DbOperationAction((ChatHistoryEntry) this.owner, (Optional) obj, (HashSet) this.argument, 0));
            case 1:
                Optional optional = (Optional) obj;
                DataManagerMessages dataManagerMessages = (DataManagerMessages) this.owner;
                UploadFileRecordEntry uploadFileRecordEntry = (UploadFileRecordEntry) this.argument;
                return new CompletableFromAction(new DbOperationAction(dataManagerMessages, uploadFileRecordEntry, optional));
            default:
                Pair pair = (Pair) obj;
                DataManagerMessages dataManagerMessages2 = (DataManagerMessages) this.owner;
                MessageStatusEntry messageStatusEntry = (MessageStatusEntry) this.argument;
                MessageStatus messageStatus = MessageStatus.DISPLAYED;
                MessageStatus messageStatus2 = messageStatusEntry.getStatus();
                // DISPLAYED and SENT are handled by a MessageDbAction on the message id. Every
                // other status is saved through saveMessageStatusUpdates as a one-element list.
                Completable completableWithAction = (messageStatus2 == messageStatus || messageStatus2 == MessageStatus.SENT) ? new CompletableFromAction(new MessageDbAction(2, messageStatusEntry.getMessageId(), dataManagerMessages2)) : dataManagerMessages2.saveMessageStatusUpdates(Collections.singletonList(messageStatusEntry));
                // toSingleDefault emits the original pair after the Completable completes, and an
                // error from the write reaches the Single instead.
                return completableWithAction.toSingleDefault(pair);
        }
    }
}
