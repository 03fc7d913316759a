/*
 * Turns each element it receives into one ContentProviderOperation and queues it on a shared
 * BatchOperation, with the kind set at construction choosing the table and the column mapping.
 * Kinds 0 to 3 hold a jid string as the fixed value and write the consumed string as the second
 * column. Kind 4 holds a DataManagerMessages and consumes ChatHistoryEntry objects to queue
 * unread-count updates. The caller owns the BatchOperation and must run executeBatch afterwards to
 * write whatever is still queued.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;

import java.util.function.Consumer;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;

public final class BatchRowConsumer implements Consumer {
    /**
     * Picks the branch in accept. Any value outside 0 to 3 goes to the unread-count branch, which
     * is what the two-argument constructor selects by setting 4.
     */
    public final int kind;
    public final Object value;
    public final BatchOperation operation;

    public BatchRowConsumer(DataManagerMessages dataManagerMessages, BatchOperation operation) {
        // Fixed at 4 so that accept takes the default branch, where value is cast to
        // DataManagerMessages.
        this.kind = 4;
        this.value = dataManagerMessages;
        this.operation = operation;
    }

    public BatchRowConsumer(BatchOperation operation, String jid, int kind) {
        this.kind = kind;
        this.operation = operation;
        this.value = jid;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    String chatJid = (String) obj;
                    // Kinds 0 and 1 build the same insert: value becomes group_id and the consumed
                    // string becomes chat_jid. executeBatchIfFull lets long runs of elements be
                    // written out before the caller's final executeBatch.
                    ContentProviderOperation build = ContentProviderOperation.newInsert(SoftphoneContract.CompanySmsGroupChats.uri)
                            .withValue("group_id", (String) value).withValue("chat_jid", chatJid).build();
                    BatchOperation batchOperation = this.operation;
                    batchOperation.add(build);
                    batchOperation.executeBatchIfFull();
                    return;
                }
            case 1:
                {
                    String chatJid = (String) obj;
                    ContentProviderOperation build = ContentProviderOperation.newInsert(SoftphoneContract.CompanySmsGroupChats.uri)
                            .withValue("group_id", (String) value).withValue("chat_jid", chatJid).build();
                    BatchOperation batchOperation = this.operation;
                    batchOperation.add(build);
                    batchOperation.executeBatchIfFull();
                    return;
                }
            case 2:
                {
                    String memberJid = (String) obj;
                    ContentProviderOperation build = ContentProviderOperation.newInsert(SoftphoneContract.CompanySmsGroupMembers.uri)
                            .withValue("group_jid", (String) value).withValue("member_jid", memberJid).build();
                    // This kind only queues the insert. ChatBatchAction calls executeBatchIfFull
                    // after each group's forEach instead.
                    this.operation.add(build);
                    return;
                }
            case 3:
                {
                    String memberJid = (String) obj;
                    ContentProviderOperation build = ContentProviderOperation.newInsert(SoftphoneContract.CompanySmsGroupMembers.uri)
                            .withValue("group_jid", (String) value).withValue("member_jid", memberJid).build();
                    BatchOperation batchOperation = this.operation;
                    batchOperation.add(build);
                    batchOperation.executeBatchIfFull();
                    return;
                }
            default:
                {
                    ChatHistoryEntry chatHistoryEntry = (ChatHistoryEntry) obj;
                    DataManagerMessages dataManagerMessages = (DataManagerMessages) value;
                    String jid = chatHistoryEntry.getChatJid();
                    // The update is built by DataManagerMessages from the entry's unread count and
                    // chat jid, so its selection and columns are decided there.
                    ContentProviderOperation build = dataManagerMessages.buildUnreadUpdate(chatHistoryEntry.getUnreadCount(), jid)
                            .build();
                    BatchOperation batchOperation = this.operation;
                    batchOperation.add(build);
                    batchOperation.executeBatchIfFull();
                    return;
                }
        }
    }
}
