/*
 * Runs one write against the messaging content provider when this RxJava Action is run, picked by
 * the type code given at construction and applied to the single key string. Most branches build a
 * BatchOperation from the shared DataManagerMessages, add one or more ContentProviderOperations
 * and execute it. Two branches skip the batch: one calls the content resolver directly and one
 * calls updateLastMessage. The type code fixes what the key means: a chat jid, a server message id
 * or a company SMS group id.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class MessageDbAction implements Action {
    /**
     * Chooses the switch branch in run(): 0 to 5 select a named branch, and any other value falls
     * through to the default unread update.
     */
    public final int type;

    /**
     * The only argument any branch receives, so its meaning depends on type.
     */
    public final String key;
    /**
     * Supplies the content resolver, the batch factory and the helper lookups every branch relies
     * on.
     */
    public final DataManagerMessages dataManagerMessages;

    public MessageDbAction(int i2, String str, DataManagerMessages dataManagerMessages) {
        this.type = i2;
        this.dataManagerMessages = dataManagerMessages;
        this.key = str;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        String str = this.key;
        DataManagerMessages dataManagerMessages = this.dataManagerMessages;
        switch (this.type) {
            case 0:
                // Deletes every draft row for the chat jid in one direct resolver call, with no
                // batch.
                dataManagerMessages.contentResolver.delete(SoftphoneContract.MessageDrafts.CONTENT_URI, "chat_jid=?", new String[]{str});
                return;
            case 1:
                dataManagerMessages.updateLastMessage(str);
                return;
            case 2:
                BatchOperation createBatchOperation = dataManagerMessages.createBatchOperation();
                ContentProviderOperation.Builder delete = ContentProviderOperation.newDelete(SoftphoneContract.MessageStatus.CONTENT_URI);
                // Removes every status row whose server message id equals the key, whatever chat
                // it belongs to.
                delete.withSelection("server_message_id=?", DbUtils.argsToStringArray(str));
                createBatchOperation.add(delete.build());
                createBatchOperation.executeBatch();
                return;
            case 3:
                long findChatIdByJid = dataManagerMessages.findChatIdByJid(str);
                // findChatIdByJid returns -1 when no chat matches, and then nothing is deleted at
                // all, not even the drafts or chat row that are keyed by jid.
                if (findChatIdByJid != -1L) {
                    BatchOperation createBatchOperation2 = dataManagerMessages.createBatchOperation();
                    String[] argsToStringArray = DbUtils.argsToStringArray(findChatIdByJid);
                    // Every table keyed by chat_id is cleared with the same id argument before the
                    // chat row itself, so no rows are left pointing at a chat that no longer
                    // exists.
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.ChatParticipants.CONTENT_URI).withSelection("chat_id=?", argsToStringArray).build());
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.ChatAttachments.joinMessageUri).withSelection("chat_id=?", argsToStringArray).build());
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.Messages.CONTENT_URI).withSelection("chat_id=?", argsToStringArray).build());
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.MessageStatus.CONTENT_URI).withSelection("chat_id=?", argsToStringArray).build());
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.ChatChunks.CONTENT_URI).withSelection("chat_id=?", argsToStringArray).build());
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.ChatSettingsChange.CONTENT_URI).withSelection("chat_id=?", argsToStringArray).build());
                    // The chat row and its drafts are keyed by the jid string rather than the
                    // numeric id, so these two deletes use the key directly.
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.Chats.CONTENT_URI).withSelection("jid=?", DbUtils.argsToStringArray(str)).build());
                    createBatchOperation2.add(ContentProviderOperation.newDelete(SoftphoneContract.MessageDrafts.CONTENT_URI).withSelection("chat_jid=?", DbUtils.argsToStringArray(str)).build());
                    createBatchOperation2.executeBatch();
                    return;
                }
                return;
            case 4:
                BatchOperation createBatchOperation3 = dataManagerMessages.createBatchOperation();
                ContentProviderOperation.Builder update = ContentProviderOperation.newUpdate(SoftphoneContract.Chats.CONTENT_URI);
                update.withSelection("jid=?", DbUtils.argsToStringArray(str));
                // For example, key "a@b" with type 4 sets created_by_current_user to 1 on the chat
                // whose jid is "a@b"; if no row matches, the update changes nothing.
                update.withValue("created_by_current_user", 1);
                createBatchOperation3.add(update.build());
                createBatchOperation3.executeBatch();
                return;
            case 5:
                BatchOperation createBatchOperation4 = dataManagerMessages.createBatchOperation();
                String[] argsToStringArray2 = DbUtils.argsToStringArray(str);
                // One argument array serves both deletes, because the group's id column and the
                // link table's group_id column hold the same value.
                createBatchOperation4.add(ContentProviderOperation.newDelete(SoftphoneContract.CompanySmsGroup.CONTENT_URI).withSelection("id=?", argsToStringArray2).build());
                createBatchOperation4.add(ContentProviderOperation.newDelete(SoftphoneContract.CompanySmsGroupChats.CONTENT_URI).withSelection("group_id=?", argsToStringArray2).build());
                createBatchOperation4.executeBatch();
                return;
            default:
                BatchOperation createBatchOperation5 = dataManagerMessages.createBatchOperation();
                // buildUnreadUpdate is called with 0 and the key, and the single operation it
                // returns runs in a batch of its own.
                createBatchOperation5.add(dataManagerMessages.buildUnreadUpdate(0, str).build());
                createBatchOperation5.executeBatch();
                return;
        }
    }
}
