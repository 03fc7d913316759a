/*
 * Supplies deferred results for a Callable-based RxJava source, with kind choosing what call()
 * computes. Kind 0 reads a chat's last displayed message timestamp through ChatsDao_Impl. Kind 1
 * maps a set of keys to messages chunk by chunk and returns a sorted list. Any other kind applies
 * a MessageUpdateEntry to the matching stored message in a one-operation batch and reports whether
 * the batch returned results.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.data.model.messaging.db.MessageDbSubType;
import net.evvotec.sip.data.model.messaging.db.MessageDbUpdateState;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.db.MessageUpdateEntry;
import net.evvotec.sip.utils.extensions.CollectionsExtensions;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class MessageBatchCallable implements Callable {
    // Selects which operation call() performs
    public final int kind;
    public final Object target;
    public final Object arg;

    public MessageBatchCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ((ChatsDao_Impl) this.target).getLastDisplayedMessageTimestamp((String) this.arg);
            case 1:
                DataManagerMessages dataManagerMessages = (DataManagerMessages) this.target;
                dataManagerMessages.getClass();
                Set set = (Set) this.arg;
                // An empty set returns an empty list without querying. Otherwise the chunked
                // results are copied and sorted, and the first flag is true only above 500
                // elements: 500 keys pass false and 501 pass true.
                return set.isEmpty() ? Collections.emptyList() : DataManagerMessages.sortedCopy(new ArrayList(CollectionsExtensions.mapChunked(set, (Function1) new MessageQueryFunction(dataManagerMessages, 3))), set.size() > 500, true);
            default:
                BatchOperation batchOperation = ((DataManagerMessages) this.target).createBatchOperation();
                ContentProviderOperation.Builder updateBuilder = ContentProviderOperation.newUpdate(SoftphoneContract.Messages.uri);
                Object[] args = new Object[3];
                MessageUpdateEntry messageUpdateEntry = (MessageUpdateEntry) this.arg;
                int i = messageUpdateEntry.getVersion();
                MessageDbSubType messageDbSubType = MessageDbSubType.REGULAR;
                args[0] = messageUpdateEntry.getStanzaId();
                args[1] = Integer.valueOf(i);
                args[2] = Integer.valueOf(2);
                // A row changes only when its stored version is lower than the incoming one and
                // its sub_type is not 2. Stored version 3 with incoming 5 is updated; stored 5
                // with incoming 5 is left alone, so an older or equal update is ignored.
                ContentProviderOperation.Builder selectionBuilder = updateBuilder.withSelection("server_message_id=? AND version<? AND sub_type!=?", DbUtils.argsToStringArray(args));
                MessageDbUpdateState messageDbUpdateState = MessageDbUpdateState.NEW;
                // Raising version to the incoming value means the same update cannot match this
                // row a second time.
                ContentProviderOperation.Builder valueBuilder = selectionBuilder.withValue("msg_update_state", 1).withValue("version", Integer.valueOf(i)).withValue("sub_type", Integer.valueOf(messageUpdateEntry.getMessageDbSubType().ordinal()));
                MessageEntry messageEntry = messageUpdateEntry.getMessageEntry();
                valueBuilder.withValue("body", messageEntry.getMessage()).withValue("format", messageEntry.getFormat()).withValue("is_mentioned", Boolean.valueOf(messageEntry.isSynced()));
                batchOperation.add(valueBuilder.build());
                // Returns true when executeBatch returns a non-empty list, false otherwise.
                return Boolean.valueOf(!batchOperation.executeBatch().isEmpty());
        }
    }
}
