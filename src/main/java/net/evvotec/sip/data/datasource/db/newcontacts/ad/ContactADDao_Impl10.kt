/*
 * Loads contact rows with a Room query and returns only the first row as a
 * ContactADEntity.Response, which carries that contact plus its phones, favorites and primary
 * phone numbers. call() makes two passes over one cursor. The first pass gathers each non-null
 * identity into three maps keyed by identity, and the DAO's three relationship fetchers then
 * receive those maps. After a rewind, the first row is mapped and joined with the lists stored
 * under its identity. All of this runs in one database transaction, which is marked successful
 * only when a response is returned; zero rows raise EmptyResultSetException instead.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable

/**
 * dao supplies both the database (__db) and the three relationship fetchers. query is the prepared
 * statement that every call() runs again from scratch, and finalize() hands it back to Room.
 */
internal class ContactADDao_Impl10(val dao: ContactADDao_Impl, val query: RoomSQLiteQuery) :
    Callable<ContactADEntity.Response?> {
    /**
     * Returns a non-null Response whenever the cursor has at least one row. With zero rows it
     * throws instead of returning null, even though the declared type is nullable.
     */
    public override fun call(): ContactADEntity.Response? {
        // The contact query and the three relationship reads all happen inside this one
        // transaction. The outer finally always ends it, so any exception thrown before
        // setTransactionSuccessful, including EmptyResultSetException, leaves it unmarked.
        this.dao.__db.beginTransaction()
        try {
            // The inner finally closes this cursor before the outer finally ends the transaction,
            // so the cursor never outlives the transaction it was read in.
            val cursor: Cursor = query(dao.__db, query, true)
            try {
                // Indexes are resolved by column name once, so the mapping below does not depend
                // on the order of columns in the SELECT. A missing column throws here, before any
                // row is read.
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
                // The maps hold one list per identity for each relation. They always end up with
                // the same key set, because each key is added to all three together.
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
                    // A row with a NULL identity adds no key, so no relationship rows are
                    // requested for it.
                    key ?: continue
                    // The containsKey guards keep a single list per identity. For example, rows
                    // with identities "a", "b", "a" produce two keys, and both "a" rows would
                    // share the same lists.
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
                // Rewinds the cursor, which the pre-pass left past the last row.
                cursor.moveToPosition(-1)
                // The fetchers run only after the pre-pass has put every non-null identity into
                // the maps. The lists the maps hold after these three calls are the ones attached
                // to the response below.
                this.dao.__fetchRelationshipPhones(relationCollectionMap)
                this.dao.__fetchRelationshipFavorites(relationCollectionMap2)
                this.dao.__fetchRelationshipPrimaryPhoneNumbers(relationCollectionMap3)
                // Only the first row is returned. Later rows only add keys during the pre-pass,
                // and their related rows are fetched but not used.
                if (cursor.moveToFirst()) {
                    var contactADEntity: ContactADEntity? = null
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
                        // The phonetic names and pbx_id are checked with isNull, so a stored NULL
                        // becomes null and a NULL pbx_id stays distinct from a stored 0. The two
                        // flags turn integers into Booleans: 1 becomes true and 0 becomes false.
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
                            federationAccountGuid = cursor.getString(
                                federationAccountGuidColumn
                            ),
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
                    // The identity is read once per relation, so key2, key3 and key4 hold the same
                    // value. The !! relies on the pre-pass having created an entry for every
                    // non-null identity. A NULL identity gets fresh empty lists instead.
                    val key2: String? = if (cursor.isNull(identityColumn)) null else cursor.getString(identityColumn)
                    val arrayList: ArrayList<ContactADEntity.Phone> =
                        if (key2 != null) relationCollectionMap[key2]!! else ArrayList()
                    var key3: String? = null
                    if (!cursor.isNull(identityColumn)) {
                        key3 = cursor.getString(identityColumn)
                    }
                    val arrayList2: ArrayList<ContactFavoritesEntity> =
                        if (key3 != null) relationCollectionMap2[key3]!! else ArrayList()
                    var key4: String? = null
                    if (!cursor.isNull(identityColumn)) {
                        key4 = cursor.getString(identityColumn)
                    }
                    val arrayList3: ArrayList<ContactADEntity.PrimaryPhoneNumber> =
                        if (key4 != null) relationCollectionMap3[key4]!! else ArrayList()
                    // The response is built even when contactADEntity is null. An all-NULL first
                    // row therefore yields a Response with a null contact and three empty lists.
                    val relationResponse = ContactADEntity.Response(contact = contactADEntity)
                    relationResponse.phones = arrayList
                    relationResponse.favorites = arrayList2
                    relationResponse.primaryPhoneNumbers = arrayList3
                    val arrayList4: ContactADEntity.Response = relationResponse
                    if (arrayList4 != null) {
                        // The transaction is marked successful only on this returning path, just
                        // before the finally blocks close the cursor and end the transaction.
                        this.dao.__db.setTransactionSuccessful()
                        return arrayList4
                    }
                    throw EmptyResultSetException("Query returned empty result set: " + this.query.sql)
                }
                // Reached when moveToFirst fails, meaning the query returned zero rows. The
                // message includes the SQL text of query.
                throw EmptyResultSetException("Query returned empty result set: " + this.query.sql)
            } finally {
                cursor.close()
            }
        } finally {
            this.dao.__db.endTransaction()
        }
    }

    /**
     * Runs once the callable is unreachable and hands the RoomSQLiteQuery back to Room. Because
     * nothing can call call() after that point, query is never used after release.
     */
    fun finalize() {
        query.release()
    }
}
