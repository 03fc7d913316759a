/*
 * Builds ContentProviderOperation objects that insert, update or delete contact rows in the app's
 * own SoftphoneContract tables and in the platform ContactsContract.Data table. Instance methods
 * share one ContentValues buffer and a caller-supplied BatchOperation: the full constructor queues
 * the contact row, then chained add calls fill the buffer and append further operations. Static
 * helpers instead return single operations for the caller to apply. Call order matters, because
 * the yield flag is spent by the first data write and addPrimaryData with a negative id
 * back-references whichever operation was appended just before it.
 */
package net.evvotec.sipdata.db.platform;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import org.apache.commons.lang3.StringUtils;

public class ContactOperations {

    /**
     * Feature tag shared by the logger and every trace call in this class.
     */
    private static final AppFeature CONTACTS_AD_DATA = AppFeature.User.Contacts.AD.Data.INSTANCE;
    private final ILogger mLogger;
    /**
     * Batch owned by the caller; every instance method appends to it, so an operation's index is
     * its position at the moment of the add call.
     */
    private final BatchOperation mBatchOperation;
    private final String mContactServerId;
    /**
     * Scratch buffer reused by the instance methods; those that write it clear it first, so fields
     * from an earlier row never carry into the next one.
     */
    private final ContentValues mValues;
    /**
     * Decides, through the URI query parameter, whether most queued operations are flagged as
     * coming from a sync adapter; deleteFavorite, deletePrimaryData, addDeletedData and
     * removeDeletedData pass fixed values instead.
     */
    private final boolean mIsSyncOperation;
    /**
     * Starts true and is turned off by the first addInsertOp or addUpdateOp, or by
     * addDeleteDataOp, so at most one data write in a batch gets a yield point.
     */
    private boolean mIsYieldAllowed;

