/*
 * Loads one contact from contacts_ad with its phones, favorites and primary phone numbers inside a
 * single transaction, or throws EmptyResultSetException when the query returns no rows. Column
 * positions are looked up by name. A first pass over every row collects the distinct identities
 * into three maps, which go to the DAO's relationship fetchers. Only the first row then becomes
 * the returned Response, and the RoomSQLiteQuery is released when the callable is finalized.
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
 * Holds the DAO for its database and relationship fetchers, and the prepared query to run on each
 * call.
 */
internal class SingleContactQueryCallable(
    val dao: ContactADDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<ContactADEntity.Response> {
    /**
     * Example: rows "a" then "b" cause related data to be fetched for both identities, but only
     * the Response for "a" is returned.
     */
    override fun call(): ContactADEntity.Response {
        val database = dao.__db
        // Running the query and the three relationship fetches in one transaction keeps them on
        // the same state of the database.
        database.beginTransaction()
        return try {
            val cursor: Cursor = query(database, query, true)
            try {
                // Looking columns up by name lets the SELECT list them in any order. A missing
                // column makes getColumnIndexOrThrow throw before any row is read.
                val identityIndex = getColumnIndexOrThrow(cursor, "identity")
                val nameIndex = getColumnIndexOrThrow(cursor, "name")
                val phoneticLastNameIndex = getColumnIndexOrThrow(cursor, "phonetic_last_name")
                val phoneticFirstNameIndex = getColumnIndexOrThrow(cursor, "phonetic_first_name")
                val extensionIndex = getColumnIndexOrThrow(cursor, "extension")
                val jidIndex = getColumnIndexOrThrow(cursor, "jid")
                val pbxIdIndex = getColumnIndexOrThrow(cursor, "pbx_id")
                val federationAccountGuidIndex = getColumnIndexOrThrow(cursor, "federation_account_guid")
                val isMessagingEnabledIndex = getColumnIndexOrThrow(cursor, "is_messaging_enabled")
                val avatarIdIndex = getColumnIndexOrThrow(cursor, "avatar_id")
                val departmentIndex = getColumnIndexOrThrow(cursor, "department")
                val emailIndex = getColumnIndexOrThrow(cursor, "email")
                val jobTitleIndex = getColumnIndexOrThrow(cursor, "job_title")
                val officeLocationIndex = getColumnIndexOrThrow(cursor, "office_location")
                val isPbxEnabledIndex = getColumnIndexOrThrow(cursor, "is_pbx_enabled")
                val typeIndex = getColumnIndexOrThrow(cursor, "type")
                // Each map is keyed by contact identity and starts with an empty list per key for
                // the matching fetcher.
                val arrayMap = ArrayMap<String, ArrayList<ContactADEntity.Phone>>(0)
                val arrayMap2 = ArrayMap<String, ArrayList<ContactFavoritesEntity>>(0)
                val arrayMap3 = ArrayMap<String, ArrayList<ContactADEntity.PrimaryPhoneNumber>>(0)
                // Collect the identities first so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    // A NULL identity adds no key, and a repeated identity is added only once.
                    val key: String? = if (cursor.isNull(identityIndex)) null else cursor.getString(identityIndex)
                    if (key != null && !arrayMap.containsKey(key)) {
                        arrayMap.put(key, ArrayList())
                    }
                    val key2: String? = if (cursor.isNull(identityIndex)) null else cursor.getString(identityIndex)
                    if (key2 != null && !arrayMap2.containsKey(key2)) {
                        arrayMap2.put(key2, ArrayList())
                    }
                    val key3: String? = if (cursor.isNull(identityIndex)) null else cursor.getString(identityIndex)
                    if (key3 != null && !arrayMap3.containsKey(key3)) {
                        arrayMap3.put(key3, ArrayList())
                    }
                }
                // Resets the cursor after the first pass. The branch below uses moveToFirst, which
                // also positions it on row 0.
                cursor.moveToPosition(-1)
                dao.__fetchRelationshipPhones(arrayMap)
                dao.__fetchRelationshipFavorites(arrayMap2)
                dao.__fetchRelationshipPrimaryPhoneNumbers(arrayMap3)
                val result: ContactADEntity.Response?
                if (cursor.moveToFirst()) {
                    val contactADEntity: ContactADEntity?
                    // Every column null means there is no contact row
                    if (cursor.isNull(identityIndex) && cursor.isNull(nameIndex) && cursor.isNull(
                            phoneticLastNameIndex
                        ) && cursor.isNull(phoneticFirstNameIndex) && cursor.isNull(extensionIndex) && cursor.isNull(
                            jidIndex
                        ) && cursor.isNull(pbxIdIndex) && cursor.isNull(federationAccountGuidIndex) && cursor.isNull(
                            isMessagingEnabledIndex
                        ) && cursor.isNull(avatarIdIndex) && cursor.isNull(departmentIndex) && cursor.isNull(
                            emailIndex
                        ) && cursor.isNull(jobTitleIndex) && cursor.isNull(officeLocationIndex) && cursor.isNull(
                            isPbxEnabledIndex
                        ) && cursor.isNull(typeIndex)
                    ) {
                        // An all-null row still produces a non-null Response with a null entity,
                        // so it does not trigger the empty-result exception.
                        contactADEntity = null
                    } else {
                        val identity = cursor.getString(identityIndex)
                        val name = cursor.getString(nameIndex)
                        val phoneticLastName: String? = if (cursor.isNull(phoneticLastNameIndex)) null else cursor.getString(phoneticLastNameIndex)
                        val phoneticFirstName: String? = if (cursor.isNull(phoneticFirstNameIndex)) null else cursor.getString(phoneticFirstNameIndex)
                        val extension = cursor.getString(extensionIndex)
                        val jid = cursor.getString(jidIndex)
                        // A NULL pbx_id becomes null instead of 0.
                        val pbxId: Int? = if (cursor.isNull(pbxIdIndex)) null else java.lang.Integer.valueOf(cursor.getInt(pbxIdIndex))
                        val federationAccountGuid = cursor.getString(federationAccountGuidIndex)
                        // Integer columns stand for booleans: 0 is false, any other value is true.
                        val isMessagingEnabled: Boolean = cursor.getInt(isMessagingEnabledIndex) != 0
                        contactADEntity = ContactADEntity(
                            identity,
                            name,
                            phoneticLastName,
                            phoneticFirstName,
                            extension,
                            jid,
                            pbxId,
                            federationAccountGuid,
                            isMessagingEnabled,
                            cursor.getString(avatarIdIndex),
                            cursor.getString(departmentIndex),
                            cursor.getString(emailIndex),
                            cursor.getString(jobTitleIndex),
                            cursor.getString(officeLocationIndex),
                            cursor.getInt(isPbxEnabledIndex) != 0,
                            cursor.getString(typeIndex)
                        )
                    }
                    val key4: String? = if (cursor.isNull(identityIndex)) null else cursor.getString(identityIndex)
                    // A non-null identity takes the list the first pass put in the map; a NULL
                    // identity gets a new empty list.
                    val orDefault: ArrayList<ContactADEntity.Phone>? = if (key4 != null) arrayMap[key4] else ArrayList()
                    val key5: String? = if (cursor.isNull(identityIndex)) null else cursor.getString(identityIndex)
                    val orDefault2: ArrayList<ContactFavoritesEntity>? = if (key5 != null) arrayMap2[key5] else ArrayList()
                    val key6: String? = if (cursor.isNull(identityIndex)) null else cursor.getString(identityIndex)
                    val orDefault3: ArrayList<ContactADEntity.PrimaryPhoneNumber>? = if (key6 != null) arrayMap3[key6] else ArrayList()
                    val response = ContactADEntity.Response(contactADEntity)
                    // The !! relies on the first pass having put a list under every non-null
                    // identity.
                    response.phones = orDefault!!
                    response.favorites = orDefault2!!
                    response.primaryPhoneNumbers = orDefault3!!
                    result = response
                } else {
                    result = null
                }
                if (result == null) {
                    // Thrown before setTransactionSuccessful, so the transaction ends without
                    // being marked successful and the cursor is still closed by the finally. The
                    // message includes the query's SQL.
                    throw EmptyResultSetException("Query returned empty result set: " + query.sql)
                }
                // Reached only with a non-null result, after the row and its lists are built.
                database.setTransactionSuccessful()
                result
            } finally {
                cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    fun finalize() {
        // Returns the RoomSQLiteQuery to Room's shared pool. It happens in finalize so the query
        // stays usable across calls.
        query.release()
    }
}
