/*
 * Runs one lookup against the messaging content provider on call(), picked by the type code, and
 * returns the result as a plain Object that the caller must cast to the type that branch produces.
 * Every cursor is opened in try-with-resources, so it is closed on return and on throw alike.
 * Several branches first turn the chat jid into a numeric chat id with findChatIdByJid before
 * querying. Missing data is reported differently per branch: some throw DataNotFoundException,
 * ChatNotFoundException or IllegalStateException, while others return an empty list,
 * Optional.empty() or Boolean.FALSE. One branch also deletes the row it reads.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.db.IDatabaseChatStanza;
import net.evvotec.sip.data.model.messaging.db.MessageDbUpdateState;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry;
import net.evvotec.sip.data.model.messaging.exceptions.DataNotFoundException;
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.SoftphoneDbProvider;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class MessageDbCallable implements Callable<Object> {
    /**
     * Chooses the branch in call(): each value from 0 to 16 has its own case, and any other value
     * builds a full ChatEntry in the default branch.
     */
    public final int type;

    /**
     * Passed to every branch as a chat jid, group id, server message id or attachment slot,
     * depending on type.
     */
    public final String key;
    public final DataManagerMessages dataManagerMessages;

    public MessageDbCallable(int i2, String str, DataManagerMessages dataManagerMessages) {
        this.type = i2;
        this.dataManagerMessages = dataManagerMessages;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws DataNotFoundException, ChatNotFoundException {
        String str = this.key;
        DataManagerMessages dataManagerMessages = this.dataManagerMessages;
        switch (this.type) {
            case 0: {
                Uri uri = SoftphoneContract.CompanySmsGroup.CONTENT_URI;
                String[] projection = {"id", "name", "phone"};
                try (Cursor query = dataManagerMessages.contentResolver.query(uri, projection, "id=?", DbUtils.argsToStringArray(str), null)) {
                    // A null cursor and an empty result are handled the same way, and here they
                    // raise IllegalStateException rather than DataNotFoundException.
                    if (query == null || !query.moveToFirst()) {
                        throw new IllegalStateException("There is no any company sms group by groupJid: " + str);
                    }
                    // The group's member jids come from a second provider query, run while this
                    // cursor is still open.
                    return DbChatEntriesCursorMapper.createSmsGroup(query, dataManagerMessages.loadSmsGroupMemberJids(str));
                }
            }
            case 1: {
                long findChatIdByJid = dataManagerMessages.findChatIdByJid(str);
                // With no matching chat (id -1) the settings query is skipped and control reaches
                // the DataNotFoundException below.
                if (findChatIdByJid != -1L) {
                    Uri uri = SoftphoneContract.ChatSettings.CONTENT_URI;
                    String[] projection = {"value", "is_synced"};
                    // Only the row whose setting_id is 0 is read, and only its first row is used.
                    try (Cursor query2 = dataManagerMessages.contentResolver.query(uri, projection, "chat_id=? AND setting_id=?", DbUtils.argsToStringArray(findChatIdByJid, 0), null)) {
                        if (query2 != null && query2.moveToFirst()) {
                            // Muted only when value is exactly 1; the defaults passed to getInt (0
                            // for value, 1 for is_synced) decide the result when a column gives
                            // nothing.
                            boolean muted = DbUtils.getInt(query2, "value", 0) == 1;
                            boolean synced = DbUtils.getInt(query2, "is_synced", 1) == 1;
                            return new MuteStatus(muted, synced);
                        }
                    }
                }
                throw new DataNotFoundException("Chat Mute status not found");
            }
            case 2: {
                Uri uri = SoftphoneContract.OutgoingAttachments.CONTENT_URI;
                String[] projection = {"original_uri", "local_path", "file_name", "file_size", "mime_type", "file_width",
                        "file_height", "download_url", "upload_url", "headers", "error", "load_state",
                        "load_progress", "_id"};
                // Sorted by _id descending, so the newest attachment record comes first in the
                // returned list.
                try (Cursor query3 = dataManagerMessages.contentResolver.query(uri, projection, "chat_jid=?", DbUtils.argsToStringArray(str), "_id DESC")) {
                    if (query3 != null && query3.moveToFirst()) {
                        List<UploadFileRecordEntry> entries = new ArrayList<>();
                        do {
                            String originalUri = DbUtils.getString(query3, "original_uri");
                            String fileName = DbUtils.getString(query3, "file_name");
                            String localPath = DbUtils.getString(query3, "local_path");
                            long fileSize = DbUtils.getLong(query3, "file_size", 0L);
                            String mimeType = DbUtils.getString(query3, "mime_type");
                            Integer fileWidth = DbUtils.getInteger(query3, "file_width");
                            Integer fileHeight = DbUtils.getInteger(query3, "file_height");
                            String downloadUrl = DbUtils.getString(query3, "download_url");
                            String uploadUrl = DbUtils.getString(query3, "upload_url");
                            String headers = DbUtils.getString(query3, "headers");
                            Integer error = DbUtils.getInteger(query3, "error");
                            int loadState = DbUtils.getInt(query3, "load_state", 0);
                            int loadProgress = DbUtils.getInt(query3, "load_progress", 0);
                            Integer id = DbUtils.getInteger(query3, "_id");
                            // A null original_uri or file_name becomes "", while every other
                            // nullable column is passed through unchanged.
                            entries.add(new UploadFileRecordEntry(str, originalUri == null ? "" : originalUri, localPath,
                                    fileName == null ? "" : fileName, fileSize, mimeType, fileWidth, fileHeight,
                                    downloadUrl, uploadUrl, headers, error, loadState, loadProgress, id));
                        } while (query3.moveToNext());
                        return entries;
                    }
                    // No rows yields an immutable empty list, not an exception.
                    return Collections.emptyList();
                }
            }
            case 3: {
                LinkedList<String> linkedList = new LinkedList<>();
                Uri uri = SoftphoneContract.CompanySmsGroupChats.CONTENT_URI;
                String[] projection = {"chat_jid"};
                // The list is returned even when the cursor is null or empty, so the caller gets
                // an empty list rather than an error.
                try (Cursor query4 = dataManagerMessages.contentResolver.query(uri, projection, "group_id=?", DbUtils.argsToStringArray(str), null)) {
                    if (query4 != null && query4.moveToFirst()) {
                        do {
                            linkedList.add(DbUtils.getString(query4, "chat_jid"));
                        } while (query4.moveToNext());
                    }
                }
                return linkedList;
            }
            case 4: {
                Uri uri = SoftphoneContract.MessageDrafts.CONTENT_URI;
                String[] projection = {"chat_jid", "timestamp", "text", "replay_message_id"};
                // Only the first row under _id DESC is read, so when a chat has several drafts the
                // newest one is returned.
                try (Cursor query5 = dataManagerMessages.contentResolver.query(uri, projection, "chat_jid=?", DbUtils.argsToStringArray(str), "_id DESC")) {
                    if (query5 == null || !query5.moveToFirst()) {
                        throw new DataNotFoundException("There is no draft for chat " + str);
                    }
                    String chatJid = DbUtils.getString(query5, "chat_jid");
                    long timestamp = DbUtils.getLong(query5, "timestamp", 0L);
                    String text = DbUtils.getString(query5, "text");
                    String replyMessageId = DbUtils.getString(query5, "replay_message_id");
                    return new ChatMessageDraftEntry(timestamp, chatJid, text, replyMessageId);
                }
            }
            case 5:
                // An empty key throws without any query; if several messages share the server id,
                // only the first loaded one is returned.
                if (!TextUtil.isEmpty(str)) {
                    ArrayList loadMessagesWithSelection = dataManagerMessages.loadMessagesWithSelection("server_message_id=?", new String[]{str}, null, 0);
                    if (loadMessagesWithSelection.size() > 0) {
                        return (MessageEntry) loadMessagesWithSelection.get(0);
                    }
                }
                throw new DataNotFoundException("Message not found");
            case 6: {
                Uri uri = SoftphoneContract.MessageStatus.CONTENT_URI;
                String[] projection = {"server_message_id"};
                // The message is loaded only if a status row exists with one of the two listed
                // message_status codes; otherwise the same exception as a missing message is
                // thrown.
                try (Cursor query6 = dataManagerMessages.contentResolver.query(uri, projection, "server_message_id=? AND message_status IN (?, ?)", DbUtils.argsToStringArray(str, 1, 0), null)) {
                    if (query6 != null && query6.moveToFirst()) {
                        ArrayList loadMessagesWithSelection2 = dataManagerMessages.loadMessagesWithSelection("server_message_id=?", new String[]{str}, null, 0);
                        if (loadMessagesWithSelection2.size() > 0) {
                            return (MessageEntry) loadMessagesWithSelection2.get(0);
                        }
                    }
                    throw new DataNotFoundException("Message not found or has incorrect state");
                }
            }
            case 7:
                // Compares the key with the current user's jid as bare jids and returns the boxed
                // Boolean.
                return JidUtils.isSameBareJid(str, dataManagerMessages.getCurrentUserJid());
            case 8:
                // Wraps the single server message id in a one-element list for the batch reaction
                // query.
                return dataManagerMessages.queryReactions(Collections.singletonList(str));
            case 9: {
                Uri uri = SoftphoneContract.CompanySmsGroup.CONTENT_URI;
                String[] projection = {"id", "name", "phone"};
                ArrayList<CompanySmsGroupEntity.Group> arrayList;
                // The subquery picks the participants' contact_jid values for the chat whose jid
                // is the key, so only groups taking part in that chat are returned.
                try (Cursor query7 = dataManagerMessages.contentResolver.query(uri, projection,
                        "id IN (SELECT contact_jid FROM chats LEFT OUTER JOIN chat_participants ON chat_participants.chat_id = chats._id WHERE chats.jid =? )",
                        DbUtils.argsToStringArray(str), null)) {
                    arrayList = new ArrayList<>();
                    ArrayList arrayList2 = new ArrayList<>();
                    if (query7 != null && query7.moveToFirst()) {
                        do {
                            // Each group is built with no members first, and its jid is collected
                            // so that all members can be fetched in one chunked load below.
                            CompanySmsGroupEntity.Group createSmsGroup = DbChatEntriesCursorMapper.createSmsGroup(query7, (List) Collections.emptyList());
                            arrayList2.add(createSmsGroup.getJid());
                            arrayList.add(createSmsGroup);
                        } while (query7.moveToNext());
                    }
                    // Attach the member jids of every group found above
                    HashMap hashMap = dataManagerMessages.loadMapInChunks(arrayList2);
                    for (CompanySmsGroupEntity.Group next : arrayList) {
                        Collection collection = (Collection) hashMap.get(next.getJid());
                        // A group with no entry in the member map keeps its empty member list.
                        if (collection != null) {
                            next.setMemberJids(collection);
                        }
                    }
                }
                return arrayList;
            }
            case 10: {
                Uri uri = SoftphoneContract.Chats.CONTENT_URI;
                String[] projection = {"chat_sub_type"};
                try (Cursor query8 = dataManagerMessages.contentResolver.query(uri, projection, "jid=?", DbUtils.argsToStringArray(str), null)) {
                    if (query8 != null && query8.moveToFirst()) {
                        // The stored integer is used as an index into ChatSubType.values(), so it
                        // must be a valid ordinal; for example, 0 maps to the first constant, and
                        // isGroup() of that constant is returned.
                        return ChatSubType.values()[DbUtils.getInt(query8, "chat_sub_type", 0)].isGroup();
                    }
                }
                throw new ChatNotFoundException("Chat [jid:" + str + "] not found", 0);
            }
            case 11: {
                long findChatIdByJid2 = dataManagerMessages.findChatIdByJid(str);
                UriMatcher matcher = SoftphoneDbProvider.URI_MATCHER;
                MessageDbUpdateState state = MessageDbUpdateState.NEW;
                // Reads at most one message, the latest by msg_date, from this chat that is
                // flagged as mentioning the user and has one of the two given update states.
                ArrayList loadMessagesWithSelection3 = dataManagerMessages.loadMessagesWithSelection("a.chat_id=? AND a.is_mentioned=? AND (a.msg_update_state=? OR a.msg_update_state=?)",
                        DbUtils.argsToStringArray(findChatIdByJid2, Boolean.TRUE, 0, 1), "msg_date DESC", 1);
                // A missing or empty result list becomes Optional.empty() instead of an exception.
                return !CollectionUtils.isEmpty(loadMessagesWithSelection3) ? Optional.ofNullable((MessageEntry) loadMessagesWithSelection3.get(0))
                        : Optional.empty();
            }
            case 12:
                // The resolved chat id is passed to loadParticipants as is, with no -1 check in
                // this branch.
                return dataManagerMessages.loadParticipants(dataManagerMessages.findChatIdByJid(str));
            case 13: {
                long findChatIdByJid3 = dataManagerMessages.findChatIdByJid(str);
                UriMatcher matcher = SoftphoneDbProvider.URI_MATCHER;
                // The limit of 1 with msg_date DESC returns only the newest message in the chat.
                ArrayList loadMessagesWithSelection4 = dataManagerMessages.loadMessagesWithSelection("a.chat_id=?", DbUtils.argsToStringArray(findChatIdByJid3), "msg_date DESC", 1);
                return !CollectionUtils.isEmpty(loadMessagesWithSelection4) ? Optional.ofNullable((MessageEntry) loadMessagesWithSelection4.get(0))
                        : Optional.empty();
            }
            case 14: {
                Uri uri = SoftphoneContract.Chats.CONTENT_URI;
                String[] projection = {"_id"};
                try (Cursor query9 = dataManagerMessages.contentResolver.query(uri, projection, "jid=?", DbUtils.argsToStringArray(str), null)) {
                    if (query9 != null && query9.moveToFirst()) {
                        // Existence check only: any chat row with this jid gives TRUE, and a null
                        // cursor or no row gives FALSE.
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            case 15: {
                String[] strArr2 = {str};
                Uri uri = SoftphoneContract.AttachmentsLocalStorage.CONTENT_URI;
                String[] projection = {"local_path"};
                ContentResolver resolver = dataManagerMessages.contentResolver;
                // Reads the local path for the attachment slot and then deletes that slot's rows,
                // so a second call for the same slot returns empty.
                try (Cursor query10 = resolver.query(uri, projection, "attachment_slot=?", strArr2, null)) {
                    if (query10 != null && query10.moveToFirst()) {
                        String string = query10.getString(0);
                        // The delete runs while the cursor is still open and only after a row was
                        // found; a null path still deletes the row and returns Optional.empty().
                        resolver.delete(uri, "attachment_slot=?", strArr2);
                        return Optional.ofNullable(string);
                    }
                }
                return Optional.empty();
            }
            case 16: {
                Uri uri = SoftphoneContract.AttachmentsLocalStorage.CONTENT_URI;
                String[] projection = {"local_path"};
                try (Cursor query11 = dataManagerMessages.contentResolver.query(uri, projection, "attachment_slot=?", new String[]{str}, null)) {
                    if (query11 != null && query11.moveToFirst()) {
                        // Same lookup as the branch above, but the stored row is kept.
                        return Optional.ofNullable(query11.getString(0));
                    }
                }
                return Optional.empty();
            }
            default: {
                Uri uri = SoftphoneContract.Chats.withSettingsUri;
                String[] projection = {"name", "description", "chat_sub_type", "pin_time", "jid", "last_msg_id",
                        "draft_text", "last_msg_time", "last_history_changes_request_time", "mention_time",
                        "reactions_tag", "last_read_chat_time", "unread_count", "last_preload_time", "is_hidden",
                        "setting_id", "value", "is_synced"};
                // The settings-joined URI can return several rows for one chat, each with the same
                // chat columns and a different setting.
                try (Cursor query12 = dataManagerMessages.contentResolver.query(uri, projection, "jid=?", DbUtils.argsToStringArray(str), null)) {
                    if (query12 != null && query12.moveToFirst()) {
                        ChatEntry.Builder createChatEntryBuilder = DbChatEntriesCursorMapper.createChatEntryBuilder(query12);
                        // A null builder also ends in the ChatNotFoundException at the end of this
                        // branch.
                        if (createChatEntryBuilder != null) {
                            // last_msg_id is read from the first row before the loop moves the
                            // cursor; -1 is the default used when nothing is stored.
                            long j = DbUtils.getLong(query12, "last_msg_id", -1L);
                            // Every row carries one chat setting
                            do {
                                DbChatEntriesCursorMapper.applyChatSetting(query12, createChatEntryBuilder);
                            } while (query12.moveToNext());
                            // A negative id, such as the -1 default, skips the last-message lookup
                            // and leaves it unset.
                            if (j >= 0L) {
                                StringBuilder sb = new StringBuilder();
                                UriMatcher matcher = SoftphoneDbProvider.URI_MATCHER;
                                sb.append("a");
                                sb.append(".");
                                sb.append("_id");
                                sb.append("=?");
                                // The selection is "a._id=?", a match on the message's own id, so
                                // at most one message is expected here.
                                ArrayList loadMessagesWithSelection5 = dataManagerMessages.loadMessagesWithSelection(sb.toString(), DbUtils.argsToStringArray(j), "msg_date DESC", 0);
                                if (loadMessagesWithSelection5.size() > 0) {
                                    createChatEntryBuilder.setLastMessage((IDatabaseChatStanza) loadMessagesWithSelection5.get(0));
                                }
                            }
                            return new ChatEntry(createChatEntryBuilder);
                        }
                    }
                }
                // Reached when the jid has no chat row or the builder could not be created.
                throw new ChatNotFoundException("Chat [jid:" + str + "] not found", 0);
            }
        }
    }
}
