/*
 * Mirrors server contacts from the paired device into the provider with authority
 * "net.serverdata.ringscape.db". Updates queue a create-or-update per contact in a BatchOperation,
 * flushing at its limit and once more at the end. Deletes call ContentResolver.delete directly,
 * either for one server contact id or for all contacts up to a timestamp. Both paths start from
 * the contacts update time stored in SharedPrefs, raise it to the newest entry time seen and write
 * it back after the array is processed. A failing entry is logged and skipped, and the rest
 * continue.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.ContentResolver;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.List;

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
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public class ContactsChangeHandler extends BaseDataChangeHandler {
    /**
     * Logger tagged with the database data-source level and the contacts data feature; it records
     * both per-entry errors and delete counts.
     */
    private final ILogger mLogger = LoggerFactory.INSTANCE
            .buildLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.User.Contacts.AD.Data.INSTANCE);

    public ContactsChangeHandler(String requestId, DataMap request) {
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
            for(DataMap dataMap : contactsDataMap) {
                long updateTime = dataMap.getLong("updateTime");
                // Taking the max means a batch of older entries never moves the stored time
                // backwards: a stored 500 with entries at 300 and 700 gives 700.
                lastUpdateTime = Math.max(updateTime, lastUpdateTime);
                try {
                    addContact(dataMap, batchOperation);
                    // Keeps the pending batch bounded for large arrays; whatever stays below the
                    // limit is written by the final execute.
                    batchOperation.executeIfLimitReached();
                } catch (Exception e) {
                    mLogger.e(e, "error inserting contacts", AppFeature.User.Contacts.AD.Data.INSTANCE);
                }
            }
            // The update time is saved only after this final flush of the remaining operations.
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
            for(DataMap dataMap : contactsDataMap) {
                long timestamp = dataMap.getLong("timestamp");
                String id = dataMap.getString("id");
                lastUpdateTime = Math.max(timestamp, lastUpdateTime);
                try {
                    // With an id, only that contact is removed, and only if its stored timestamp
                    // is not newer than the delete's, so a later update survives an earlier
                    // delete.
                    if (id != null) {
                        int contactsDelete = contentResolver.delete(SoftphoneContract.Contacts.CONTENT_URI,
                                "timestamp <= ? AND server_contact_id == ?",
                                new String[]{String.valueOf(timestamp), id});
                        // Data rows and favorites are removed only when the contact row itself was
                        // deleted; data rows match by id alone, while favorites also match by
                        // timestamp.
                        if (contactsDelete > 0) {
                            int dataDelete = contentResolver.delete(SoftphoneContract.ContactsData.CONTENT_URI,
                                    "server_contact_id == ?",
                                    new String[]{id});
                            int favoritesDelete = contentResolver.delete(SoftphoneContract.FavoriteContacts.CONTENT_URI,
                                    "timestamp <= ? AND server_contact_id == ?",
                                    new String[]{String.valueOf(timestamp), id});
                            mLogger.d("Contacts deleted "+contactsDelete+", data deleted "+dataDelete+", fav deleted "+favoritesDelete+
                                            " for id "+id+" and time "+timestamp, AppFeature.User.Contacts.AD.Data.INSTANCE);
                        }
                    } else {
                        // Without an id, the entry acts as a cutoff. Every contact and favorite
                        // stamped at or before it is removed: timestamp 1000 deletes rows at 900
                        // and 1000 but keeps 1001.
                        int contactsDelete = contentResolver.delete(SoftphoneContract.Contacts.CONTENT_URI,
                                "timestamp <= " + timestamp,
                                null);
                        int favoritesDelete = contentResolver.delete(SoftphoneContract.FavoriteContacts.CONTENT_URI,
                                "timestamp <= " + timestamp,
                                null);
                        mLogger.d("Contacts deleted "+contactsDelete+", fav deleted "+favoritesDelete+
                                " before time "+timestamp, AppFeature.User.Contacts.AD.Data.INSTANCE);
                    }
                } catch (Exception e) {
                    mLogger.e(e, "error deleting contacts", AppFeature.User.Contacts.AD.Data.INSTANCE);
                }
            }
            SharedPrefs.getInstance().setContactsUpdateTime(lastUpdateTime);
        }
    }

    /**
     * Queues a create-or-update for the contact keyed by "Identity", with updateTime as its
     * timestamp. It then queues addDeleteDataOp and the extension, conference parameters and
     * phones, all into the caller's batch; nothing is written until the caller executes it.
     */
    private static void addContact(DataMap dataMap, BatchOperation batchOperation) {
        ContactOperations operations = ContactOperations.createOrUpdateContact(dataMap.getString("Identity"), null,
                dataMap.getString("avatarId"),
                dataMap.getString("displayName"),
                dataMap.getString("ServerContactType"), null,
                dataMap.getLong("updateTime"),
                false, batchOperation);
        operations.addDeleteDataOp(null);
        operations.addExtension(dataMap.getString("Extension"));
        operations.addConferenceParams(dataMap.getString("conferenceCode"),dataMap.getString("conferenceHostId"));

        List<String> phoneNumbers = dataMap.getStringArrayList("PhoneNumbers");
        if (phoneNumbers != null) {
            for (String phone : phoneNumbers) {
                // Each phone is stored both as received and in the international form from
                // PhoneUtils; a null list adds no phones.
                operations.addPhone(phone, PhoneUtils.getInternationalNumber(phone), 0);
            }
        }
    }

}
