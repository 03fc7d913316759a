/*
 * Performs one string-keyed write against the messaging content provider as an RxJava Action; key
 * and value mean different things per kind. Kind 0 inserts an attachment slot and local path. Kind
 * 3 deletes outgoing attachment rows for a chat and original uri. Kind 1 sets a chat participant's
 * affiliation to -1. Kind 2 and the default kind upsert a chat's description or name. The
 * chat-based kinds first resolve key to a chat id through findChatIdByJid, where -1 means no chat
 * row.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ChatWriteAction implements Action {
    // Selects which write run() performs
    public final int kind;
    public final DataManagerMessages manager;
    public final String key;
    public final String value;

    public ChatWriteAction(DataManagerMessages dataManagerMessages, String str, String str2, int i) {
        this.kind = i;
        this.manager = dataManagerMessages;
        this.key = str;
        this.value = str2;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        ContentProviderOperation.Builder builder;
        ContentProviderOperation.Builder builder2;
        int i = this.kind;
        DataManagerMessages dataManagerMessages = this.manager;
        String str = this.key;
        String str2 = this.value;
        switch (i) {
            case 0:
                dataManagerMessages.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("attachment_slot", str);
                contentValues.put("local_path", str2);
                dataManagerMessages.contentResolver.insert(SoftphoneContract.AttachmentsLocalStorage.uri, contentValues);
                break;
            case 1:
                dataManagerMessages.getClass();
                BatchOperation batchOperation = dataManagerMessages.createBatchOperation();
                long chatId = dataManagerMessages.findChatIdByJid(str);
                // With no chat for the jid, nothing is written and no batch runs. Otherwise the
                // participant row matched by chat id and the contact jid in value gets affiliation
                // -1.
                if (chatId != -1) {
                    batchOperation.add(ContentProviderOperation.newUpdate(SoftphoneContract.ChatParticipants.uri).withSelection("chat_id=? AND contact_jid=?", DbUtils.argsToStringArray(Long.valueOf(chatId), str2)).withValue("affiliation", -1).build());
                    batchOperation.executeBatch();
                }
                break;
            case 2:
                dataManagerMessages.getClass();
                BatchOperation batchOperation2 = dataManagerMessages.createBatchOperation();
                long chatId2 = dataManagerMessages.findChatIdByJid(str);
                // This is an upsert: a missing chat is inserted with its jid, and an existing one
                // is updated by _id. Either way the description is set in the same one-operation
                // batch.
                if (chatId2 == -1) {
                    builder2 = ContentProviderOperation.newInsert(SoftphoneContract.Chats.uri).withValue("jid", str);
                } else {
                    builder2 = ContentProviderOperation.newUpdate(SoftphoneContract.Chats.uri).withSelection("_id=?", DbUtils.argsToStringArray(Long.valueOf(chatId2)));
                }
                batchOperation2.add(builder2.withValue("description", str2).build());
                batchOperation2.executeBatch();
                break;
            case 3:
                dataManagerMessages.getClass();
                // Both values must match for a row to be deleted; a row for the same chat with a
                // different original uri is kept.
                dataManagerMessages.contentResolver.delete(SoftphoneContract.OutgoingAttachments.uri, "chat_jid = ? AND original_uri = ?", new String[]{str, str2});
                break;
            default:
                dataManagerMessages.getClass();
                BatchOperation batchOperation3 = dataManagerMessages.createBatchOperation();
                long chatId3 = dataManagerMessages.findChatIdByJid(str);
                // Same upsert as kind 2 but writes the name column. Any kind other than 0 to 3
                // reaches this branch.
                if (chatId3 == -1) {
                    builder = ContentProviderOperation.newInsert(SoftphoneContract.Chats.uri).withValue("jid", str);
                } else {
                    builder = ContentProviderOperation.newUpdate(SoftphoneContract.Chats.uri).withSelection("_id=?", DbUtils.argsToStringArray(Long.valueOf(chatId3)));
                }
                batchOperation3.add(builder.withValue("name", str2).build());
                batchOperation3.executeBatch();
                break;
        }
    }
}
