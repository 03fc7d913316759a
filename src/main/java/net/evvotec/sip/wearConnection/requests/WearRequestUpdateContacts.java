/*
 * Collects contact changes made after a given timestamp and pushes them to a wearable peer as
 * lists of DataMap entries, one list per category. performRequest injects its dependencies, then
 * runs a series of database queries whose rows are turned one by one into DataMaps, plus a filter
 * over the contact manager's participants. It then sends each list on its own path, built from the
 * request id. The lists keyed by raw contact id are given account columns by enrichWithAccounts,
 * which edits the maps in place. The request travels as a Parcelable that carries the base class
 * fields and the timestamp.
 */
package net.evvotec.sip.wearConnection.requests;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.evvotec.sip.data.repository.contacts.ContactStore;
import net.evvotec.sip.domain.contacts.ContactManager;
import net.evvotec.sip.model.chat.contacts.ChatParticipant;
import net.evvotec.sip.model.chat.contacts.PhoneNumber;
import net.evvotec.sip.utils.permissions.PermissionChecker;
import net.evvotec.sip.wearConnection.BaseWearRequest;
import net.evvotec.sipdata.PathUtils;
import net.evvotec.sipdata.common.database.DatabaseQuery;
import net.evvotec.sipdata.common.exceptions.StorageException;
import net.evvotec.sipdata.common.logging.Logger;
import net.evvotec.sipdata.common.logging.LoggerConfig;
import net.evvotec.sipdata.common.logging.LoggerFactory2;
import net.evvotec.sipdata.db.queries.ContactQueries;
import net.evvotec.sipdata.db.queries.RawContactQueries;

public class WearRequestUpdateContacts extends BaseWearRequest {
    /**
     * Rebuilds a request from a parcel through the parcel constructor; Android looks up this
     * static field by name when unparcelling, so it must stay public and static.
     */
    public static final Parcelable.Creator<WearRequestUpdateContacts> CREATOR = new Parcelable.Creator<WearRequestUpdateContacts>() {
        @Override
        public WearRequestUpdateContacts createFromParcel(Parcel parcel) {
            return new WearRequestUpdateContacts(parcel);
        }

        @Override
        public WearRequestUpdateContacts[] newArray(int i) {
            return new WearRequestUpdateContacts[i];
        }
    };

    /**
     * These four fields are set only by getComponent().inject(this) in performRequest, so they are
     * null until that call runs.
     */
    @Inject
    Context context;
    @Inject
    ContactManager contactManager;
    @Inject
    ContactStore contactStore;
    @Inject
    PermissionChecker permissionChecker;

    /**
     * Exclusive lower bound for every change query and for the participant filter; it is the only
     * field this class adds to the parcel.
     */
    private final long sinceTimestamp;
    /**
     * Created lazily in performRequest when the client has a context, and reused by later calls on
     * the same object; it can stay null, so every use is guarded.
     */
    private Logger logger;

    public WearRequestUpdateContacts(Parcel parcel) {
        // The base class reads its fields first, then the timestamp is read; this order must
        // mirror writeToParcel, or values would be read from the wrong positions.
        super(parcel);
        sinceTimestamp = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the parcel constructor reads: base fields first, then the
        // timestamp.
        super.writeToParcel(dest, flags);
        dest.writeLong(sinceTimestamp);
    }

    public WearRequestUpdateContacts(String id, String peerNodeId, long sinceTimestamp) {
        super(id, peerNodeId);
        this.sinceTimestamp = sinceTimestamp;
    }

