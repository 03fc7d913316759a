/*
 * Runs one of four blocking queries chosen by kind, with target cast to the type that kind needs
 * and key used as the query's single number. Kind 0 reads server message ids from message-status
 * rows newer than key, and kind 1 reads a voicemail's transcription by id. Kind 2 asks the XMPP
 * gateway for the initial recent history, and any other kind opens a device contact's photo
 * thumbnail. The two branches that close their cursor by hand do so both on return and when an
 * exception escapes.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Optional;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.db.QueryParams;

public final class DbQueryCallable implements Callable {
    /**
     * Its meaning depends on kind: a msg_date lower bound, a voicemail row id, the second argument
     * of the recent-history query, or a contact id.
     */
    public final long key;
    public final Object target;
    public final int kind;

    public DbQueryCallable(Object obj, int i2, long j2) {
        this.kind = i2;
        this.target = obj;
        this.key = j2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws FileNotFoundException, XmppOperationException {
        switch (this.kind) {
            case 0:
                DataManagerMessages dataManagerMessages = (DataManagerMessages) this.target;
                HashSet hashSet = new HashSet();
                // Matches rows whose message_status is 1 or 0 and whose msg_date is strictly
                // greater than key, newest status first. That order does not survive the HashSet.
                Cursor cursorQuery = dataManagerMessages.contentResolver.query(SoftphoneContract.MessageStatus.withMessageUri, new String[]{"server_message_id"}, "message_status IN (?, ?) AND msg_date>?", DbUtils.argsToStringArray(1, 0, Long.valueOf(this.key)), "status_timestamp DESC");
                if (cursorQuery != null) {
                    try {
                        if (cursorQuery.moveToFirst()) {
                            do {
                                String string = DbUtils.getString(cursorQuery, "server_message_id");
                                // Rows with a null server id are skipped, and repeated ids
                                // collapse into one set entry.
                                if (string != null) {
                                    hashSet.add(string);
                                }
                            } while (cursorQuery.moveToNext());
                        }
                    } catch (Throwable th) {
                        // Closes the cursor before rethrowing. A failure while closing is attached
                        // to the original exception as suppressed.
                        try {
                            cursorQuery.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (cursorQuery != null) {
                    cursorQuery.close();
                }
                return hashSet;
            case 1: {
                DataManagerVoicemails dataManagerVoicemails = (DataManagerVoicemails) this.target;
                Cursor cursor = null;
                // Any failure in this branch is logged and turned into an empty Optional instead
                // of propagating, and the cursor is closed quietly in every case.
                try {
                    QueryParams queryParams = new QueryParams();
                    queryParams.uri = SoftphoneContract.Voicemails.uri;
                    queryParams.sortOrder = "date DESC";
                    queryParams.selection = "_id==?";
                    queryParams.selectionArgs = new String[]{String.valueOf(this.key)};
                    cursor = dataManagerVoicemails.context.getContentResolver().query(queryParams.uri, new String[]{"transcription"}, queryParams.selection, queryParams.selectionArgs, queryParams.sortOrder);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only the first row is read. A null transcription also yields an empty
                        // Optional.
                        return Optional.ofNullable(DbUtils.getString(cursor, "transcription"));
                    }
                } catch (Exception e) {
                    dataManagerVoicemails.logger.logError(e, null);
                } finally {
                    DbUtils.closeQuietly(cursor);
                }
                return Optional.empty();
            }
            case 2:
                SingleUserChatGateway singleUserChatGateway = (SingleUserChatGateway) this.target;
                // key is the only argument given; the other two are null. The reply is mapped
                // together with the user's own jid string, and any exception from the query or the
                // mapping propagates out of call().
                RecentRequestIQResult recentRequestIQResult = singleUserChatGateway.getXmppLibWrapper().queryInitialRecent(null, Long.valueOf(this.key), null);
                String userJid = singleUserChatGateway.getXmppConfigurationHolder().getJidString();
                return singleUserChatGateway.getXmppLibMessageDataMapper().toRecentHistoryResult(recentRequestIQResult, userJid);
            default:
                Context context = (Context) this.target;
                // Queries the system contacts provider for the thumbnail uri of the contact whose
                // _id is key.
                Cursor cursorQuery2 = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"photo_thumb_uri"}, "_id=?", new String[]{String.valueOf(this.key)}, null);
                if (cursorQuery2 != null) {
                    try {
                        if (cursorQuery2.moveToFirst()) {
                            String photoThumbUri = cursorQuery2.getString(0);
                            // contacts without a thumbnail have no photo uri
                            Optional optionalOfNullable = photoThumbUri == null ? Optional.empty() : Optional.ofNullable(context.getContentResolver().openInputStream(Uri.parse(photoThumbUri)));
                            // The cursor is closed before returning, but the opened InputStream is
                            // not, so the caller owns it and must close it. A
                            // FileNotFoundException from openInputStream propagates after the
                            // catch below closes the cursor.
                            cursorQuery2.close();
                            return optionalOfNullable;
                        }
                    } catch (Throwable th3) {
                        try {
                            cursorQuery2.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                }
                if (cursorQuery2 != null) {
                    cursorQuery2.close();
                }
                return Optional.empty();
        }
    }
}
