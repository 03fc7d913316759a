/*
 * Writes call-log entries to the calls content provider. updateCalls uses one BatchOperation. It
 * queues either a single delete of all rows or a delete by call_id for each call, then an insert
 * for each call. It checks the batch limit after each call and executes whatever remains at the
 * end. clearCalls deletes every row at once through the ContentResolver.
 */
package net.evvotec.sipdata.db.manager;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.models.CallLog;

public class CallManager {

    public static void updateCalls(Context context, CallLog[] calls, boolean deleteAll) {
        // An empty array without deleteAll returns before anything is queued, as there is nothing
        // to change.
        if (calls.length == 0 && !deleteAll) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();

        BatchOperation batchOperation = new BatchOperation(context, resolver, "net.serverdata.ringscape.db");

        // One unfiltered delete empties the table first, so the per-call deletes below are
        // skipped. With an empty array, this only clears the table.
        if (deleteAll) {
            deleteCall(batchOperation, null);
        }

        for (CallLog call : calls) {
            if (!deleteAll) {
                // Deleting rows with the same call_id before the insert replaces a call that is
                // sent again, instead of adding a second row.
                deleteCall(batchOperation, call.mCallId);
            }

            addCall(batchOperation, call);
            // This check runs only after both operations for a call are queued, so a flush from
            // here never falls between them.
            batchOperation.executeIfLimitReached();
        }

        batchOperation.execute();
    }

    public static void clearCalls(Context context) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(SoftphoneContract.Calls.CONTENT_URI, null, null);
    }

    public static void addCall(BatchOperation batchOperation, CallLog call) {
        ContentValues cv = new ContentValues();
        cv.put("call_id", call.mCallId);
        cv.put("time", call.mDate);
        cv.put("duration", call.mDuration);
        cv.put("type", call.mCallType);
        cv.put("contact_id", call.mContactId);
        cv.put("phone", call.mPhoneNumber);
        cv.put("contact_name", call.mContactName);

        ContentProviderOperation.Builder operationBuilder = ContentProviderOperation.newInsert(SoftphoneContract.Calls.CONTENT_URI);
        operationBuilder.withValues(cv);

        batchOperation.add(operationBuilder.build());
    }

    /**
     * A null callId leaves the delete without a selection, so it matches every row.
     */
    public static void deleteCall(BatchOperation batchOperation, String callId) {
        ContentProviderOperation.Builder operationBuilder = ContentProviderOperation.newDelete(SoftphoneContract.Calls.CONTENT_URI);

        if (callId != null) {
            operationBuilder.withSelection("call_id" + "=?", new String[]{callId});
        }

        batchOperation.add(operationBuilder.build());
    }
}
