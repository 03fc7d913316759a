/*
 * Runs as an RxJava Action that inserts a chat row when none exists for the JID, or otherwise
 * updates the existing row by its _id. Either way, it sends one operation through a single batch
 * that writes the name, the description and, when given, the joined flag.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ChatUpsertAction implements Action {
    public final DataManagerMessages dataManager;
    public final String jid;
    public final ChatSubType chatSubType;
    public final String name;
    public final String description;
    /**
     * Boxed so that null can mean "leave is_joined unset". A non-null value is stored as 1 or 0.
     */
    public final Boolean joined;

    public ChatUpsertAction(DataManagerMessages dataManagerMessages, String str, ChatSubType chatSubType, String str2, String str3, Boolean bool) {
        this.dataManager = dataManagerMessages;
        this.jid = str;
        this.chatSubType = chatSubType;
        this.name = str2;
        this.description = str3;
        this.joined = bool;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        DataManagerMessages dataManagerMessages = this.dataManager;
        BatchOperation batchOperationCreateBatchOperation = dataManagerMessages.createBatchOperation();
        String jid = this.jid;
        long jFindChatIdByJid = dataManagerMessages.findChatIdByJid(jid);
        // jid and chat_sub_type are written only on insert, so an existing chat keeps its sub
        // type. The sub type is stored as its enum ordinal, so reordering ChatSubType constants
        // changes what stored numbers mean.
        ContentProviderOperation.Builder builderNewUpdate = jFindChatIdByJid == -1 ? ContentProviderOperation.newInsert(SoftphoneContract.Chats.uri).withValue("jid", jid).withValue("chat_sub_type", Integer.valueOf(this.chatSubType.ordinal())) : ContentProviderOperation.newUpdate(SoftphoneContract.Chats.uri).withSelection("_id=?", DbUtils.argsToStringArray(Long.valueOf(jFindChatIdByJid)));
        // Name and description are written on both paths, so a null argument overwrites an
        // existing value with null.
        builderNewUpdate.withValue("name", this.name);
        builderNewUpdate.withValue("description", this.description);
        Boolean bool = this.joined;
        // When joined is null, the column is left alone on update and omitted on insert.
        if (bool != null) {
            boolean zBooleanValue = bool.booleanValue();
            builderNewUpdate.withValue("is_joined", Integer.valueOf(zBooleanValue ? 1 : 0));
        }
        batchOperationCreateBatchOperation.add(builderNewUpdate.build());
        batchOperationCreateBatchOperation.executeBatch();
    }
}