    /**
     * Sets up state only and queues nothing; the full constructor chains here before adding the
     * contact row.
     */
    public ContactOperations(
            String contactServerId,
            boolean isSyncOperation,
            BatchOperation batchOperation
    ) {
        mLogger = LoggerFactory.INSTANCE.buildLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, CONTACTS_AD_DATA);
        mLogger.t(CONTACTS_AD_DATA);
        mContactServerId = contactServerId;
        mValues = new ContentValues();
        mIsYieldAllowed = true;
        mIsSyncOperation = isSyncOperation;
        mBatchOperation = batchOperation;
    }

    public static ContactOperations createOrUpdateContact(
            String userId,
            String jid,
            String avatarId,
            String userName,
            String contactType,
            Integer contactHash,
            boolean isSyncOperation,
            BatchOperation batchOperation) {
        // Stamps the row with the current wall-clock time and delegates to the overload that takes
        // an explicit timestamp.
        long currentTimestamp = System.currentTimeMillis();
        return createOrUpdateContact(userId, jid, avatarId, userName, contactType, contactHash,
                currentTimestamp, isSyncOperation, batchOperation);
    }

    public static ContactOperations createOrUpdateContact(
            String contactServerId,
            String jid,
            String contactServerAvatarId,
            String name,
            String contactType,
            Integer contactHash,
            long timestamp,
            boolean isSyncOperation,
            BatchOperation batchOperation) {
        return new ContactOperations(contactServerId, jid, contactServerAvatarId, name, contactType,
                contactHash, timestamp, isSyncOperation, batchOperation);
    }

    public ContactOperations(
            String contactServerId,
            String jid,
            String contactServerAvatarId,
            String name,
            String contactType,
            Integer contactHash,
            long timestamp,
            boolean isSyncOperation,
            BatchOperation batchOperation
    ) {
        // Runs the short constructor first so the logger, buffer and batch exist before any values
        // are written.
        this(contactServerId, isSyncOperation, batchOperation);
        mLogger.t(CONTACTS_AD_DATA);

        mValues.put("server_contact_id", contactServerId);
        mValues.put("server_contact_jid", jid);
        mValues.put("server_contact_avatar_id", contactServerAvatarId);
        mValues.put("contact_name", name);
        mValues.put("server_contact_type", contactType);
        mValues.put("timestamp", timestamp);
        // The contact's synced flag simply mirrors whether this is a sync operation.
        mValues.put("is_synced", isSyncOperation);
        // A null hash leaves the column out of the insert instead of writing null.
        if (contactHash != null) {
            mValues.put("contact_hash", contactHash);
        }

        // The contact insert always allows yielding, regardless of mIsYieldAllowed, and does not
        // consume that flag.
        ContentProviderOperation.Builder cpoBuilder =
                newInsertCpo(SoftphoneContract.Contacts.CONTENT_URI, mIsSyncOperation, true)
                        .withValues(mValues);
        mBatchOperation.add(cpoBuilder.build());
    }

    /**
     * Adds a contact phone, but only if the phone is not empty or null
     */
    public ContactOperations addPhone(String phone, String label, int phoneType) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        // The buffer is cleared even when the phone is empty, but then nothing is queued and the
        // builder chain continues unchanged.
        if (!TextUtil.isEmpty(phone)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/phone_v2");
            mValues.put("data1", phone);
            // data2 holds the phone type and data3 the label; rows are tied to the contact by
            // server_contact_id, not by a back reference.
            mValues.put("data2", phoneType);
            mValues.put("data3", label);
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    public ContactOperations addExtension(String extension) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        if (!TextUtil.isEmpty(extension)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/vnd.serverdata.ringscape.extension");
            mValues.put("data1", extension);
            // The extension row is keyed by server_contact_id and data_mime_type like the others,
            // with a fixed data2.
            mValues.put("data2", -1);
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    public ContactOperations addJobTitle(String jobTitle) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        if (!TextUtil.isEmpty(jobTitle)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/vnd.serverdata.ringscape.job_title");
            mValues.put("data1", jobTitle);
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    public ContactOperations addDepartment(String department) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        if (!TextUtil.isEmpty(department)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/vnd.serverdata.ringscape.department");
            mValues.put("data1", department);
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    public ContactOperations addConferenceParams(String conferenceCode, String conferenceParams) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        // The whole row depends on the conference code; conferenceParams alone is never stored.
        if (!TextUtil.isEmpty(conferenceCode)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/vnd.serverdata.ringscape.conference_code");
            mValues.put("data1", conferenceCode);
            // Optional second value; when empty the data2 column is omitted rather than written
            // empty.
            if (!TextUtil.isEmpty(conferenceParams)) {
                mValues.put("data2", conferenceParams);
            }
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    /**
     * Unlike the other add methods there is no emptiness check, so a row is queued for both true
     * and false.
     */
    public ContactOperations addMessagingPermission(boolean allow) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        mValues.put("data_mime_type", "vnd.android.cursor.item/vnd.serverdata.ringscape.messaging");
        mValues.put("data1", allow);
        mValues.put("server_contact_id", mContactServerId);
        addInsertOp();
        return this;
    }

    public ContactOperations addEmail(String email) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        if (!TextUtil.isEmpty(email)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/email_v2");
            mValues.put("data1", email);
            // Email type is always the platform's work type; callers cannot choose another.
            mValues.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    public ContactOperations addOfficeLocation(String officeLocation) {
        mLogger.t(CONTACTS_AD_DATA);
        mValues.clear();
        if (!TextUtil.isEmpty(officeLocation)) {
            mValues.put("data_mime_type", "vnd.android.cursor.item/postal-address_v2");
            mValues.put("data1", officeLocation);
            // The office location is stored as a work postal address with the whole text in data1.
            mValues.put("data2", ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
            mValues.put("server_contact_id", mContactServerId);
            addInsertOp();
        }
        return this;
    }

    /**
     * Targets the platform Data table keyed by raw_contact_id: data1 true marks the favorite,
     * data5 is the creation time and data2 records 1 or 0 for whether it came from a sync. Yield
     * is never allowed.
     */
    public static ContentProviderOperation addLocalFavorite(long localId, boolean isSyncOp) {
        ContentValues values = new ContentValues(5);
        values.put("raw_contact_id", localId);
        values.put("mimetype", "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact");
        values.put("data1", true);
        values.put("data5", System.currentTimeMillis());
        values.put("data2", isSyncOp ? 1 : 0);
        ContentProviderOperation.Builder builder =
                newInsertCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false);
        builder.withValues(values);
        return builder.build();
    }

    public static ContentProviderOperation deleteLocalFavorite(long localId, boolean isSyncOp) {
        // Removes every favorite-mimetype row of that raw contact, so duplicates are deleted
        // together.
        String where = "raw_contact_id=? AND mimetype=?";
        String[] params =
                {String.valueOf(localId), "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact"};
        ContentProviderOperation.Builder builder =
                newDeleteCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false).withSelection(where, params);
        return builder.build();
    }

    /**
     * Changes only data2, the favorite's sync marker, on all favorite rows of the raw contact;
     * other columns stay as inserted.
     */
    public static ContentProviderOperation updateFavoriteSyncFlag(long localId, boolean synced, boolean isSyncOp) {
        String where = "raw_contact_id=? AND mimetype=?";
        String[] params =
                {String.valueOf(localId), "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact"};
        ContentProviderOperation.Builder builder =
                newUpdateCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false)
                        .withSelection(where, params)
                        .withValue("data2", synced ? 1 : 0);
        return builder.build();
    }

    /**
     * Column layout for a primary-data row: data1 true, data2 the referenced id, data3 its name,
     * data4 its type, data5 creation time and data6 the sync marker (1 or 0), which the two update
     * helpers below rewrite.
     */
    public static ContentProviderOperation addLocalPrimaryData(
            String mimetype,
            long refId,
            long id,
            String idName,
            String idType,
            boolean isSyncOp) {
        ContentValues values = new ContentValues(7);
        values.put("data1", true);
        values.put("data2", id);
        values.put("data3", idName);
        values.put("data4", idType);
        values.put("data5", System.currentTimeMillis());
        values.put("data6", isSyncOp ? 1 : 0);
        values.put("mimetype", mimetype);
        values.put("raw_contact_id", refId);
        return newInsertCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false)
                .withValues(values)
                .build();
    }

    public static ContentProviderOperation removeLocalPrimaryData(
            String mimetype,
            long refId,
            long contactId,
            boolean isSyncOp) {
        // Matches either the raw contact id or the aggregate contact id; for refId 12 and
        // contactId 5 the arguments are {mimetype, "12", "5"}, deleting rows of that mimetype
        // under either id.
        String where = "mimetype = ? AND (raw_contact_id=? OR contact_id=?)";
        ContentProviderOperation.Builder builder =
                newDeleteCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false)
                        .withSelection(where, new String[] {mimetype, String.valueOf(refId), String.valueOf(contactId)});
        return builder.build();
    }

    public static ContentProviderOperation updatePrimaryDataSyncFlag(
            String mimetype,
            long refId,
            boolean synced,
            boolean isSyncOp) {
        String where = "raw_contact_id=? AND mimetype=?";
        // Rewrites only data6, the sync marker written by addLocalPrimaryData, on the rows
        // matching this raw contact and mimetype.
        return newUpdateCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false)
                .withSelection(where, new String[] {String.valueOf(refId), mimetype})
                .withValue("data6", synced ? 1 : 0)
                .build();
    }

    /**
     * Marks every row of the mimetype as synced across all contacts, not just one.
     */
    public static ContentProviderOperation markAllPrimaryDataSynced(String mimetype, boolean isSyncOp) {
        String where = "mimetype=?";
        return newUpdateCpo(ContactsContract.Data.CONTENT_URI, isSyncOp, false)
                .withSelection(where, new String[] {mimetype})
                .withValue("data6", 1)
                .build();
    }

    /**
     * Does nothing when this instance has no server contact id; otherwise queues the favorite
     * insert followed by removal of any matching type-1 deleted-field record, so a re-added
     * favorite drops its pending deletion marker.
     */
    public ContactOperations addFavorite(String name, String contactType, boolean isSynced) {
        mLogger.t(CONTACTS_AD_DATA);
        if (!TextUtil.isEmpty(mContactServerId)) {
            mValues.clear();
            mValues.put("server_contact_id", mContactServerId);
            mValues.put("contact_name", name);
            mValues.put("server_contact_type", contactType);
            mValues.put("is_synced", isSynced ? 1 : 0);
            mValues.put("timestamp", System.currentTimeMillis());
            ContentProviderOperation.Builder builder =
                    newInsertCpo(
                            SoftphoneContract.FavoriteContacts.CONTENT_URI, mIsSyncOperation, mIsYieldAllowed);
            builder.withValues(mValues);
            mBatchOperation.add(builder.build());
            removeDeletedData(mContactServerId, contactType, 1);
        }
        return this;
    }

    /**
     * Uses the passed id rather than mContactServerId and queues the delete followed by a type-1
     * deleted-field record, the counterpart of addFavorite's cleanup; addDeletedData overwrites
     * the shared buffer.
     */
    public ContactOperations deleteFavorite(String contactServerId, String contactType) {
        mLogger.t(CONTACTS_AD_DATA);
        if (!TextUtil.isEmpty(contactServerId)) {
            String where = "server_contact_id=? AND server_contact_type=?";
            ContentProviderOperation.Builder builder =
                    newDeleteCpo(SoftphoneContract.FavoriteContacts.CONTENT_URI, false, false)
                            .withSelection(where, new String[] {contactServerId, contactType});
            mBatchOperation.add(builder.build());
            addDeletedData(contactServerId, contactType, 1);
        }
        return this;
    }

    /**
     * Stores the server contact id in contact_id and marks the entry primary, with its sync marker
     * taken from mIsSyncOperation.
     */
    public ContactOperations addPrimaryData(String entryMimeType, long dataId) {
        mLogger.t(CONTACTS_AD_DATA);
        if (!TextUtil.isEmpty(mContactServerId)) {
            mValues.clear();
            mValues.put("contact_id", mContactServerId);
            mValues.put("primary_data_mime_type", entryMimeType);
            mValues.put("is_primary", 1);
            mValues.put("timestamp_primary", System.currentTimeMillis());
            mValues.put("is_synced_primary", mIsSyncOperation ? 1 : 0);
            ContentProviderOperation.Builder builder =
                    newInsertCpo(
                            SoftphoneContract.PrimaryData.CONTENT_URI, mIsSyncOperation, mIsYieldAllowed);
            // Precondition for a negative dataId: the operation appended just before must be the
            // insert whose result id is wanted, e.g. addPhone followed by addPrimaryData(type, -1)
            // links to that phone row's id.
            if (dataId < 0) {
                // No known id: reference the result of the operation added just before
                builder.withValueBackReference("data_id", mBatchOperation.size() - 1);
            } else {
                // Added after the builder exists but before withValues, so the explicit id is
                // included in the row.
                mValues.put("data_id", dataId);
            }
            builder.withValues(mValues);
            mBatchOperation.size();
            mBatchOperation.add(builder.build());
        }
        return this;
    }

    /**
     * Sync flag and yield are always false here, independent of mIsSyncOperation.
     */
    public ContactOperations deletePrimaryData(String contactServerId, long primaryDataId) {
        mLogger.t(CONTACTS_AD_DATA);
        if (!TextUtil.isEmpty(contactServerId)) {
            String where = "contact_id=? AND data_id=?";
            ContentProviderOperation.Builder builder =
                    newDeleteCpo(SoftphoneContract.PrimaryData.CONTENT_URI, false, false)
                            .withSelection(where, new String[] {contactServerId, String.valueOf(primaryDataId)});
            mBatchOperation.add(builder.build());
        }
        return this;
    }

    /**
     * Only a null id skips the insert; an empty string is still recorded, unlike the emptiness
     * checks elsewhere.
     */
    public ContactOperations addDeletedData(String id, String data, int dataType) {
        if (id != null) {
            mValues.clear();
            mValues.put("id", id);
            mValues.put("data", data);
            mValues.put("type", dataType);
            mValues.put("timestamp", System.currentTimeMillis());
            ContentProviderOperation.Builder builder =
                    newInsertCpo(SoftphoneContract.DeletedFields.CONTENT_URI, false, false).withValues(mValues);
            mBatchOperation.add(builder.build());
        }
        return this;
    }

    public ContactOperations removeDeletedData(String id, String data, int dataType) {
        // SQLite accepts == as equality, so this matches rows with exactly this id, data and type.
        String where = "id == ? AND data == ? AND type == ?";
        // Always flagged as a sync-adapter call with yield allowed, whatever the instance settings
        // are.
        ContentProviderOperation.Builder builder =
                newDeleteCpo(SoftphoneContract.DeletedFields.CONTENT_URI, true, true)
                        .withSelection(where, new String[] {id, data, String.valueOf(dataType)});
        mBatchOperation.add(builder.build());
        return this;
    }

    /**
     * Inserts whatever the buffer holds into ContactsData; only the first call gets the instance's
     * yield flag, later ones build with false.
     */
    private void addInsertOp() {
        mLogger.t(CONTACTS_AD_DATA);
        ContentProviderOperation.Builder builder =
                newInsertCpo(SoftphoneContract.ContactsData.CONTENT_URI, mIsSyncOperation, mIsYieldAllowed);
        builder.withValues(mValues);
        mIsYieldAllowed = false;
        mBatchOperation.add(builder.build());
    }

    /**
     * Same yield handling as addInsertOp, writing the buffer as an update to the given URI.
     */
    private void addUpdateOp(Uri uri) {
        mLogger.t(CONTACTS_AD_DATA);
        ContentProviderOperation.Builder builder =
                newUpdateCpo(uri, mIsSyncOperation, mIsYieldAllowed).withValues(mValues);
        mIsYieldAllowed = false;
        mBatchOperation.add(builder.build());
    }

    /**
     * With no mime types all data rows of the contact are deleted; with {a, b} the selection
     * becomes server_contact_id=? AND data_mime_type IN (?, ?) with arguments {id, a, b}.
     */
    public void addDeleteDataOp(String[] mimeTypes) {
        mLogger.t(CONTACTS_AD_DATA);
        String where = "server_contact_id=?";
        String[] params;
        if (mimeTypes != null && mimeTypes.length > 0) {
            where = where + " AND data_mime_type IN (" + StringUtils.repeat("?", ", ", mimeTypes.length) + ")";
            params = new String[mimeTypes.length + 1];
            // Copies the types from index 1 so index 0 is left for the contact id set just below.
            System.arraycopy(mimeTypes, 0, params, 1, mimeTypes.length);
        } else {
            params = new String[1];
        }
        // String.valueOf turns a null id into the text "null" instead of a null argument.
        params[0] = String.valueOf(mContactServerId);
        // Cleared before building, so this delete never yields and no later data insert in the
        // batch can either.
        mIsYieldAllowed = false;
        ContentProviderOperation.Builder builder =
                newDeleteCpo(SoftphoneContract.ContactsData.CONTENT_URI, mIsSyncOperation, mIsYieldAllowed)
                        .withSelection(where, params);
        mBatchOperation.add(builder.build());
    }

    public static ContentProviderOperation.Builder newInsertCpo(
            Uri uri, boolean isSyncOp, boolean yield) {
        // The shared factory pattern: mark the URI for sync-adapter use if needed, then set the
        // yield flag; the update and delete factories below differ only in operation kind.
        return ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(uri, isSyncOp))
                .withYieldAllowed(yield);
    }

    public static ContentProviderOperation.Builder newUpdateCpo(
            Uri uri, boolean isSyncOp, boolean yield) {
        return ContentProviderOperation.newUpdate(addCallerIsSyncAdapterParameter(uri, isSyncOp))
                .withYieldAllowed(yield);
    }

    public static ContentProviderOperation.Builder newDeleteCpo(
            Uri uri, boolean isSyncOp, boolean yield) {
        return ContentProviderOperation.newDelete(addCallerIsSyncAdapterParameter(uri, isSyncOp))
                .withYieldAllowed(yield);
    }

    /**
     * For sync operations appends caller_is_syncadapter=true, which the platform contacts provider
     * reads as a sync-adapter write; otherwise the URI is returned unchanged.
     */
    private static Uri addCallerIsSyncAdapterParameter(Uri uri, boolean isSyncOp) {
        return isSyncOp
                ? uri.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build()
                : uri;
    }
}
