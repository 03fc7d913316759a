/*
 * Loads recent message statuses for a list of requests, in a way chosen by kind. Kind 0 splits the
 * requests into partitions of 250 and builds one OR-joined selection per partition. It then
 * queries the message-status uri for chats and collects a jid and status pair per returned row.
 * Any other kind hands the requests, in chunks of 500, to a DbLoadFunction together with a shared
 * HashMap, and returns that map.
 */
package net.evvotec.sip.data.datasource.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.data.model.messaging.db.MessageStatus;
import net.evvotec.sip.data.model.messaging.db.RecentMessageStatusesRequest;
import net.evvotec.sip.data.model.messaging.db.RecentMessageStatusesResult;
import net.evvotec.sip.data.utils.partitions.PartitionedIterable;
import net.evvotec.sip.data.utils.partitions.PartitionedIterator;
import net.evvotec.sip.utils.extensions.CollectionsExtensions;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class RecentMessageStatusesCallable implements Callable {
    public final ArrayList requests;
    public final int kind;
    public final DataManagerMessages messages;

    public RecentMessageStatusesCallable(DataManagerMessages dataManagerMessages, ArrayList arrayList, int i2) {
        this.kind = i2;
        this.messages = dataManagerMessages;
        this.requests = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // With 250 requests per partition, each query binds at most 500 arguments, two per
                // request.
                Iterator it = new PartitionedIterable(this.requests, 250).iterator();
                while (((PartitionedIterator) it).hasNext()) {
                    List list = (List) ((PartitionedIterator) it).next();
                    StringBuilder sb = new StringBuilder();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        RecentMessageStatusesRequest recentMessageStatusesRequest = (RecentMessageStatusesRequest) it2.next();
                        // Each request adds "OR (jid=? AND server_message_id=?) ". Two requests
                        // give "OR (...) OR (...) ", which becomes " (...) OR (...) " once the
                        // leading OR is cut below.
                        sb.append("OR");
                        sb.append(" (");
                        sb.append("jid");
                        sb.append("=? AND ");
                        sb.append("server_message_id");
                        sb.append("=?");
                        sb.append(") ");
                        // Arguments are added in the same order as the placeholders: the chat jid,
                        // then the message id.
                        arrayList2.add(recentMessageStatusesRequest.getChatJid());
                        arrayList2.add(recentMessageStatusesRequest.getMessageId());
                    }
                    // drop the leading "OR"
                    sb.delete(0, 2);
                    // Adds distinct=true as a query parameter and sorts newest status first, so
                    // within a partition the results follow status_timestamp in descending order.
                    Cursor cursorQuery = this.messages.contentResolver.query(SoftphoneContract.MessageStatus.withChatUri.buildUpon().appendQueryParameter("distinct", Boolean.toString(true)).build(), new String[]{"jid", "server_message_id", "message_status"}, sb.toString(), DbUtils.listToStringArray(arrayList2), "status_timestamp DESC");
                    if (cursorQuery != null) {
                        try {
                            if (cursorQuery.moveToFirst()) {
                                do {
                                    String string = DbUtils.getString(cursorQuery, "jid");
                                    // The stored integer is used as an ordinal of MessageStatus,
                                    // and the 0 passed to getInt is its default. A value outside
                                    // the enum's range throws ArrayIndexOutOfBoundsException.
                                    MessageStatus messageStatus = MessageStatus.values()[DbUtils.getInt(cursorQuery, "message_status", 0)];
                                    // Rows with a null jid are skipped. Each result holds the jid
                                    // and the status, not the message id.
                                    if (string != null) {
                                        arrayList.add(new RecentMessageStatusesResult(string, messageStatus));
                                    }
                                } while (cursorQuery.moveToNext());
                            }
                        } catch (Throwable th) {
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
                }
                // Holds the results of all partitions in one list, in partition order.
                return arrayList;
            default:
                DataManagerMessages dataManagerMessages = this.messages;
                HashMap map = new HashMap();
                // forEachChunked passes at most 500 requests at a time to the same function and
                // map.
                CollectionsExtensions.forEachChunked(this.requests, 500, (Function1) new DbLoadFunction(dataManagerMessages, map, 4));
                return map;
        }
    }
}
