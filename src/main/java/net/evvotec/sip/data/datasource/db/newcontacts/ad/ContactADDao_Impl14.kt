/*
 * Loads contact rows with a Room query and returns only the first as a ContactADEntity.Response,
 * joined with that contact's phones, favorites and primary phone numbers. call() reads one cursor
 * twice. The first pass fills three identity-keyed maps with an empty list per non-null identity,
 * and the DAO's three relationship fetchers then receive those maps. After a rewind, the first row
 * is mapped and given the lists stored under its identity. All reads share one database
 * transaction that is marked successful only when a response is returned. A query with zero rows
 * raises EmptyResultSetException.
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
 * dao is the source of both __db and the three relationship fetchers. query is the prepared
 * statement that each call() executes again, until finalize() releases it.
 */
internal class ContactADDao_Impl14(val dao: ContactADDao_Impl, val query: RoomSQLiteQuery) :
    Callable<ContactADEntity.Response?> {
    /**
     * Returns a non-null Response whenever at least one row exists. With zero rows it throws
     * EmptyResultSetException rather than returning null, even though the declared type is
     * nullable.
     */
    public override fun call(): ContactADEntity.Response? {
        // The contact query and the relationship fetches all run inside this transaction. The
        // outer finally ends it on every path, and any exception before setTransactionSuccessful
        // leaves it unmarked.
        this.dao.__db.beginTransaction()
        try {
            // The inner finally closes the cursor before the outer finally ends the transaction.
            val cursor: Cursor = query(dao.__db, query, true)
            try {
                // Column positions are looked up by name once, so the mapping below is independent
                // of the SELECT order. A missing column throws here, before any row is read.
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
                // The maps hold one list per identity and relation. Keys are always added to all
                // three maps together, so the three key sets match.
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
                    // A NULL identity contributes no key and therefore no relationship lookup.
                    key ?: continue
                    // The containsKey guards stop a repeated identity from replacing its list. For
                    // example, rows "a", "b", "a" give two keys, and both "a" rows share one list
                    // per relation.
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
                // Rewinds the cursor that the pre-pass left after the last row.
                cursor.moveToPosition(-1)
                // The fetchers are called only once the maps contain every non-null identity from
                // the result. The lists the maps hold afterwards are attached to the response
                // below.
                this.dao.__fetchRelationshipPhones(relationCollectionMap)
                this.dao.__fetchRelationshipFavorites(relationCollectionMap2)
                this.dao.__fetchRelationshipPrimaryPhoneNumbers(relationCollectionMap3)
                // Only the first row becomes the result. Further rows only add keys during the
                // pre-pass, and their related rows are loaded but not returned.
                if (cursor.moveToFirst()) {
                    val key2: String?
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
                        // The phonetic names and pbx_id go through isNull, so NULL stays null and
                        // a NULL pbx_id differs from a stored 0. The two flags turn integers into
                        // Booleans: 1 gives true and 0 gives false.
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
                    // key2, key3 and key4 read the same identity column, so they hold one value
                    // for the row.
                    key2 = if (cursor.isNull(identityColumn)) {
                        null
                    } else {
                        cursor.getString(identityColumn)
                    }
                    // The !! relies on the pre-pass having created an entry for every non-null
                    // identity. A NULL identity falls back to a fresh empty list.
                    val arrayList: ArrayList<ContactADEntity.Phone> =
                        if (key2 != null) relationCollectionMap[key2]!! else ArrayList()
                    val key3: String? = if (cursor.isNull(identityColumn)) {
                        null
                    } else {
                        cursor.getString(identityColumn)
                    }
                    val arrayList2: ArrayList<ContactFavoritesEntity> =
                        if (key3 != null) relationCollectionMap2[key3]!! else ArrayList()
                    val key4: String? = if (cursor.isNull(identityColumn)) {
                        null
                    } else {
                        cursor.getString(identityColumn)
                    }
                    val arrayList3: ArrayList<ContactADEntity.PrimaryPhoneNumber> =
                        if (key4 != null) relationCollectionMap3[key4]!! else ArrayList()
                    // The response is built even if contactADEntity is null. An all-NULL first row
                    // therefore returns a Response with a null contact and three empty lists.
                    val relationResponse = ContactADEntity.Response(contact = contactADEntity)
                    relationResponse.phones = arrayList
                    relationResponse.favorites = arrayList2
                    relationResponse.primaryPhoneNumbers = arrayList3
                    val arrayList4: ContactADEntity.Response = relationResponse
                    if (arrayList4 != null) {
                        // The only point where the transaction is marked successful, right before
                        // the finally blocks close the cursor and end it.
                        this.dao.__db.setTransactionSuccessful()
                        return arrayList4
                    }
                    throw EmptyResultSetException("Query returned empty result set: " + this.query.sql)
                }
                // Thrown when moveToFirst fails, meaning the result has no rows. The message
                // includes the SQL text of query.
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
