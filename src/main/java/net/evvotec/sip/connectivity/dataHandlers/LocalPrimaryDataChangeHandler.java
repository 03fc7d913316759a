/*
 * Applies incoming primary-number entries to the Android system contacts provider, and only when
 * the contacts permission group is granted. Each entry's number and mime type are looked up in the
 * platform Data table to get the raw contact, contact and data row ids. For each match,
 * ContactOperations remove and add operations for the primary_number mime type are queued on a
 * BatchOperation, which is flushed as it fills and once at the end. The largest "updateTime" seen
 * is then saved as the contacts update time.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.db.WearContactsLoader;
import net.evvotec.sip.util.SharedPrefs;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.db.platform.ContactOperations;
import net.evvotec.sipdata.utils.PermissionManager;

public class LocalPrimaryDataChangeHandler extends BaseDataChangeHandler {

    public LocalPrimaryDataChangeHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        // Without the permission nothing is written and the stored update time stays as it was.
        if (PermissionManager.checkHasPermission(CallScapeWearApp.getAppContext(), PermissionManager.PERMISSION_GROUP_CONTACTS)) {
            ContentResolver contentResolver = CallScapeWearApp.getAppContext().getContentResolver();
            BatchOperation operation = new BatchOperation(CallScapeWearApp.getAppContext(), contentResolver, ContactsContract.AUTHORITY);
            ArrayList<DataMap> dataMapArray = getDataMapArray();
            if (dataMapArray != null) {
                // Starting from the stored time means the saved value never goes down: stored 100
                // with items 90 and 150 saves 150.
                long timestamp = SharedPrefs.getInstance().getContactsUpdateTime();
                for (DataMap dataMapItem : dataMapArray) {
                    // The time is taken before the lookup, so it counts even when the item matches
                    // no row or throws below.
                    timestamp = Math.max(dataMapItem.getLong("updateTime"), timestamp);
                    String localPrimaryData = dataMapItem.getString("data3");
                    String localPrimaryMimeType = dataMapItem.getString("data4");
                    // Only the first row matching both number and mime type is used, so one
                    // contact is updated even if several share the number.
                    try (Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone._ID},
                            ContactsContract.CommonDataKinds.Phone.NUMBER + "=? AND " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?",
                            new String[]{localPrimaryData, localPrimaryMimeType},
                            null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            long rawContactId = cursor.getLong(0);
                            long contactId = cursor.getLong(1);
                            long phoneId = cursor.getLong(2);
                            if (rawContactId >= 0 && contactId >= 0 && phoneId >= 0) {
                                // The removal is queued before the add so that, within the batch,
                                // the old primary row for this raw contact is gone before the new
                                // one is written.
                                operation.add(ContactOperations.removeLocalPrimaryData("vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number", rawContactId, contactId, false));
                                operation.add(ContactOperations.addLocalPrimaryData("vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number", rawContactId, phoneId, localPrimaryData, localPrimaryMimeType, false));
                                // Flushes early only when the batch reaches its limit; anything
                                // left is written by execute after the loop.
                                operation.executeIfLimitReached();
                                // Drops cached data for this contact so later reads see the new
                                // primary number.
                                WearContactsLoader.getInstance().clearContactsCache(contactId);
                            }
                        }
                    } catch (Exception e) {
                        // A failing item is only printed and the loop goes on with the next one.
                        e.printStackTrace();
                    }
                }
                // The remaining operations are written before the timestamp is saved; if execute
                // throws, the time is not saved.
                operation.execute();
                SharedPrefs.getInstance().setContactsUpdateTime(timestamp);
            }
        }
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
