/*
 * Writes one long value into a column of the chat row whose jid matches, as an RxJava Action. Kind
 * 0 sets pin_time, 1 reactions_tag, 2 last_history_changes_request_time, 3 last_preload_time, and
 * any other kind mention_time. Each write goes through the manager's ContentResolver against the
 * Chats uri.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentValues;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ChatTimestampUpdate implements Action {
    // Selects which chat column run() updates
    public final int kind;
    public final DataManagerMessages manager;
    public final long time;
    public final String jid;

    public ChatTimestampUpdate(DataManagerMessages dataManagerMessages, long j, String str, int i) {
        this.kind = i;
        this.manager = dataManagerMessages;
        this.time = j;
        this.jid = str;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int i = this.kind;
        String str = this.jid;
        long j = this.time;
        DataManagerMessages dataManagerMessages = this.manager;
        switch (i) {
            case 0:
                dataManagerMessages.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("pin_time", Long.valueOf(j));
                // Only existing rows are touched: when no chat has this jid, nothing is written
                // and no row is created. The affected-row count is discarded.
                dataManagerMessages.contentResolver.update(SoftphoneContract.Chats.uri, contentValues, "jid=?", DbUtils.argsToStringArray(str));
                break;
            case 1:
                dataManagerMessages.getClass();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("reactions_tag", Long.valueOf(j));
                dataManagerMessages.contentResolver.update(SoftphoneContract.Chats.uri, contentValues2, "jid=?", DbUtils.argsToStringArray(str));
                break;
            case 2:
                dataManagerMessages.getClass();
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("last_history_changes_request_time", Long.valueOf(j));
                dataManagerMessages.contentResolver.update(SoftphoneContract.Chats.uri, contentValues3, "jid=?", DbUtils.argsToStringArray(str));
                break;
            case 3:
                dataManagerMessages.getClass();
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("last_preload_time", Long.valueOf(j));
                dataManagerMessages.contentResolver.update(SoftphoneContract.Chats.uri, contentValues4, "jid=?", DbUtils.argsToStringArray(str));
                break;
            // Any kind outside 0 to 3 lands here, so an unexpected kind writes mention_time.
            default:
                dataManagerMessages.getClass();
                ContentValues contentValues5 = new ContentValues();
                contentValues5.put("mention_time", Long.valueOf(j));
                dataManagerMessages.contentResolver.update(SoftphoneContract.Chats.uri, contentValues5, "jid=?", DbUtils.argsToStringArray(str));
                break;
        }
    }
}
