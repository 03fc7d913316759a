/*
 * Callable that runs one content-provider query over message statuses and turns each row into a
 * MessageStatusEntry. The caller fixes the selection, its arguments, the sort order and the row
 * limit in the constructor. call builds the URI, queries through the resolver of
 * DataManagerMessages and returns a list, which is empty when the cursor is null or has no rows.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.DataManagerMessages;
import net.evvotec.sip.data.model.messaging.db.MessageStatus;
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

/**
 * Reads stored message statuses joined with their chats (so the selection may use the chat's
 * "jid"), in sortOrder, at most limit rows (no limit when limit is 0 or below).
 */
public final class StatusQueryCallable implements Callable<ArrayList<MessageStatusEntry>> {
    public final DataManagerMessages dataManagerMessages;
    public final int limit;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;

    public StatusQueryCallable(DataManagerMessages dataManagerMessages, int limit, String selection, String[] selectionArgs, String sortOrder) {
        this.dataManagerMessages = dataManagerMessages;
        this.limit = limit;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    @Override // java.util.concurrent.Callable
    public final ArrayList<MessageStatusEntry> call() {
        Uri uri = SoftphoneContract.MessageStatus.withChatUri;
        if (limit > 0) {
            // The limit travels as a URI query parameter, so a limit of 50 appends limit=50 to the
            // URI.
            uri = uri.buildUpon().appendQueryParameter("limit", String.valueOf(limit)).build();
        }
        // message_statuses keeps no direction column, so every status reads back as not incoming.
        String[] projection = {"server_message_id", "jid", "status_timestamp", "message_status"};
        ArrayList<MessageStatusEntry> statuses = new ArrayList<>();
        // try-with-resources closes the cursor afterwards and skips the close when query returned
        // null.
        try (Cursor cursor = dataManagerMessages.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A missing timestamp reads as 0. The stored status is an index into
                    // MessageStatus.values() with 0 as its default, so a value outside the enum's
                    // range throws ArrayIndexOutOfBoundsException.
                    statuses.add(new MessageStatusEntry(DbUtils.getString(cursor, "server_message_id"),
                            DbUtils.getString(cursor, "jid"), DbUtils.getLong(cursor, "status_timestamp", 0L),
                            false,
                            MessageStatus.values()[DbUtils.getInt(cursor, "message_status", 0)]));
                } while (cursor.moveToNext());
            }
        }
        return statuses;
    }
}