    @Override
    public void performRequest(final GoogleApiClient googleApiClient) {
        // Without a component nothing is injected and the whole request does nothing, so no list
        // is sent at all.
        if (getComponent() != null) {
            // Injection has to come before any query, because context, contactManager,
            // contactStore and permissionChecker are all read below.
            getComponent().inject(this);
            if (logger == null && googleApiClient.getContext() != null) logger = LoggerFactory2.INSTANCE.getLogger(googleApiClient.getContext(), LoggerConfig.Category.WEAR, null);

            // deleted favorites
            ArrayList<DataMap> deletedFavorites = queryFavorites(1);

            // deleted local favorites
            ArrayList<DataMap> deletedLocalFavorites = new ArrayList<>();
            // Uses the same deletedSince query as queryFavorites, here with type 2, but reads only
            // id and timestamp, and stores the id as raw_contact_id so enrichWithAccounts can
            // match it.
            try (Cursor cursor = DatabaseQuery.query(context, ContactQueries.deletedSince(2, sinceTimestamp))) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idColumnIndex = cursor.getColumnIndex("id");
                    int timestampColumnIndex = cursor.getColumnIndex("timestamp");
                    do {
                        // A row whose read throws is printed and dropped, and the loop moves on to
                        // the remaining rows.
                        try {
                            DataMap dataMap = new DataMap();
                            dataMap.putLong("raw_contact_id", cursor.getLong(idColumnIndex));
                            dataMap.putLong("timestamp", cursor.getLong(timestampColumnIndex));
                            deletedLocalFavorites.add(dataMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            } catch (StorageException e) {
                e.printStackTrace();
            }

            // Adds sourceid, account_name and account_type to these maps in place; the returned
            // list is the same object, so the result is not kept.
            enrichWithAccounts(deletedLocalFavorites);

            // deleted contacts
            ArrayList<DataMap> deletedContacts = queryFavorites(0);

            // added favorites
            ArrayList<DataMap> favorites = new ArrayList<>();
            // Reads favorites changed after the timestamp; each row's timestamp column is stored
            // under the key updateTime, the same key the other update lists use.
            try (Cursor cursor = DatabaseQuery.query(context, ContactQueries.favoritesSince(sinceTimestamp))) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int serverContactIdIndex = cursor.getColumnIndex("server_contact_id");
                    final int contactNameIndex = cursor.getColumnIndex("contact_name");
                    final int serverContactTypeIndex = cursor.getColumnIndex("server_contact_type");
                    final int providerIndex = cursor.getColumnIndex("provider");
                    final int timestampIndex = cursor.getColumnIndex("timestamp");
                    do {
                        final DataMap favorite = new DataMap();
                        favorite.putString("server_contact_id", cursor.getString(serverContactIdIndex));
                        favorite.putString("contact_name", cursor.getString(contactNameIndex));
                        favorite.putString("server_contact_type", cursor.getString(serverContactTypeIndex));
                        favorite.putString("provider", cursor.getString(providerIndex));
                        favorite.putLong("updateTime", cursor.getLong(timestampIndex));
                        favorites.add(favorite);
                    } while (cursor.moveToNext());
                }
            } catch (StorageException e) {
                e.printStackTrace();
            }

            //primary data
            ArrayList<DataMap> myContactsPrimaryData = new ArrayList<>();
            // Each row's timestamp_primary column is sent as updateTime, next to the contact id,
            // data1 and mime type strings.
            try (Cursor cursor = DatabaseQuery.query(context, ContactQueries.primaryDataSince(sinceTimestamp))) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        final DataMap primaryData = new DataMap();
                        final int contactIdIndex = cursor.getColumnIndex("contact_id");
                        primaryData.putString("contact_id", cursor.getString(contactIdIndex));
                        final int data1Index = cursor.getColumnIndex("data1");
                        primaryData.putString("data1", cursor.getString(data1Index));
                        final int mimeTypeIndex = cursor.getColumnIndex("primary_data_mime_type");
                        primaryData.putString("primary_data_mime_type", cursor.getString(mimeTypeIndex));
                        final int timestampIndex = cursor.getColumnIndex("timestamp_primary");
                        primaryData.putLong("updateTime", cursor.getLong(timestampIndex));
                        myContactsPrimaryData.add(primaryData);
                    } while (cursor.moveToNext());
                }
            } catch (StorageException e) {
                e.printStackTrace();
            }

            // local favorites from all accounts
            ArrayList<DataMap> myLocalAllAccountsContacts = new ArrayList<>();
            // Without READ_CONTACTS this query is skipped and the list stays empty; it is still
            // sent, and enrichWithAccounts returns at once for an empty list.
            if(permissionChecker.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                try (Cursor cursor = DatabaseQuery.query(context, RawContactQueries.localFavoritesSince(sinceTimestamp))) {
                    if (cursor != null && cursor.moveToFirst()) {
                        final int rawContactId = cursor.getColumnIndex("raw_contact_id");
                        // The data5 column is read as a long and sent under its own name alongside
                        // the raw contact id.
                        final int localContactId = cursor.getColumnIndex("data5");
                        do {
                            final DataMap dataMap = new DataMap();
                            dataMap.putLong("raw_contact_id", cursor.getLong(rawContactId));
                            dataMap.putLong("data5", cursor.getLong(localContactId));
                            myLocalAllAccountsContacts.add(dataMap);
                        } while (cursor.moveToNext());
                    }
                } catch (StorageException e) {
                    e.printStackTrace();
                }
            }

            enrichWithAccounts(myLocalAllAccountsContacts);

            // local primary data
            ArrayList<DataMap> myLocalContactsPrimaryData = new ArrayList<>();
            // Same READ_CONTACTS gate as above, checked again; without it the local primary data
            // list is sent empty.
            if(permissionChecker.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                try (Cursor cursor = DatabaseQuery.query(context, RawContactQueries.localPrimaryDataSince(sinceTimestamp))) {
                    if (cursor != null && cursor.moveToFirst()) {
                        final int data3Index = cursor.getColumnIndex("data3");
                        final int data4Index = cursor.getColumnIndex("data4");
                        // The updateTime value for this list is taken from the data5 column of the
                        // query.
                        final int timestampIndex = cursor.getColumnIndex("data5");
                        do {
                            final DataMap localPrimaryData = new DataMap();
                            localPrimaryData.putString("data3", cursor.getString(data3Index));
                            localPrimaryData.putString("data4", cursor.getString(data4Index));
                            localPrimaryData.putLong("updateTime", cursor.getLong(timestampIndex));
                            myLocalContactsPrimaryData.add(localPrimaryData);
                        } while (cursor.moveToNext());
                    }
                } catch (StorageException e) {
                    e.printStackTrace();
                }
            }

            final ArrayList<DataMap> contactsToAdd = new ArrayList<>();

            // A null result is treated as having no contacts, and an empty contact list is still
            // sent.
            final List<ChatParticipant> chatParticipants = contactManager.getContacts();

            if (chatParticipants != null) {
                for (ChatParticipant chatParticipant : chatParticipants) {
                    // Only strictly newer participants pass: with sinceTimestamp 1000, one stamped
                    // 1000 is skipped and one stamped 1001 is sent.
                    if(chatParticipant.getTimestamp() > sinceTimestamp) {
                        final DataMap contact = new DataMap();
                        contact.putString("Identity", chatParticipant.identity);
                        contact.putString("avatarId", chatParticipant.avatarId);
                        contact.putString("displayName", chatParticipant.getDisplayName());
                        contact.putString("Extension", chatParticipant.extension);
                        contact.putString("conferenceCode", chatParticipant.conferenceCode);
                        contact.putString("conferenceHostId", chatParticipant.conferenceHostId);
                        contact.putLong("updateTime", chatParticipant.getTimestamp());
                        contact.putString("ServerContactType", chatParticipant.serverContactType);
                        final PhoneNumber phoneNumber = chatParticipant.primaryPhone;
                        // A missing primary phone is sent as a null string under primaryPhone
                        // rather than leaving the key out.
                        contact.putString("primaryPhone", phoneNumber == null ? null : phoneNumber.number);
                        final ArrayList<String> phoneNumbers = new ArrayList<>();
                        final PhoneNumber[] chatParticipantNumbers = chatParticipant.phoneNumbers;
                        // A null number array yields an empty PhoneNumbers list, so every sent
                        // contact carries that key.
                        if (chatParticipantNumbers != null) {
                            for (PhoneNumber participantNumber : chatParticipantNumbers) {
                                phoneNumbers.add(participantNumber.number);
                            }
                        }
                        contact.putStringArrayList("PhoneNumbers", phoneNumbers);
                        contactsToAdd.add(contact);
                    }
                }
            }

            // Logs the size of each list before anything is sent; skipped when no logger could be
            // created.
            if (logger != null) logger.info("Sending contacts from date " + sinceTimestamp + ": " +
                "deleted [contacts:" + deletedContacts.size() + "+ favorites:" + deletedFavorites.size() + "+ local favorites:" + deletedLocalFavorites.size() + "] " +
                "added [contacts:" + contactsToAdd.size() + "+ favorites:" + favorites.size() + "+ local favorites:" +
                myLocalAllAccountsContacts.size() + "+ primary:" + myContactsPrimaryData.size() + "+ local primary:" + myLocalContactsPrimaryData.size() + "]", null);

            // Deletions are handed over before updates; the delete paths are requestPath plus a
            // /delete suffix, while the update paths come from updatePath, and each list is passed
            // on even when it is empty.
            sendDataToPath(googleApiClient,
                PathUtils.requestPath("/wearable_message/favorites", getRequestId()) + "/delete",
                deletedFavorites);
            sendDataToPath(googleApiClient,
                PathUtils.requestPath("/wearable_message/local_favorites", getRequestId()) + "/delete",
                deletedLocalFavorites);
            // Deleted contacts go through deleteData with a callback that clears the stored
            // deleted-contact records for the same timestamp; when that callback runs is up to
            // deleteData.
            deleteData(googleApiClient, deletedContacts, () -> contactStore.clearDeletedContacts(sinceTimestamp));
            // The participant list goes through sendUpdate rather than sendDataToPath, on a path
            // chosen there.
            sendUpdate(googleApiClient, contactsToAdd);
            sendDataToPath(googleApiClient, PathUtils.updatePath("/wearable_message/favorites", getRequestId()),
                favorites);
            sendDataToPath(googleApiClient,
                PathUtils.updatePath("/wearable_message/primary_data", getRequestId()), myContactsPrimaryData);
            sendDataToPath(googleApiClient,
                PathUtils.updatePath("/wearable_message/local_favorites", getRequestId()), myLocalAllAccountsContacts);
            sendDataToPath(googleApiClient,
                PathUtils.updatePath("/wearable_message/local_primary_data", getRequestId()),
                myLocalContactsPrimaryData);
        }
    }

    /**
     * Runs the deletedSince query for the given type and maps each row to a DataMap with id, data,
     * type and timestamp. A StorageException is printed, and the list built so far, possibly
     * empty, is returned. performRequest calls it with types 1 and 0.
     */
    private ArrayList<DataMap> queryFavorites(final int type) {
        ArrayList<DataMap> allContacts = new ArrayList<>();
        try (Cursor cursor = DatabaseQuery.query(context, ContactQueries.deletedSince(type, sinceTimestamp))) {
            if (cursor != null && cursor.moveToFirst()) {
                final int idIndex = cursor.getColumnIndex("id");
                final int dataIndex = cursor.getColumnIndex("data");
                final int typeIndex = cursor.getColumnIndex("type");
                final int favoriteTimestampIndex = cursor.getColumnIndex("timestamp");
                do {
                    final DataMap contact = new DataMap();
                    contact.putString("id", cursor.getString(idIndex));
                    contact.putString("data", cursor.getString(dataIndex));
                    contact.putString("type", cursor.getString(typeIndex));
                    contact.putLong("timestamp",
                        cursor.getLong(favoriteTimestampIndex));
                    allContacts.add(contact);
                } while (cursor.moveToNext());
            }
        } catch (StorageException e) {
            e.printStackTrace();
        }
        return allContacts;
    }

    /**
     * Looks up the raw contacts whose ids appear under raw_contact_id and copies sourceid,
     * account_name and account_type into the matching maps. Entries without that key map to id 0.
     * If two entries share an id, only the later one is kept in the lookup map and enriched.
     * Cursor rows with no matching entry are ignored, and an empty list skips the query.
     */
    private ArrayList<DataMap> enrichWithAccounts(final ArrayList<DataMap> contacts) {
        if (contacts.size() > 0) {
            final HashMap<Long, DataMap> contactsHashMap = new HashMap<>();
            for (DataMap dataMap : contacts) {
                contactsHashMap.put(dataMap.getLong("raw_contact_id", 0L),
                    dataMap);
            }
            // One query covers all ids at once through the map's key set.
            try (Cursor cursor = DatabaseQuery.query(context, RawContactQueries.byIds(contactsHashMap.keySet()))) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int rawContactIdIndex = cursor.getColumnIndex("_id");
                    final int sourceIdIndex = cursor.getColumnIndex("sourceid");
                    final int accountTypeIndex = cursor.getColumnIndex("account_type");
                    final int accountNameIndex = cursor.getColumnIndex("account_name");
                    do {
                        final DataMap rowData = contactsHashMap.get(cursor.getLong(rawContactIdIndex));
                        if (rowData != null) {
                            rowData.putString("sourceid", cursor.getString(sourceIdIndex));
                            rowData.putString("account_name", cursor.getString(accountNameIndex));
                            rowData.putString("account_type", cursor.getString(accountTypeIndex));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (StorageException e) {
                e.printStackTrace();
            }
        }
        return contacts;
    }
}
