/*
 * Updates the participant rows of one chat in one of three ways, chosen by kind, through a
 * BatchOperation from DataManagerMessages. Kind 0 loads the stored member jids for the chat jid
 * and hands removals and additions to helper functions that share one batch. The other kinds look
 * up the chat's row id, stop when it is -1, and then either queue new rows through
 * addParticipantOperation or re-mark existing rows by changing their affiliation. Each branch that
 * finds its chat ends by executing the batch.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.evvotec.sip.data.model.messaging.db.ChatParticipantEntry;
import net.evvotec.sip.utils.extensions.CollectionsExtensions;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

/**
 * Updates the participants of the chat named by chatJid. participants holds jid strings. Kind 0
 * syncs by exact string, kind 1 adds (a stored row by exact string is made a member again), and
 * other kinds re-mark existing rows by bare jid.
 */
public final class ChatParticipantsUpdateAction implements Action {
    public final Collection participants;
    public final int kind;
    public final DataManagerMessages messages;
    public final String chatJid;

    public ChatParticipantsUpdateAction(DataManagerMessages dataManagerMessages, String str, Collection collection, int i2) {
        this.kind = i2;
        this.messages = dataManagerMessages;
        this.chatJid = str;
        this.participants = collection;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0: {
                DataManagerMessages dataManagerMessages = this.messages;
                String str = this.chatJid;
                Collection participantJids = dataManagerMessages.loadSmsGroupMemberJids(str);
                // A stored jid missing from the new list is removed, and a new jid missing from
                // the stored list is added. For example, stored [a, b] and new [b, c] give removed
                // [a] and added [c], and b is left untouched.
                List removedJids = (List) participantJids.stream().filter(new NotContainsPredicate(2, this.participants)).collect(Collectors.toList());
                List addedJids = (List) this.participants.stream().filter(new NotContainsPredicate(1, participantJids)).collect(Collectors.toList());
                BatchOperation batchOperationCreateBatchOperation = dataManagerMessages.createBatchOperation();
                if (!removedJids.isEmpty()) {
                    // Removals are passed on in chunks of at most 500 jids, together with the chat
                    // jid and the shared batch.
                    CollectionsExtensions.forEachChunked(removedJids, 500, (Function1) new DbBatchFunction(2, str, batchOperationCreateBatchOperation));
                }
                // Each added jid is handed, with the chat jid, to a consumer that adds to the same
                // batch, which the single executeBatch below then executes.
                addedJids.forEach(new BatchRowConsumer(batchOperationCreateBatchOperation, str, 3));
                batchOperationCreateBatchOperation.executeBatch();
                break;
            }
            case 1: {
                DataManagerMessages dataManagerMessages = this.messages;
                BatchOperation batchOperationCreateBatchOperation = dataManagerMessages.createBatchOperation();
                long jFindChatIdByJid = dataManagerMessages.findChatIdByJid(this.chatJid);
                // A -1 id means there is no chat row for this jid, and the branch then ends
                // without executing the batch.
                if (jFindChatIdByJid != -1) {
                    // Loaded once before the loop, so each jid is checked against the rows as they
                    // were before this call, and every check scans the whole list.
                    ArrayList<ChatParticipantEntry> stored = dataManagerMessages.loadParticipants(jFindChatIdByJid);
                    for (String str : (Collection<String>) this.participants) {
                        // A stored row (a removed member's, at -1) becomes a member again; only a missing one is inserted.
                        if (stored.stream().anyMatch(p -> str.equals(p.contactJid))) {
                            batchOperationCreateBatchOperation.add(ContentProviderOperation.newUpdate(SoftphoneContract.ChatParticipants.uri).withSelection("chat_id=? AND contact_jid=?", DbUtils.argsToStringArray(Long.valueOf(jFindChatIdByJid), str)).withValue("affiliation", 2).build());
                        } else {
                            dataManagerMessages.addParticipantOperation(batchOperationCreateBatchOperation, str, jFindChatIdByJid, 2);
                        }
                        // Checked after every participant; the final executeBatch writes whatever
                        // is still queued.
                        batchOperationCreateBatchOperation.executeBatchIfFull();
                    }
                    batchOperationCreateBatchOperation.executeBatch();
                }
                break;
            }
            default:
                DataManagerMessages dataManagerMessages = this.messages;
                BatchOperation batchOperationCreateBatchOperation = dataManagerMessages.createBatchOperation();
                long jFindChatIdByJid = dataManagerMessages.findChatIdByJid(this.chatJid);
                // No chat row, so the empty batch is executed and nothing else happens.
                if (jFindChatIdByJid == -1) {
                    batchOperationCreateBatchOperation.executeBatch();
                    break;
                } else {
                    // Every participant row of the chat is set to affiliation -1 and executed at
                    // once, before the load below. The loaded list therefore holds all of the
                    // chat's rows, now at -1.
                    batchOperationCreateBatchOperation.add(ContentProviderOperation.newUpdate(SoftphoneContract.ChatParticipants.uri).withSelection("chat_id=?", DbUtils.argsToStringArray(Long.valueOf(jFindChatIdByJid))).withValue("affiliation", -1).build());
                    batchOperationCreateBatchOperation.executeBatch();
                    ArrayList arrayListLoadParticipants = dataManagerMessages.loadParticipants(jFindChatIdByJid);
                    ArrayList arrayList = new ArrayList();
                    for (String str : (Collection<String>) this.participants) {
                        Iterator it = arrayListLoadParticipants.iterator();
                        ChatParticipantEntry chatParticipantEntry = null;
                        while (it.hasNext()) {
                            ChatParticipantEntry candidate = (ChatParticipantEntry) it.next();
                            // A match is removed from the working list, so each stored row is
                            // claimed by at most one listed jid. Once every stored row with that
                            // bare jid has been claimed, a further listed jid with the same bare
                            // jid gets a new row.
                            if (JidUtils.isSameBareJid(candidate.contactJid, str)) {
                                it.remove();
                                chatParticipantEntry = candidate;
                                break;
                            }
                        }
                        // No unclaimed stored row has this bare jid, so a new row is queued
                        // through addParticipantOperation.
                        if (chatParticipantEntry == null) {
                            dataManagerMessages.addParticipantOperation(batchOperationCreateBatchOperation, str, jFindChatIdByJid, 2);
                        } else {
                            // The matched row's id is kept for the re-marking step below.
                            arrayList.add(Long.valueOf(chatParticipantEntry.id));
                        }
                        batchOperationCreateBatchOperation.executeBatchIfFull();
                    }
                    // Ids of matched existing rows are passed on in chunks of 500; they become members
                    // (affiliation 2) again, and the rows left at -1 are the members no longer listed.
                    final BatchOperation batch = batchOperationCreateBatchOperation;
                    CollectionsExtensions.forEachChunked(arrayList, 500, ids -> {
                        // One placeholder is built per id, bound to the ids as strings. For
                        // example, three ids give "_id IN (?,?,?)".
                        String placeholders = ids.stream().map(id -> "?").collect(Collectors.joining(","));
                        batch.add(ContentProviderOperation.newUpdate(SoftphoneContract.ChatParticipants.uri).withSelection("_id IN (" + placeholders + ")", DbUtils.collectionToStringArray(ids)).withValue("affiliation", 2).build());
                        batch.executeBatchIfFull();
                        return Unit.INSTANCE;
                    });
                    batchOperationCreateBatchOperation.executeBatch();
                    batchOperationCreateBatchOperation.executeBatch();
                    break;
                }
        }
    }
}
