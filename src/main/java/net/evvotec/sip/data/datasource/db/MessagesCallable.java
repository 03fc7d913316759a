/*
 * Maps a numeric kind to one read of the messaging content provider, run synchronously in call()
 * so a caller can wrap it in a Callable-based stream. Some kinds read a cursor here and build a
 * list or map; others hand off to DataManagerMessages, MessageDbCallable or StatusQueryCallable.
 * Each cursor is opened in try-with-resources, so it is closed even when reading a row throws. A
 * null cursor or an empty table yields an empty collection.
 */
package net.evvotec.sip.data.datasource.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.xmpp.gateways.StatusQueryCallable;
import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

/**
 * Runs one whole-table read of the message store chosen by kind (the no-argument queries of
 * DataManagerMessages). The result's type depends on kind.
 */
public final class MessagesCallable implements Callable<Object> {
    /**
     * Supplies the content resolver and the loaders that the delegating kinds call.
     */
    public final DataManagerMessages dataManagerMessages;
    /**
     * Selects the query in call(); any value not listed in the switch, such as 11 or -1, reads the
     * history-changes request times.
     */
    public final int kind;

    public MessagesCallable(DataManagerMessages dataManagerMessages, int kind) {
        this.dataManagerMessages = dataManagerMessages;
        this.kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        DataManagerMessages dataManagerMessages = this.dataManagerMessages;
        switch (this.kind) {
            case 0:
            // Kinds 0 and 4 run the same draft query, ordered by ascending row id.
            case 4: {
                // Every stored draft, one per row.
                List<ChatMessageDraftEntry> drafts = new ArrayList<>();
                String[] projection = {"chat_jid", "timestamp", "text", "replay_message_id"};
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.MessageDrafts.CONTENT_URI, projection, null, null, "_id ASC")) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // A missing timestamp reads as 0.
                            drafts.add(new ChatMessageDraftEntry(DbUtils.getLong(cursor, "timestamp", 0L),
                                    DbUtils.getString(cursor, "chat_jid"), DbUtils.getString(cursor, "text"),
                                    DbUtils.getString(cursor, "replay_message_id")));
                        } while (cursor.moveToNext());
                    }
                }
                return drafts;
            }
            case 1: {
                // Unread counter of every chat that has one stored.
                HashMap<String, Integer> counters = new HashMap<>();
                String[] projection = {"jid", "unread_count"};
                // Rows whose unread_count is NULL are left out; a later row with the same jid
                // would overwrite an earlier one in the map.
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.Chats.CONTENT_URI, projection, "unread_count IS NOT NULL", null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            counters.put(DbUtils.getString(cursor, "jid"), DbUtils.getInt(cursor, "unread_count", 0));
                        } while (cursor.moveToNext());
                    }
                }
                return counters;
            }
            case 2:
                // Returns whatever countUnreadChats(false) yields.
                return dataManagerMessages.countUnreadChats(false);
            case 3: {
                // The pending uploads of every chat that has any, read chat by chat.
                LinkedHashSet<String> chatJids = new LinkedHashSet<>();
                // Newest attachments come first, and the LinkedHashSet keeps each chat once, in
                // the order of its newest pending attachment; rows with chat jids a, b, a give the
                // set [a, b].
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.OutgoingAttachments.CONTENT_URI, new String[]{"chat_jid"}, null, null, "_id DESC")) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chatJids.add(DbUtils.getString(cursor, "chat_jid"));
                        } while (cursor.moveToNext());
                    }
                }
                List<Object> uploads = new ArrayList<>();
                for (String chatJid : chatJids) {
                    // Each chat's uploads come from MessageDbCallable kind 2, called on this
                    // thread; the cast requires that kind to return a List.
                    uploads.addAll((List<?>) new MessageDbCallable(2, chatJid, dataManagerMessages).call());
                }
                return uploads;
            }
            case 5:
            case 7:
                // Kinds 5 and 7 both load the chat entries with false.
                return dataManagerMessages.loadChatEntries(false);
            case 6:
                // Status rows with no selection, oldest status_timestamp first.
                return new StatusQueryCallable(dataManagerMessages, 0, null, null, "status_timestamp ASC").call();
            case 8: {
                // Jids of the chats with a mention.
                List<String> jids = new ArrayList<>();
                // mention_time must be above 0, so chats whose mention time is 0 or NULL are
                // skipped; the newest mention comes first.
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.Chats.CONTENT_URI, new String[]{"jid"}, "mention_time>?", DbUtils.argsToStringArray(0), "mention_time DESC")) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            jids.add(DbUtils.getString(cursor, "jid"));
                        } while (cursor.moveToNext());
                    }
                }
                return jids;
            }
            case 9: {
                List<String> jids = new ArrayList<>();
                // The jid of every chat row, in the provider's default order.
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.Chats.CONTENT_URI, new String[]{"jid"}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            jids.add(DbUtils.getString(cursor, "jid"));
                        } while (cursor.moveToNext());
                    }
                }
                return jids;
            }
            case 10:
                // No selection, so every message is read, ordered by msg_date ascending.
                return dataManagerMessages.loadMessagesWithSelection(null, null, "msg_date ASC", 0);
            default: {
                // Time of the last history-changes request of every chat that made one.
                HashMap<String, Long> requests = new HashMap<>();
                String[] projection = {"jid", "last_history_changes_request_time"};
                // Only chats whose request time is above 0; a NULL time fails the selection, so
                // the 0 default of getLong is never what ends up in the map.
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.Chats.CONTENT_URI, projection, "last_history_changes_request_time>?", DbUtils.argsToStringArray(0), null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            requests.put(DbUtils.getString(cursor, "jid"), DbUtils.getLong(cursor, "last_history_changes_request_time", 0L));
                        } while (cursor.moveToNext());
                    }
                }
                return requests;
            }
        }
    }
}
