/*
 * Performs one content-provider write for messaging data, chosen by kind in run(): replacing
 * reaction authors, updating reaction counts, setting a chat's mention time, writing a set of
 * history rows, inserting a message draft, or writing an SMS group. Most branches get a
 * BatchOperation from DataManagerMessages, add ContentProviderOperations to it and execute it. The
 * mention and draft branches call the ContentResolver directly instead. As an RxJava Action, it
 * writes nothing until run() is invoked.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashSet;
import java.util.Iterator;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.Reaction;
import net.evvotec.sip.domain.model.messaging.ReactionAuthor;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.log.Logger;

/**
 * Runs one database write picked by kind. The payload type must match the kind, or the cast throws
 * ClassCastException: 0 ReactionsAuthors, 1 MessageReaction, 2 MentionChangeUpdate, 3 HashSet of
 * ChatHistoryEntry, 4 ChatMessageDraftEntry, and a CompanySmsGroupEntity.Group for any other value.
 */
public final class BatchWriteAction implements Action {
    public final int kind;
    public final Object payload;
    /**
     * Supplies the batch factory, the chat-id lookup, the logger and the ContentResolver that
     * every branch writes through.
     */
    public final DataManagerMessages messages;

    public BatchWriteAction(DataManagerMessages dataManagerMessages, Object obj, int i2) {
        this.kind = i2;
        this.messages = dataManagerMessages;
        this.payload = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        String str;
        switch (this.kind) {
            case 0:
                BatchOperation batchOperationCreateBatchOperation = this.messages.createBatchOperation();
                ReactionsAuthors reactionsAuthors = (ReactionsAuthors) this.payload;
                // The delete for this message's author rows is executed on its own, before any
                // insert is queued, so the old rows are gone before the new set is written. For
                // example, two reactions with 3 and 1 authors give this delete followed by 4
                // inserts.
                batchOperationCreateBatchOperation.add(ContentProviderOperation.newDelete(SoftphoneContract.ReactionAuthors.uri).withSelection("message_id = ?", DbUtils.argsToStringArray(new Object[]{reactionsAuthors.messageId})).build());
                batchOperationCreateBatchOperation.executeBatch();
                Iterator it = reactionsAuthors.reactions.iterator();
                while (it.hasNext()) {
                    Reaction reaction = (Reaction) it.next();
                    Iterator it2 = reaction.getAuthors().iterator();
                    while (it2.hasNext()) {
                        ReactionAuthor reactionAuthor = (ReactionAuthor) it2.next();
                        // One row is written per (reaction, author) pair, and the author's
                        // position is kept in author_order.
                        batchOperationCreateBatchOperation.add(ContentProviderOperation.newInsert(SoftphoneContract.ReactionAuthors.uri).withValue("author", reactionAuthor.getAuthorJid()).withValue("reaction_id", reaction.getReactionId()).withValue("message_id", reaction.getMessageId()).withValue("author_order", reactionAuthor.getOrder()).build());
                    }
                    // This check runs once per reaction, not once per author, so the batch's own
                    // fill check decides whether anything is executed early. The final
                    // executeBatch below writes whatever is still queued.
                    batchOperationCreateBatchOperation.executeBatchIfFull();
                }
                batchOperationCreateBatchOperation.executeBatch();
                break;
            case 1:
                BatchOperation batchOperationCreateBatchOperation2 = this.messages.createBatchOperation();
                MessageReaction messageReaction = (MessageReaction) this.payload;
                // SET picks the increment URI and every other operation picks the decrement URI.
                // The same URI and the same is_current_user_reacted flag are used for every
                // reaction in the payload.
                Uri uri = messageReaction.getOperation() == MessageReaction.Operation.SET ? SoftphoneContract.Reactions.incrementUri : SoftphoneContract.Reactions.decrementUri;
                String sqlString = DbUtils.toSqlString(messageReaction.isSet());
                Iterator it3 = messageReaction.getReactions().iterator();
                while (it3.hasNext()) {
                    MessageReaction.Reaction reaction2 = (MessageReaction.Reaction) it3.next();
                    // These updates carry no selection. The row is identified only by the values
                    // and the chosen URI, so the provider behind that URI decides what they match.
                    batchOperationCreateBatchOperation2.add(ContentProviderOperation.newUpdate(uri).withValue("message_id", reaction2.getMessageId()).withValue("reaction_id", reaction2.getReactionId()).withValue("author", reaction2.getAuthorJid()).withValue("is_current_user_reacted", sqlString).build());
                }
                batchOperationCreateBatchOperation2.executeBatch();
                break;
            case 2:
                Object[] objArr = new Object[1];
                DataManagerMessages dataManagerMessages = this.messages;
                Logger logger = dataManagerMessages.databaseLogger;
                str = ((MentionChangeUpdate) this.payload).getChatJid();
                logger.d("[chatJid:" + str + "]", null);
                // The chat's row id is looked up from its jid, and then only mention_time is
                // overwritten, with the update's timestamp in milliseconds.
                long jFindChatIdByJid = dataManagerMessages.findChatIdByJid(str);
                ContentValues contentValues = new ContentValues();
                contentValues.put("mention_time", Long.valueOf(((MentionChangeUpdate) this.payload).getMentionTimestampMs()));
                objArr[0] = Long.valueOf(jFindChatIdByJid);
                this.messages.contentResolver.update(SoftphoneContract.Chats.uri, contentValues, "_id=?", DbUtils.argsToStringArray(objArr));
                break;
            case 3:
                DataManagerMessages dataManagerMessages2 = this.messages;
                HashSet<ChatHistoryEntry> set = (HashSet) this.payload;
                // Locks the DataManagerMessages instance, so this batch write and the
                // notifications after it do not interleave with other code synchronized on the
                // same object.
                synchronized (dataManagerMessages2) {
                    // An empty set skips both the batch and the notifications.
                    if (!CollectionUtils.isEmpty(set)) {
                        BatchOperation batchOperationCreateBatchOperation3 = dataManagerMessages2.createBatchOperation();
                        set.forEach(new BatchRowConsumer(dataManagerMessages2, batchOperationCreateBatchOperation3));
                        batchOperationCreateBatchOperation3.executeBatch();
                        // Runs only after executeBatch returns, so each entry is notified after
                        // the whole set has been written.
                        set.forEach(new UnreadCounterNotifier(dataManagerMessages2));
                    }
                }
                break;
            case 4:
                DataManagerMessages dataManagerMessages3 = this.messages;
                ContentValues contentValues2 = new ContentValues();
                ChatMessageDraftEntry chatMessageDraftEntry = (ChatMessageDraftEntry) this.payload;
                // The draft is inserted, not updated. The reply id goes into the column named
                // replay_message_id.
                contentValues2.put("chat_jid", chatMessageDraftEntry.getChatJid());
                contentValues2.put("timestamp", Long.valueOf(chatMessageDraftEntry.getTimestamp()));
                contentValues2.put("text", chatMessageDraftEntry.getText());
                contentValues2.put("replay_message_id", chatMessageDraftEntry.getReplyMessageId());
                dataManagerMessages3.contentResolver.insert(SoftphoneContract.MessageDrafts.uri, contentValues2);
                break;
            default:
                BatchOperation batchOperationCreateBatchOperation4 = this.messages.createBatchOperation();
                // Any kind other than 0 to 4 lands here. addSmsGroupOperation is given this batch
                // to add to, and the batch is then executed once.
                DataManagerMessages.addSmsGroupOperation((CompanySmsGroupEntity.Group) this.payload, batchOperationCreateBatchOperation4);
                batchOperationCreateBatchOperation4.executeBatch();
                break;
        }
    }
}
