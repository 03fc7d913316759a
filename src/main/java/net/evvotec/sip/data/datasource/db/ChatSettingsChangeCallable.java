/*
 * Callable that loads one page of a chat's history for chatJid, starting at timestamp and going
 * the way loadOlder says. The type picks the data. Code 0 loads affiliation-change rows, code 1
 * loads subject-change rows, and any other code loads completed messages. Each branch builds a
 * selection on one side of timestamp and sorts in the paging direction. Each branch reverses
 * forward pages so all three return lists in the same order. The row limit travels as a URI query
 * parameter for the settings-change queries and as an argument for messages.
 */
package net.evvotec.sip.data.datasource.db;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ChatSettingsChangeCallable implements Callable {
    public final /* synthetic */ int type;
    public final /* synthetic */ DataManagerMessages messages;
    /**
     * True pages backward from timestamp, and the query yields newest first. False pages forward,
     * and the query yields oldest first.
     */
    public final /* synthetic */ boolean loadOlder;
    public final /* synthetic */ String chatJid;
    public final /* synthetic */ long timestamp;
    /**
     * Sent as the limit query parameter on the provider URI in cases 0 and 1, and passed to
     * loadMessagesWithSelection in the default case.
     */
    public final /* synthetic */ int limit;

    public /* synthetic */ ChatSettingsChangeCallable(DataManagerMessages dataManagerMessages, boolean loadOlder, String chatJid, long timestamp, int limit, int type) {
        this.type = type;
        this.messages = dataManagerMessages;
        this.loadOlder = loadOlder;
        this.chatJid = chatJid;
        this.timestamp = timestamp;
        this.limit = limit;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0: {
                DataManagerMessages dataManagerMessages = this.messages;
                String operator;
                String sortOrder;
                // Both bounds are inclusive, so a row stamped exactly at timestamp comes back in
                // either direction. The sort follows the direction, so a limit taken in sort order
                // keeps the rows nearest timestamp.
                if (this.loadOlder) {
                    operator = "<=";
                    sortOrder = "timestamp DESC";
                } else {
                    operator = ">=";
                    sortOrder = "timestamp ASC";
                }
                String selection = "jid = ? AND timestamp " + operator + " ? ";
                String[] selectionArgs = DbUtils.argsToStringArray(new Object[]{this.chatJid, Long.valueOf(this.timestamp)});
                // Case 0 keeps only update_type 1 rows, which are mapped with the current user's
                // jid.
                String fullSelection = selection + " AND update_type=1";
                Uri uri = SoftphoneContract.ChatSettingsChange.withParticipantUri.buildUpon()
                        .appendQueryParameter("limit", String.valueOf(this.limit)).build();
                String[] projection = {"server_message_id", "uid", "timestamp", "updated_value", "target_participant_jid",
                        "jid", "chat_sub_type", "contact_jid"};
                ArrayList list;
                // There is no catch here, so an exception from the query or the mapper reaches the
                // caller, unlike case 1.
                try (Cursor cursor = dataManagerMessages.contentResolver.query(uri, projection, fullSelection, selectionArgs, sortOrder)) {
                    String ownJid = dataManagerMessages.getCurrentUserJid();
                    list = DbChatEntriesCursorMapper.getAffiliationUpdateEntries(cursor, ownJid);
                }
                // Results are always returned newest first
                if (sortOrder.equals("timestamp ASC")) {
                    // Example: paging forward from 1000 over rows at 1000, 1005 and 1010 with a
                    // limit of 2 gives 1000 and 1005 in ascending order, and the reverse turns
                    // that into 1005, 1000.
                    Collections.reverse(list);
                }
                return list;
            }
            case 1: {
                DataManagerMessages dataManagerMessages = this.messages;
                String operator;
                String sortOrder;
                if (this.loadOlder) {
                    operator = "<=";
                    sortOrder = "timestamp DESC";
                } else {
                    operator = ">=";
                    sortOrder = "timestamp ASC";
                }
                String selection = "jid =? AND timestamp " + operator + " ? ";
                String[] selectionArgs = DbUtils.argsToStringArray(new Object[]{this.chatJid, Long.valueOf(this.timestamp)});
                // Case 1 keeps update_type 0 rows and also projects updated_value_additional for
                // the subject mapper.
                String fullSelection = selection + " AND update_type=0";
                Uri uri = SoftphoneContract.ChatSettingsChange.withParticipantUri.buildUpon()
                        .appendQueryParameter("limit", String.valueOf(this.limit)).build();
                List list;
                try (Cursor cursor = dataManagerMessages.contentResolver.query(uri,
                        new String[]{"server_message_id", "uid", "timestamp", "updated_value", "jid",
                        "chat_sub_type", "contact_jid", "updated_value_additional"}, fullSelection, selectionArgs, sortOrder)) {
                    String ownJid = dataManagerMessages.getCurrentUserJid();
                    list = DbChatEntriesCursorMapper.getSubjectUpdates(cursor, ownJid);
                } catch (Exception e) {
                    dataManagerMessages.databaseLogger.logError(e, null);
                    list = null;
                }
                if (list == null) {
                    list = Collections.emptyList();
                } else if (sortOrder.equals("timestamp ASC")) {
                    Collections.reverse(list);
                }
                return list;
            }
            default: {
                DataManagerMessages dataManagerMessages = this.messages;
                String operator;
                String sortOrder;
                if (this.loadOlder) {
                    operator = "<=";
                    sortOrder = "msg_date DESC";
                } else {
                    operator = ">=";
                    sortOrder = "msg_date ASC";
                }
                // Messages filter on msg_date rather than timestamp and require is_completed above
                // 0; the limit goes to loadMessagesWithSelection, not the URI.
                String selection = "jid =? AND is_completed > 0 AND msg_date " + operator + " ? ";
                ArrayList list = dataManagerMessages.loadMessagesWithSelection(selection,
                        DbUtils.argsToStringArray(new Object[]{this.chatJid, Long.valueOf(this.timestamp)}), sortOrder, this.limit);
                // This is the same newest-first reversal, keyed on the msg_date sort string.
                if (sortOrder.equals("msg_date ASC")) {
                    Collections.reverse(list);
                }
                return list;
            }
        }
    }
}
