/*
 * Writes the voicemail list from the data map into SoftphoneContract.Voicemails through one
 * BatchOperation. When result_code is 7, a delete of all rows is queued first. Each entry then
 * becomes either a full insert or an update of its transcription or read flag, depending on which
 * keys it has. After the final flush, notifyResult reports the received result code.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;

public class VoicemailsChangeHandler extends BaseDataChangeHandler {

    public VoicemailsChangeHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        ArrayList<DataMap> dataMapArray = getDataMapArray();
        int resultCode = dataMap.getInt("result_code", 0);
        // Queuing the clear before any insert keeps old rows from being deleted after new ones are
        // written, because the batch runs in order.
        boolean shouldClearVoicemails = resultCode == 7;
        Context appContext = CallScapeWearApp.getAppContext();
        ContentResolver contentResolver = appContext.getContentResolver();
        BatchOperation operation = new BatchOperation(appContext, contentResolver, "net.serverdata.ringscape.db");

        if (shouldClearVoicemails) {
            // A null id leaves the delete without a selection, so every voicemail row is removed.
            deleteVoicemail(operation, null);
        }

        // With a null or empty list only the optional clear runs, and the result is still
        // reported.
        if (dataMapArray != null && dataMapArray.size() != 0) {
            for (int i = 0; i < dataMapArray.size(); i++) {
                DataMap voicemail = dataMapArray.get(i);
                insertOrUpdateVoicemail(operation, voicemail);
                operation.executeIfLimitReached();
            }
        }
        operation.execute();
        // Called even when nothing was queued.
        notifyResult(resultCode);
    }

    /**
     * Checks keys in a fixed order: "date" gives an insert of all fields, otherwise
     * "transcription" updates only that field, otherwise "is_read" updates only the read flag, and
     * with none of them nothing is queued. An entry with "transcription" and "is_read" but no
     * "date" updates only the transcription.
     */
    private void insertOrUpdateVoicemail(BatchOperation operation, DataMap dataMap) {
        ContentProviderOperation.Builder builder = null;
        ContentValues values = new ContentValues();
        // The same id is the inserted row's key and the selection value for updates.
        final int id = dataMap.getInt("_id");

        if (dataMap.containsKey("date")) {
            builder = getOperation(id, false);
            values.put("_id", id);
            values.put("phone_number", dataMap.getString("phone_number"));
            values.put("display_name", dataMap.getString("display_name"));
            values.put("is_read", dataMap.getInt("is_read"));
            values.put("duration", dataMap.getLong("duration"));
            values.put("date", dataMap.getLong("date"));
            values.put("has_text", dataMap.getInt("has_text"));
            values.put("transcription", dataMap.getString("transcription"));
        } else if (dataMap.containsKey("transcription")) {
            builder = getOperation(id, true);
            values.put("transcription", dataMap.getString("transcription"));
        } else if (dataMap.containsKey("is_read")) {
            builder = getOperation(id, true);
            values.put("is_read", dataMap.getInt("is_read"));
        }
        if (builder != null) {
            builder.withValues(values);
            operation.add(builder.build());
        }
    }

    /**
     * Updates select the single row whose _id matches; inserts carry no selection.
     */
    private ContentProviderOperation.Builder getOperation(int id, boolean update) {
        if (update) {
            return ContentProviderOperation.newUpdate(SoftphoneContract.Voicemails.CONTENT_URI).withSelection("_id==?", new String[]{String.valueOf(id)});
        } else {
            return ContentProviderOperation.newInsert(SoftphoneContract.Voicemails.CONTENT_URI);
        }
    }

    /**
     * A null id deletes all voicemails; any other id deletes only the row with that _id.
     */
    private void deleteVoicemail(BatchOperation operation, Integer id) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(SoftphoneContract.Voicemails.CONTENT_URI);
        if (id != null) {
            builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        }
        operation.add(builder.build());
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
