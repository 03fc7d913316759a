/*
 * Marks the primary number of contacts in the app's own provider, under the
 * "net.serverdata.ringscape.db" authority. Each entry gives a server contact id, data value and
 * mime type. queryDataId turns these into the local contact_data_id, and
 * ContactOperations.addPrimaryData is queued for that contact. The batch is flushed as it fills
 * and once at the end, and then the largest "updateTime" seen is saved. A failing entry is logged
 * and skipped.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.ContentResolver;
import android.database.Cursor;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.db.WearContactsLoader;
import net.evvotec.sip.util.SharedPrefs;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.db.platform.ContactOperations;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class PrimaryDataChangeHandler extends BaseDataChangeHandler {

    /**
     * Used only to log per-entry failures in doUpdateData.
     */
    private final ILogger mLogger = LoggerFactory.INSTANCE.buildLogger(
            AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.User.Contacts.AD.Data.INSTANCE);

    public PrimaryDataChangeHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        ContentResolver contentResolver = CallScapeWearApp.getAppContext().getContentResolver();
        // The batch targets the app's provider authority, not the system contacts authority.
        BatchOperation operation = new BatchOperation(CallScapeWearApp.getAppContext(), contentResolver, "net.serverdata.ringscape.db");
        ArrayList<DataMap> dataMapArray = getDataMapArray();
        if (dataMapArray != null) {
            // Starting from the stored value keeps it from going down: stored 200 with entries 150
            // and 180 saves 200.
            long timestamp = SharedPrefs.getInstance().getContactsUpdateTime();
            for (DataMap dataMapItem : dataMapArray) {
                // Counted before the lookup, so entries with no local row or an exception still
                // move the timestamp forward.
                timestamp = Math.max(dataMapItem.getLong("updateTime"), timestamp);
                try {
                    String serverRawId = dataMapItem.getString("contact_id");
                    String primaryData = dataMapItem.getString("data1");
                    String primaryDataMimeType = dataMapItem.getString("primary_data_mime_type");
                    long localPrimaryId = queryDataId(contentResolver, serverRawId, primaryData, primaryDataMimeType);
                    // A result of -1 means no row matched, and the entry is skipped.
                    if (localPrimaryId >= 0) {
                        new ContactOperations(serverRawId, false, operation).addPrimaryData(primaryDataMimeType, localPrimaryId);
                        operation.executeIfLimitReached();
                        // The cache is cleared by the server id string, not by a numeric contact
                        // id.
                        WearContactsLoader.getInstance().clearContactsCache(serverRawId);
                    }
                } catch (Exception e) {
                    mLogger.e(e, "error inserting favorite", AppFeature.User.Contacts.AD.Data.INSTANCE);
                }
            }
            // Writes what is still queued before the timestamp is saved; if this throws, the
            // timestamp is not saved.
            operation.execute();
            SharedPrefs.getInstance().setContactsUpdateTime(timestamp);
        }
    }

    /**
     * Returns the contact_data_id of the first row whose server contact id, mime type and data1
     * all match, or -1 when there is no match or the cursor is null; the cursor is always closed.
     */
    private long queryDataId(ContentResolver contentResolver, String serverRawId, String primaryData, String primaryDataMimeType) {
        try (Cursor cursor = contentResolver.query(SoftphoneContract.ContactsData.CONTENT_URI, new String[]{"contact_data_id"},
                "server_contact_id=? AND data_mime_type=? AND data1=?",
                new String[]{serverRawId, primaryDataMimeType, primaryData},
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
