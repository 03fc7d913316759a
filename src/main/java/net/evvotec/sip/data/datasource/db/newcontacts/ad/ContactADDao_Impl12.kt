/*
 * Loads every contact row returned by a Room query and returns them as a list of
 * ContactADEntity.Response, each carrying one contact plus its phones, favorites and primary phone
 * numbers. call() makes two passes over the same cursor. The first pass records each non-null
 * identity as a key in three maps, and the DAO's three relationship fetchers then receive those
 * maps. The second pass maps each row and attaches the lists stored under its identity. Everything
 * runs in one transaction that is marked successful once the list is complete. An empty result
 * gives an empty list rather than an exception.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * dao provides the database (__db) and the relationship fetchers. query is the prepared statement
 * that each call() runs again, until finalize() releases it.
 */
internal class ContactADDao_Impl12(val dao: ContactADDao_Impl, val query: RoomSQLiteQuery) :
    Callable<ArrayList<ContactADEntity.Response>> {
    /**
     * Returns one Response per cursor row, in cursor order. Duplicate identities yield separate
     * Response objects that share the same relation lists.
     */
    public override fun call(): ArrayList<ContactADEntity.Response> {
        // Keeping the contact query and the three relationship reads in one transaction means they
        // all read within it. endTransaction in the outer finally runs on every path, and an
        // exception before setTransactionSuccessful leaves the transaction unmarked.
        this.dao.__db.beginTransaction()
        try {
            // The inner finally closes the cursor before the outer finally ends the transaction.
            val cursor: Cursor = query(dao.__db, query, true)
            try {
                // Columns are located by name, so the row mapping does not depend on the SELECT's
                // column order. A missing column throws here, before any row is read.
                val identityColumn: Int = getColumnIndexOrThrow(cursor, "identity")
                val nameColumn: Int = getColumnIndexOrThrow(cursor, "name")
                val phoneticLastNameColumn: Int = getColumnIndexOrThrow(cursor, "phonetic_last_name")
                val phoneticFirstNameColumn: Int = getColumnIndexOrThrow(cursor, "phonetic_first_name")
                val extensionColumn: Int = getColumnIndexOrThrow(cursor, "extension")
                val jidColumn: Int = getColumnIndexOrThrow(cursor, "jid")
                val pbxIdColumn: Int = getColumnIndexOrThrow(cursor, "pbx_id")
                val federationAccountGuidColumn: Int = getColumnIndexOrThrow(cursor, "federation_account_guid")
                val isMessagingEnabledColumn: Int = getColumnIndexOrThrow(cursor, "is_messaging_enabled")
                val avatarIdColumn: Int = getColumnIndexOrThrow(cursor, "avatar_id")
                val departmentColumn: Int = getColumnIndexOrThrow(cursor, "department")
                val emailColumn: Int = getColumnIndexOrThrow(cursor, "email")
                val jobTitleColumn: Int = getColumnIndexOrThrow(cursor, "job_title")
                val officeLocationColumn: Int = getColumnIndexOrThrow(cursor, "office_location")
                val isPbxEnabledColumn: Int = getColumnIndexOrThrow(cursor, "is_pbx_enabled")
                val typeColumn: Int = getColumnIndexOrThrow(cursor, "type")
                // There is one list per identity for each of the three relations. Every key is
                // inserted into all three maps together, so their key sets always match.
                val relationCollectionMap: ArrayMap<String, ArrayList<ContactADEntity.Phone>> =
                    ArrayMap<String, ArrayList<ContactADEntity.Phone>>()
                val relationCollectionMap2: ArrayMap<String, ArrayList<ContactFavoritesEntity>> =
                    ArrayMap<String, ArrayList<ContactFavoritesEntity>>()
                val relationCollectionMap3: ArrayMap<String, ArrayList<ContactADEntity.PrimaryPhoneNumber>> =
                    ArrayMap<String, ArrayList<ContactADEntity.PrimaryPhoneNumber>>()
                // Collect every identity first so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    var key: String? = null
                    if (!cursor.isNull(identityColumn)) {
                        key = cursor.getString(identityColumn)
                    }
                    // Rows with a NULL identity add no key, so no related rows are requested for
                    // them.
                    key ?: continue
                    // The containsKey guards keep one list per identity. For example, identities
                    // "a", "b", "a" yield two keys, and both "a" rows later receive the very same
                    // list objects.
                    if (!relationCollectionMap.containsKey(key)) {
                        relationCollectionMap[key] = ArrayList()
                    }
                    if (!relationCollectionMap2.containsKey(key)) {
                        relationCollectionMap2[key] = ArrayList()
                    }
                    if (!relationCollectionMap3.containsKey(key)) {
                        relationCollectionMap3[key] = ArrayList()
                    }
                }
                // This rewind is required. The pre-pass left the cursor past the last row, so
                // without it the second loop's first moveToNext would fail and the method would
                // return an empty list.
                cursor.moveToPosition(-1)
                // These run after the pre-pass so that they see every identity at once. Whatever
                // the maps hold after these calls is what gets attached to each response.
                this.dao.__fetchRelationshipPhones(relationCollectionMap)
                this.dao.__fetchRelationshipFavorites(relationCollectionMap2)
                this.dao.__fetchRelationshipPrimaryPhoneNumbers(relationCollectionMap3)
                // The capacity is the row count, because every row produces exactly one Response,
                // including rows with a NULL identity or with every column NULL. With zero rows
                // the loop never runs and the empty list is returned.
                val arrayList: ArrayList<ContactADEntity.Response> =
                    ArrayList<ContactADEntity.Response>(cursor.count)
                while (cursor.moveToNext()) {
                    val key2: String?
                    val contactADEntity: ContactADEntity?
                    val key3: String?
                    // A row with every column null carries no contact
                    if (cursor.isNull(identityColumn)
                        && cursor.isNull(nameColumn)
                        && cursor.isNull(phoneticLastNameColumn)
                        && cursor.isNull(phoneticFirstNameColumn)
                        && cursor.isNull(extensionColumn)
                        && cursor.isNull(jidColumn)
                        && cursor.isNull(pbxIdColumn)
                        && cursor.isNull(federationAccountGuidColumn)
                        && cursor.isNull(isMessagingEnabledColumn)
                        && cursor.isNull(avatarIdColumn)
                        && cursor.isNull(departmentColumn)
                        && cursor.isNull(emailColumn)
                        && cursor.isNull(jobTitleColumn)
                        && cursor.isNull(officeLocationColumn)
                        && cursor.isNull(isPbxEnabledColumn)
                        && cursor.isNull(typeColumn)
                    ) {
                        contactADEntity = null
                    } else {
                        // NULL phonetic names and a NULL pbx_id stay null because of the isNull
                        // checks, which keeps a NULL pbx_id distinct from a stored 0. The integer
                        // flags become Booleans: 1 gives true and 0 gives false.
                        contactADEntity = ContactADEntity(
                            identity = cursor.getString(identityColumn),
                            displayName = cursor.getString(nameColumn),
                            phoneticLastName = if (cursor.isNull(phoneticLastNameColumn)) null else cursor.getString(
                                phoneticLastNameColumn
                            ),
                            phoneticFirstName = if (cursor.isNull(phoneticFirstNameColumn)) null else cursor.getString(
                                phoneticFirstNameColumn
                            ),
                            extension = cursor.getString(extensionColumn),
                            jid = cursor.getString(jidColumn),
                            pbxId = if (cursor.isNull(pbxIdColumn)) null else cursor.getInt(
                                pbxIdColumn
                            ),
                            federationAccountGuid = cursor.getString(federationAccountGuidColumn),
                            isMessagingEnabled = cursor.getInt(isMessagingEnabledColumn) != 0,
                            avatarId = cursor.getString(avatarIdColumn),
                            department = cursor.getString(departmentColumn),
                            email = cursor.getString(emailColumn),
                            jobTitle = cursor.getString(jobTitleColumn),
                            officeLocation = cursor.getString(officeLocationColumn),
                            isPbxEnabled = cursor.getInt(isPbxEnabledColumn) != 0,
                            contactType = cursor.getString(typeColumn)
                        )
                    }
                    // key2, key3 and mKey all read the same identity column, so they are equal for
                    // a given row.
                    key2 = if (cursor.isNull(identityColumn)) {
                        null
                    } else {
                        cursor.getString(identityColumn)
                    }
                    val arrayList2: ArrayList<ContactADEntity.Phone>
                    val arrayList3: ArrayList<ContactFavoritesEntity>
                    val arrayList4: ArrayList<ContactADEntity.PrimaryPhoneNumber>
                    var arrayList5: ContactADEntity.Response
                    // The !! depends on the pre-pass having added every non-null identity to the
                    // map. A NULL identity skips the map and gets a fresh empty list.
                    arrayList2 = if (key2 != null) {
                        relationCollectionMap.get(key2)!!
                    } else {
                        ArrayList()
                    }
                    key3 = if (cursor.isNull(identityColumn)) {
                        null
                    } else {
                        cursor.getString(identityColumn)
                    }
                    arrayList3 = if (key3 != null) {
                        relationCollectionMap2.get(key3)!!
                    } else {
                        ArrayList()
                    }
                    val mKey = if (cursor.isNull(identityColumn)) {
                        null
                    } else {
                        cursor.getString(identityColumn)
                    }
                    arrayList4 = if (mKey != null) {
                        relationCollectionMap3.get(mKey)!!
                    } else {
                        ArrayList()
                    }
                    // The response is built even when contactADEntity is null. An all-NULL row
                    // therefore adds a Response with a null contact and empty lists, rather than
                    // being skipped.
                    val relationResponse = ContactADEntity.Response(contact = contactADEntity)
                    relationResponse.phones = arrayList2
                    relationResponse.favorites = arrayList3
                    relationResponse.primaryPhoneNumbers = arrayList4
                    arrayList5 = relationResponse
                    arrayList.add(arrayList5)
                }
                // Reached only after every row has been mapped. An exception in the loop skips
                // this line, and endTransaction then ends the transaction without it being marked
                // successful.
                this.dao.__db.setTransactionSuccessful()
                return arrayList
            } finally {
                cursor.close()
            }
        } finally {
            this.dao.__db.endTransaction()
        }
    }

    /**
     * Hands the RoomSQLiteQuery back to Room once the callable is unreachable, so query is never
     * used after release.
     */
    fun finalize() {
        query.release()
    }
}
