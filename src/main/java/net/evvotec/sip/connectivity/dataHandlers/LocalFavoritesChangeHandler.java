/*
 * Adds or removes the favorite mark on contacts in the platform Android contacts provider, for
 * contacts the paired device names by source id and account. Both paths need the contacts
 * permission group and do nothing without it. Each entry's raw contact id is looked up with
 * queryLocalContactId, and a favorite add or delete is queued in a BatchOperation for
 * ContactsContract.AUTHORITY, flushed at its limit and at the end. Entries whose contact is not
 * found are skipped, yet every entry still raises the shared contacts update time in SharedPrefs.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.util.SharedPrefs;
import net.evvotec.sipdata.db.manager.QueryManagerContacts;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.db.platform.ContactOperations;
import net.evvotec.sipdata.utils.PermissionManager;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class LocalFavoritesChangeHandler extends BaseDataChangeHandler {
    private final ILogger mLogger = LoggerFactory.INSTANCE
            .buildLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.User.Contacts.AD.Data.INSTANCE);

    public LocalFavoritesChangeHandler(String requestId, DataMap request) {
        super(requestId, request);
    }

    @Override
    public void doUpdateData(DataMap map) {
        // Without the permission the whole message is dropped, including the update-time
        // bookkeeping.
        if (PermissionManager.checkHasPermission(CallScapeWearApp
                .getAppContext(), PermissionManager.PERMISSION_GROUP_CONTACTS)) {
            final ContentResolver contentResolver = CallScapeWearApp.getAppContext().getContentResolver();
            final BatchOperation batchOperation = new BatchOperation(CallScapeWearApp.getAppContext(),
                    contentResolver, ContactsContract.AUTHORITY);

            final ArrayList<DataMap> contactsDataMap = getDataMapArray();
            if (contactsDataMap != null) {
                long lastUpdateTime =
                        SharedPrefs.getInstance().getContactsUpdateTime();
                for (DataMap dataMap : contactsDataMap) {
                    long updateTime = dataMap.getLong("updateTime");
                    lastUpdateTime = Math.max(updateTime, lastUpdateTime);
                    try {
                        // The raw contact is found by source id together with account name and
                        // type, since a source id identifies a row only within one account.
                        long rawContactId = queryLocalContactId(
                                dataMap.getString("sourceid"),
                                dataMap.getString("account_name"),
                                dataMap.getString("account_type"));
                        // A negative id means the lookup found no row or failed, so nothing is
                        // queued for this entry.
                        if (rawContactId >= 0) {
                            batchOperation.add(ContactOperations.addLocalFavorite(rawContactId, false));
                        }
                        batchOperation.executeIfLimitReached();
                    } catch (Exception e) {
                        mLogger.e(e, "error inserting local favorite", AppFeature.User.Contacts.AD.Data.INSTANCE);
                    }
                }
                batchOperation.execute();
                SharedPrefs.getInstance().setContactsUpdateTime(lastUpdateTime);
            }
        }
    }

    @Override
    public void doDeleteData(DataMap extra) {
        if (PermissionManager.checkHasPermission(CallScapeWearApp
                .getAppContext(), PermissionManager.PERMISSION_GROUP_CONTACTS)) {
            final ContentResolver contentResolver = CallScapeWearApp.getAppContext().getContentResolver();
            final BatchOperation batchOperation = new BatchOperation(CallScapeWearApp.getAppContext(),
                    contentResolver, ContactsContract.AUTHORITY);

            final ArrayList<DataMap> contactsDataMap = getDataMapArray();
            if (contactsDataMap != null) {
                long lastUpdateTime =
                        SharedPrefs.getInstance().getContactsUpdateTime();
                for (DataMap dataMap : contactsDataMap) {
                    long timestamp = dataMap.getLong("timestamp");
                    // Deletes take their time from "timestamp", not from "updateTime" as updates
                    // do.
                    lastUpdateTime = Math.max(timestamp, lastUpdateTime);
                    try {
                        long rawContactId = queryLocalContactId(
                                dataMap.getString("sourceid"),
                                dataMap.getString("account_name"),
                                dataMap.getString("account_type"));

                        if (rawContactId >= 0) {
                            batchOperation.add(ContactOperations.deleteLocalFavorite(rawContactId, false));
                            // On this path the limit check runs only after an operation was
                            // queued.
                            batchOperation.executeIfLimitReached();
                        }
                    } catch (Exception e) {
                        mLogger.e(e, "error deleting local favorite", AppFeature.User.Contacts.AD.INSTANCE);
                    }
                }
                batchOperation.execute();
                SharedPrefs.getInstance().setContactsUpdateTime(lastUpdateTime);
            }
        }
    }


    /**
     * Returns the first column of the first row, or -1 when the cursor is null or empty or the
     * query throws ExceptionWithErrorCode. try-with-resources closes a non-null cursor on every
     * path. Other exceptions reach the caller's catch, which logs them.
     */
    private long queryLocalContactId(String sourceId, String accountName, String accountType) {
        long rawContactId = -1;
        try (Cursor cursor = DbUtils.query(CallScapeWearApp
                        .getAppContext(),
                QueryManagerContacts.createQueryLocalContactsRawIdBySourceId(sourceId, accountName, accountType))) {
            if (cursor != null && cursor.moveToFirst()) {
                rawContactId = cursor.getLong(0);
            }
        } catch (ExceptionWithErrorCode e) {
            e.printStackTrace();
        }
        return rawContactId;
    }

}
