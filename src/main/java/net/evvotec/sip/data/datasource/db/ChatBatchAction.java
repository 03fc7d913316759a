/*
 * Runs one database write job for DataManagerMessages over the entries given at construction, with
 * the job chosen by kind. Kind 0 stores SMS groups and their membership, kind 1 stores chat
 * history entries with their participants and last messages, and kinds 2 and 3 store affiliation
 * and subject updates. Any other kind copies the newest stored name and description change onto
 * chats. Each batch branch creates its own BatchOperation and flushes it with executeBatch between
 * phases, because later phases read row ids that exist only once the earlier rows are written. The
 * entries list is raw and is cast to the type each kind expects, so a mismatched list fails with
 * ClassCastException.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.collection.LongSparseArray;

import app.batch.DbBatchAction;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Unit;

import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.db.IDatabaseChatStanza;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.db.MessageStatus;
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry;
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper;
import net.evvotec.sip.utils.collection.CollectionUtil;
import net.evvotec.sip.utils.extensions.CollectionsExtensions;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ChatBatchAction implements Action {
    public final int kind;
    public final DataManagerMessages dataManagerMessages;
    public final ArrayList entries;

    public ChatBatchAction(DataManagerMessages dataManagerMessages, ArrayList entries, int kind) {
        this.kind = kind;
        this.dataManagerMessages = dataManagerMessages;
        this.entries = entries;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    DataManagerMessages messages = this.dataManagerMessages;
                    // This single operation is shared by every phase of the branch, including the
                    // BatchRowConsumer and DbBatchFunction helpers below.
                    BatchOperation operation = messages.createBatchOperation();
                    ArrayList list = entries;
                    for (CompanySmsGroupEntity.Group group : (ArrayList<CompanySmsGroupEntity.Group>) list) {
                        DataManagerMessages.addSmsGroupOperation(group, operation);
                        operation.executeBatchIfFull();
                    }
                    // The group rows are flushed before membership is read back, so the lookup
                    // sees the groups just written.
                    operation.executeBatch();
                    // The result is keyed by group jid, as the getOrDefault below reads it. A
                    // group that is missing from it is treated as having an empty stored list.
                    HashMap existingByGroup = messages.loadMapInChunks((Collection) list.stream()
                            .map(group -> ((CompanySmsGroupEntity.Group) group).getJid()).collect(Collectors.toList()));
                    HashMap filteredExisting = new HashMap<>();
                    HashMap filteredMembers = new HashMap<>();
                    for (CompanySmsGroupEntity.Group group : (ArrayList<CompanySmsGroupEntity.Group>) list) {
                        // Two lists are derived for each group. The stored list is filtered with
                        // NotContainsPredicate against the incoming member jids, and the incoming
                        // member jids are filtered against the stored list.
                        Collection existing = (Collection) existingByGroup.getOrDefault(group.getJid(), Collections.emptyList());
                        Collection members = group.getMemberJids();
                        List existingList = (List) existing.stream().filter(new NotContainsPredicate(0, members))
                                .collect(Collectors.toList());
                        String jid = group.getJid();
                        // Both maps get a key for every group even when its list is empty. As a
                        // result, the isEmpty check below is false whenever the entry list held at
                        // least one group.
                        filteredExisting.put(jid, existingList);
                        filteredMembers.put(jid, (List) members.stream().filter(new NotContainsPredicate(1, existing))
                                .collect(Collectors.toList()));
                    }
                    if (!filteredExisting.isEmpty()) {
                        for (Map.Entry entry : (Set<Map.Entry>) filteredExisting.entrySet()) {
                            String key = (String) entry.getKey();
                            // Each group's filtered stored list is handed to DbBatchFunction kind
                            // 1 in chunks of at most 500, so 1200 entries run as 500, 500 and 200.
                            // The batch is flushed after every group.
                            CollectionsExtensions.forEachChunked((Collection) entry.getValue(), 500,
                                    chunk -> { new DbBatchFunction(1, key, operation).invoke(chunk); return Unit.INSTANCE; });
                            operation.executeBatch();
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) filteredMembers.entrySet()) {
                        String key = (String) entry.getKey();
                        ((Collection) entry.getValue()).forEach(new BatchRowConsumer(operation, key, 2));
                        operation.executeBatchIfFull();
                    }
                    // Writes any member inserts still queued.
                    operation.executeBatch();
                    return;
                }
            case 1:
                {
                    DataManagerMessages messages = this.dataManagerMessages;
                    BatchOperation operation = messages.createBatchOperation();
                    // Maps chat jid to row id as stored before this run. A jid that is absent
                    // yields -1, which selects an insert instead of an update below.
                    HashMap chatIds = messages.getChatJidToIdMap();
                    ArrayList list = entries;
                    for (ChatHistoryEntry entry : (ArrayList<ChatHistoryEntry>) list) {
                        long chatId = CollectionUtil.getLongOrNegative(entry.getChatJid(), chatIds);
                        String jid = entry.getChatJid();
                        ContentProviderOperation.Builder builder;
                        // For example, a new chat gets a fresh row holding its jid, while a known
                        // chat is updated by matching jid. The same column values are applied in
                        // both cases.
                        if (chatId == -1L) {
                            builder = ContentProviderOperation.newInsert(SoftphoneContract.Chats.uri).withValue("jid", jid);
                        } else {
                            builder = ContentProviderOperation.newUpdate(SoftphoneContract.Chats.uri)
                                    .withSelection("jid=?", DbUtils.argsToStringArray(jid));
                        }
                        // Every chat in the list is marked joined with is_joined 1, and the hidden
                        // flag is stored as 1 or 0.
                        ContentProviderOperation.Builder valuesBuilder = builder.withValue("name", entry.getName())
                                .withValue("description", entry.getDescription())
                                .withValue("chat_sub_type", entry.getSubType().ordinal())
                                .withValue("mention_time", entry.getMentionTimeStamp()).withValue("is_joined", 1)
                                .withValue("is_hidden", entry.isHidden() ? 1 : 0).withValue("pin_time", entry.getPinTime());
                        Long lastReadTime = entry.getLastReadTimeStamp();
                        // A null last-read time is stored as 0.
                        valuesBuilder.withValue("last_read_chat_time", lastReadTime != null ? lastReadTime.longValue() : 0L)
                                .withValue("unread_count", entry.getUnreadCount());
                        operation.add(builder.build());
                        operation.executeBatchIfFull();
                    }
                    // Chats are flushed and the jid-to-id map is read again, so that chats
                    // inserted just now have ids for the participant and message phases.
                    operation.executeBatch();
                    HashMap updatedChatIds = messages.getChatJidToIdMap();
                    ArrayList chatIdList = new ArrayList<>();
                    LongSparseArray participantsByChat = new LongSparseArray<>();
                    for (ChatHistoryEntry entry : (ArrayList<ChatHistoryEntry>) list) {
                        LinkedHashSet participants = entry.getParticipants();
                        Set participantSet = new LinkedHashSet<>(participants);
                        boolean isGroup = entry.getSubType().isGroup();
                        String jid = entry.getChatJid();
                        // A one-to-one chat consists of the peer and the current user
                        if (!isGroup) {
                            participantSet.add(jid);
                            participantSet.add(messages.getGlobalStorage().getCurrentUserJid());
                        }
                        // A chat that still has no id, or one that is federated, gets no
                        // participant set and is left out of chatIdList.
                        long chatId = CollectionUtil.getLongOrNegative(jid, updatedChatIds);
                        if (chatId != -1L && !entry.isFederated()) {
                            chatIdList.add(Long.valueOf(chatId));
                            Collection collection = DataManagerMessages.getOrCreateIdSet(chatId, participantsByChat);
                            if (collection != null) {
                                collection.addAll(participantSet);
                            }
                        }
                        IDatabaseChatStanza stanza = entry.getLastMessage();
                        // The last message's sender is added on its own when it is neither in the
                        // participant set nor already stored for the chat. It is queued with -1 as
                        // the last argument, and chatId can itself be -1 here.
                        if (stanza != null && stanza.getParticipantJid() != null
                                && !participantSet.contains(stanza.getParticipantJid())
                                && messages.findParticipantId(chatId, stanza.getParticipantJid()) == -1L) {
                            messages.addParticipantOperation(operation, stanza.getParticipantJid(), chatId, -1);
                        }
                    }
                    operation.executeBatch();
                    // chatIdList goes to DbBatchAction kind 1 in chunks of at most 500. The batch
                    // is flushed before participants are queued.
                    CollectionsExtensions.forEachChunked(chatIdList, 500, new DbBatchAction(operation, 1));
                    operation.executeBatch();
                    // The result maps each chat id to a participant map that is read by
                    // participant jid through getParticipantId below.
                    LongSparseArray participantIds = messages.addParticipantsOperations(operation, participantsByChat, true);
                    // Message ids come from entries that pass ChatDataFilter(0). DbLoadFunction
                    // fills localMessageIds from them in chunks of 500, and the map is read below
                    // by stanza id.
                    List messageIds = (List) list.stream().filter(new ChatDataFilter(0)).map(new ValueExtractorFunction(2))
                            .collect(Collectors.toList());
                    HashMap localMessageIds = new HashMap<>();
                    CollectionsExtensions.forEachChunked(messageIds, 500,
                            chunk -> { new DbLoadFunction(messages, localMessageIds, 2).invoke(chunk); return Unit.INSTANCE; });
                    for (ChatHistoryEntry entry : (ArrayList<ChatHistoryEntry>) list) {
                        long chatId = CollectionUtil.getLongOrNegative(entry.getChatJid(), updatedChatIds);
                        IDatabaseChatStanza stanza = entry.getLastMessage();
                        if (stanza != null) {
                            Map chatParticipants = (Map) participantIds.get(chatId);
                            // Only message, affiliation-update and subject-update stanzas produce
                            // an operation; any other last-message type is skipped.
                            if (stanza instanceof MessageEntry) {
                                MessageEntry messageEntry = (MessageEntry) stanza;
                                messages.addMessageOperation(operation, messageEntry, localMessageIds, chatId,
                                        messages.getParticipantId(messageEntry.getParticipantJid(), chatId, chatParticipants), false);
                                continue;
                            }
                            if (stanza instanceof AffiliationUpdateEntry) {
                                AffiliationUpdateEntry affiliationUpdateEntry = (AffiliationUpdateEntry) stanza;
                                messages.addAffiliationUpdateOperation(operation, affiliationUpdateEntry, chatId,
                                        messages.getParticipantId(affiliationUpdateEntry.getParticipantJid(), chatId, chatParticipants));
                                continue;
                            }
                            if (stanza instanceof SubjectUpdateEntry) {
                                SubjectUpdateEntry subjectUpdateEntry = (SubjectUpdateEntry) stanza;
                                messages.addSubjectUpdateOperation(operation, subjectUpdateEntry, chatId,
                                        messages.getParticipantId(subjectUpdateEntry.getParticipantJid(), chatId, chatParticipants));
                            }
                        }
                    }
                    // The last-message rows are flushed first, so the server_message_id lookup
                    // below can find rows inserted in this run.
                    operation.executeBatch();
                    for (ChatHistoryEntry entry : (ArrayList<ChatHistoryEntry>) list) {
                        IDatabaseChatStanza stanza = entry.getLastMessage();
                        if (stanza != null && stanza instanceof MessageEntry) {
                            MessageEntry messageEntry = (MessageEntry) stanza;
                            long chatId = CollectionUtil.getLongOrNegative(entry.getChatJid(), updatedChatIds);
                            if (chatId != -1L) {
                                String messageId = messageEntry.getStanzaId();
                                long localId;
                                // The local id comes from the preloaded map when it has the stanza
                                // id. Otherwise it is read from Messages by server_message_id, and
                                // a missing row or a null cursor gives -1, which is still written
                                // to last_msg_id.
                                if (localMessageIds.containsKey(messageId)) {
                                    localId = (Long) localMessageIds.get(messageId);
                                } else {
                                    Uri uri = SoftphoneContract.Messages.uri;
                                    String[] projection = {"_id"};
                                    String[] selectionArgs = {messageId};
                                    Cursor cursor = messages.contentResolver.query(uri, projection, "server_message_id=?",
                                            selectionArgs, null);
                                    if (cursor != null) {
                                        try {
                                            if (cursor.moveToFirst()) {
                                                localId = DbUtils.getLong(cursor, "_id", -1L);
                                            } else {
                                                localId = -1L;
                                            }
                                        } catch (Throwable th) {
                                            try {
                                                cursor.close();
                                            } catch (Throwable th2) {
                                                th.addSuppressed(th2);
                                            }
                                            throw th;
                                        }
                                    } else {
                                        localId = -1L;
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                // The chat row is matched by _id and gets last_msg_type 0 together
                                // with the resolved local id.
                                operation.add(ContentProviderOperation.newUpdate(SoftphoneContract.Chats.uri)
                                        .withSelection("_id=?", DbUtils.argsToStringArray(chatId)).withValue("last_msg_type", 0)
                                        .withValue("last_msg_id", localId).build());
                            }
                            // An incoming last message in a chat whose unread count is 0 or less
                            // is given a DISPLAYED status at the message's time. This also runs
                            // when chatId is -1, and that value is passed on unchanged.
                            if (messageEntry.isIncoming() && entry.getUnreadCount() <= 0) {
                                MessageStatus status = MessageStatus.DISPLAYED;
                                long timestamp = messageEntry.getTime();
                                String messageId = messageEntry.getStanzaId();
                                String stanzaId = messageEntry.getChatJid(); // MessageStatusEntry's second argument is the chat jid
                                messages.addMessageStatusOperation(operation,
                                        new MessageStatusEntry(messageId, stanzaId, timestamp, false, status), chatId, false);
                            }
                        }
                    }
                    // Writes the last-message pointers and status operations still queued.
                    operation.executeBatch();
                    return;
                }
            case 2:
                {
                    DataManagerMessages messages = this.dataManagerMessages;
                    BatchOperation operation = messages.createBatchOperation();
                    ArrayList list = entries;
                    // Returns chat jid to id for the chats of these entries, creating or updating
                    // them as DataManagerMessages decides.
                    HashMap chatIds = messages.insertOrUpdateChatsForMessages(list);
                    LongSparseArray participantsByChat = new LongSparseArray<>();
                    for (AffiliationUpdateEntry entry : (ArrayList<AffiliationUpdateEntry>) list) {
                        // Participant jids are grouped per chat id. An entry whose call to
                        // getOrCreateIdSet returns null contributes nothing.
                        Collection collection = DataManagerMessages.getOrCreateIdSet(
                                CollectionUtil.getLongOrNegative(entry.getChatJid(), chatIds), participantsByChat);
                        if (collection == null) {
                            continue;
                        }
                        collection.add(entry.getParticipantJid());
                    }
                    // Passes false here, where the history branch passes true.
                    LongSparseArray participantIds = messages.addParticipantsOperations(operation, participantsByChat, false);
                    for (AffiliationUpdateEntry entry : (ArrayList<AffiliationUpdateEntry>) list) {
                        long chatId = CollectionUtil.getLongOrNegative(entry.getChatJid(), chatIds);
                        Map chatParticipants = (Map) participantIds.get(chatId);
                        // The participant id is looked up by jid in that chat's map, and the same
                        // -1 convention used elsewhere in this class applies when none is found.
                        messages.addAffiliationUpdateOperation(operation, entry, chatId,
                                CollectionUtil.getLongOrNegative(entry.getParticipantJid(), chatParticipants));
                    }
                    // Writes all participant and affiliation operations queued in this branch.
                    operation.executeBatch();
                    return;
                }
            case 3:
                {
                    DataManagerMessages messages = this.dataManagerMessages;
                    BatchOperation operation = messages.createBatchOperation();
                    ArrayList list = entries;
                    HashMap chatIds = messages.insertOrUpdateChatsForMessages(list);
                    LongSparseArray participantsByChat = new LongSparseArray<>();
                    for (SubjectUpdateEntry entry : (ArrayList<SubjectUpdateEntry>) list) {
                        Collection collection = DataManagerMessages.getOrCreateIdSet(
                                CollectionUtil.getLongOrNegative(entry.getChatJid(), chatIds), participantsByChat);
                        if (collection == null) {
                            continue;
                        }
                        collection.add(entry.getParticipantJid());
                    }
                    LongSparseArray participantIds = messages.addParticipantsOperations(operation, participantsByChat, false);
                    ArrayList updates = new ArrayList<>();
                    // Entries are converted to MessageSubjectUpdate so that SubjectUpdateMapper
                    // can filter them, and only the updates it returns are stored.
                    for (SubjectUpdateEntry entry : (ArrayList<SubjectUpdateEntry>) list) {
                        String messageId = entry.getStanzaId();
                        String subject = entry.getSubject();
                        String description = entry.getDescription();
                        String stanzaId = entry.getUid();
                        String chatJid = entry.getChatJid();
                        String participantJid = entry.getParticipantJid();
                        long timestamp = entry.getTime();
                        ChatSubType subType = entry.getChatSubType();
                        boolean isLocal = entry.isIncoming();
                        updates.add(new MessageSubjectUpdate(timestamp, messageId, stanzaId, chatJid, participantJid,
                                subject, description, subType, isLocal));
                    }
                    ArrayList filteredUpdates = SubjectUpdateMapper.INSTANCE.filterSubjectUpdates(updates);
                    ArrayList filteredEntries = new ArrayList<>();
                    // Values are read back from each kept update and passed to SubjectUpdateEntry
                    // in the same argument order that was used to build the update above.
                    for (MessageSubjectUpdate update : (ArrayList<MessageSubjectUpdate>) filteredUpdates) {
                        String messageId = update.getStanzaId();
                        String subject = update.getSubject();
                        ChatSubType subType = update.getChatSubType();
                        String stanzaId = update.getResource();
                        String chatJid = update.getChatJid();
                        long timestamp = update.getTime();
                        String participantJid = update.getSubjectFrom();
                        boolean isLocal = update.isFromServer();
                        String description = update.getSubjectText();
                        filteredEntries.add(new SubjectUpdateEntry(timestamp, messageId, stanzaId, chatJid, participantJid,
                                subject, description, subType, isLocal));
                    }
                    for (SubjectUpdateEntry entry : (ArrayList<SubjectUpdateEntry>) filteredEntries) {
                        long chatId = CollectionUtil.getLongOrNegative(entry.getChatJid(), chatIds);
                        // participantIds was built from all entries before filtering, so every
                        // kept entry's chat has been gathered. Participant ids are resolved as in
                        // the affiliation branch.
                        Map chatParticipants = (Map) participantIds.get(chatId);
                        messages.addSubjectUpdateOperation(operation, entry, chatId,
                                CollectionUtil.getLongOrNegative(entry.getParticipantJid(), chatParticipants));
                    }
                    // Writes the participant and subject operations queued in this branch.
                    operation.executeBatch();
                    return;
                }
            default:
                {
                    // Applies the latest stored name/description change to each affected chat
                    DataManagerMessages messages = this.dataManagerMessages;
                    // The set ensures each chat is queried and updated once, even when several
                    // entries belong to it.
                    HashSet chatJids = new HashSet<>();
                    for (SubjectUpdateEntry entry : (ArrayList<SubjectUpdateEntry>) entries) {
                        chatJids.add(entry.getChatJid());
                    }
                    Iterator iterator = chatJids.iterator();
                    while (iterator.hasNext()) {
                        String jid = (String) iterator.next();
                        // The limit of 1 combined with timestamp DESC returns only the newest
                        // change of update_type 0 for the chat.
                        Uri uri = SoftphoneContract.ChatSettingsChange.withChatUri.buildUpon()
                                .appendQueryParameter("limit", "1").build();
                        String[] projection = {"updated_value", "updated_value_additional"};
                        String[] selectionArgs = DbUtils.argsToStringArray(new Object[]{jid, 0});
                        Cursor cursor = messages.contentResolver.query(uri, projection, "jid=? AND update_type=?",
                                selectionArgs, "timestamp DESC");
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    String name = DbUtils.getString(cursor, "updated_value");
                                    String description = DbUtils.getString(cursor, "updated_value_additional");
                                    // A null column leaves that chat field unchanged, and nothing
                                    // is written when both are null or no row matches.
                                    if (name != null || description != null) {
                                        ContentValues values = new ContentValues();
                                        if (name != null) {
                                            values.put("name", name);
                                        }
                                        if (description != null) {
                                            values.put("description", description);
                                        }
                                        // Written immediately through the content resolver, one
                                        // update per chat, with no batching.
                                        messages.contentResolver.update(SoftphoneContract.Chats.uri, values, "jid=?",
                                                DbUtils.argsToStringArray(jid));
                                    }
                                }
                            } catch (Throwable th) {
                                try {
                                    cursor.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return;
                }
        }
    }
}
