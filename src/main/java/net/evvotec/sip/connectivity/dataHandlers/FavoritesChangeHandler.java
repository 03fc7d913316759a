/*
 * Keeps the favorite-contacts table of the "net.serverdata.ringscape.db" provider in step with
 * favorites sent from the paired device. Updates queue one favorite operation per entry in a
 * BatchOperation, flushed at its limit and at the end. Deletes remove matching favorite rows
 * directly through the ContentResolver. Both paths raise the contacts update time in SharedPrefs,
 * the same value ContactsChangeHandler uses, to the newest entry time seen. Failing entries are
 * logged, printed and skipped.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.ContentResolver;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.util.SharedPrefs;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.db.platform.ContactOperations;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class FavoritesChangeHandler extends BaseDataChangeHandler {
    private final ILogger mLogger = LoggerFactory.INSTANCE
            .buildLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.User.Contacts.AD.Data.INSTANCE);

    public FavoritesChangeHandler(String requestId, DataMap request) {
        super(requestId, request);
    }

    @Override
    public void doUpdateData(DataMap map) {
        final ContentResolver contentResolver = CallScapeWearApp.getAppContext().getContentResolver();
        final BatchOperation batchOperation = new BatchOperation(CallScapeWearApp.getAppContext(),
                contentResolver, "net.serverdata.ringscape.db");

        final ArrayList<DataMap> contactsDataMap = getDataMapArray();
        if (contactsDataMap != null) {
            long lastUpdateTime =
                    SharedPrefs.getInstance().getContactsUpdateTime();
            for (DataMap dataMap : contactsDataMap) {
                long updateTime = dataMap.getLong("updateTime");
                // This is the same stored value the contact handler advances, so favorites and
                // contacts push one shared time forward; a stored 800 with an entry at 600 stays
                // 800.
                lastUpdateTime = Math.max(updateTime, lastUpdateTime);
                try {
                    addFavorite(dataMap, batchOperation);
                    batchOperation.executeIfLimitReached();
                } catch (Exception e) {
                    mLogger.e(e, "error inserting favorite", AppFeature.User.Contacts.AD.Data.INSTANCE);
                    e.printStackTrace();
                }
            }
            batchOperation.execute();
            SharedPrefs.getInstance().setContactsUpdateTime(lastUpdateTime);
        }
    }

    @Override
    public void doDeleteData(DataMap extra) {
        final ContentResolver contentResolver = CallScapeWearApp.getAppContext().getContentResolver();

        final ArrayList<DataMap> contactsDataMap = getDataMapArray();
        if (contactsDataMap != null) {
            long lastUpdateTime =
                    SharedPrefs.getInstance().getContactsUpdateTime();
            for (DataMap dataMap : contactsDataMap) {
                long timestamp = dataMap.getLong("timestamp");
                String id = dataMap.getString("id");
                // The contact type arrives under the "data" key and must equal server_contact_type
                // for a row to be deleted.
                String type = dataMap.getString("data");
                lastUpdateTime = Math.max(timestamp, lastUpdateTime);
                try {
                    // Entries without an id delete nothing but still count towards the update
                    // time.
                    if (id != null) {
                        // Timestamp, id and type must all match, and rows newer than the delete's
                        // timestamp are kept.
                        int deletedCount = contentResolver.delete(SoftphoneContract.FavoriteContacts.CONTENT_URI,
                                "timestamp <= ? AND server_contact_id == ? AND server_contact_type == ?",
                                new String[]{String.valueOf(timestamp), id, type});
                        mLogger.d("Favorite deleted " + deletedCount + " for contact " + id+" "+type+
                                        " and time " + timestamp, AppFeature.User.Contacts.AD.Data.INSTANCE);
                    }
                } catch (Exception e) {
                    mLogger.e(e, "error deleting favorite", AppFeature.User.Contacts.AD.Data.INSTANCE);
                    e.printStackTrace();
                }
            }
            SharedPrefs.getInstance().setContactsUpdateTime(lastUpdateTime);
        }
    }

    /**
     * Being static synchronized, concurrent callers lock on the class while queuing. The operation
     * uses the id from "server_contact_id" and the name and type from the entry, and goes into the
     * caller's batch.
     */
    private synchronized static void addFavorite(DataMap dataMap, BatchOperation batchOperation) {
        ContactOperations operations = new ContactOperations(dataMap.getString("server_contact_id"), false, batchOperation);
        operations.addFavorite(dataMap.getString("contact_name"),
                dataMap.getString("server_contact_type"), false);
    }

}
