/*
 * Loads a list of contacts_ad rows and attaches each one's phones, favorites and primary phone
 * numbers, all inside one database transaction. A first pass over the cursor collects the distinct
 * identities into three maps. The DAO's three relationship fetchers then receive those maps. A
 * second pass builds one ContactADEntity.Response per row, reading columns by fixed position, and
 * takes its lists from the maps. The RoomSQLiteQuery is released only when the callable is
 * finalized.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Holds the DAO for its database and relationship fetchers, and the prepared query to run on each
 * call.
 */
internal class ContactListQueryCallable(
    val dao: ContactADDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<List<ContactADEntity.Response>> {
    /**
     * Example: identities "a", "a", null give three Responses; both "a" rows share the same list
     * objects, and the null row gets new empty lists.
     */
    override fun call(): List<ContactADEntity.Response> {
        val database = dao.__db
        // The main query and all three relationship fetches run in one transaction, so they read
        // the same state of the database.
        database.beginTransaction()
        return try {
            val cursor: Cursor = query(database, query, true)
            try {
                // Each map is keyed by contact identity, and every key starts with an empty list
                // for the matching fetcher to use.
                val arrayMap = ArrayMap<String, ArrayList<ContactADEntity.Phone>>(0)
                val arrayMap2 = ArrayMap<String, ArrayList<ContactFavoritesEntity>>(0)
                val arrayMap3 = ArrayMap<String, ArrayList<ContactADEntity.PrimaryPhoneNumber>>(0)
                // Collect the identities first so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    // A NULL identity adds no key, and the containsKey check means a repeated
                    // identity is added only once.
                    val key: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                    if (key != null && !arrayMap.containsKey(key)) {
                        arrayMap.put(key, ArrayList())
                    }
                    val key2: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                    if (key2 != null && !arrayMap2.containsKey(key2)) {
                        arrayMap2.put(key2, ArrayList())
                    }
                    val key3: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                    if (key3 != null && !arrayMap3.containsKey(key3)) {
                        arrayMap3.put(key3, ArrayList())
                    }
                }
                // Rewinds to before the first row so that the second loop's moveToNext starts
                // again at row 0.
                cursor.moveToPosition(-1)
                dao.__fetchRelationshipPhones(arrayMap)
                dao.__fetchRelationshipFavorites(arrayMap2)
                dao.__fetchRelationshipPrimaryPhoneNumbers(arrayMap3)
                // Sized to the row count because exactly one Response is added per cursor row.
                val arrayList = ArrayList<ContactADEntity.Response>(cursor.getCount())
                while (cursor.moveToNext()) {
                    val contactADEntity: ContactADEntity?
                    // Every column null means there is no contact row
                    if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(
                            4
                        ) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(
                            8
                        ) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11) && cursor.isNull(
                            12
                        ) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15)
                    ) {
                        // An all-null row still produces a Response, with a null entity and empty
                        // lists.
                        contactADEntity = null
                    } else {
                        // Columns are read by position 0 to 15, so the query's SELECT must list
                        // the columns in exactly this order.
                        val identity = cursor.getString(0)
                        val name = cursor.getString(1)
                        val phoneticLastName: String? = if (cursor.isNull(2)) null else cursor.getString(2)
                        val phoneticFirstName: String? = if (cursor.isNull(3)) null else cursor.getString(3)
                        val extension = cursor.getString(4)
                        val jid = cursor.getString(5)
                        // A NULL pbx_id becomes null rather than 0.
                        val pbxId: Int? = if (cursor.isNull(6)) null else java.lang.Integer.valueOf(cursor.getInt(6))
                        val federationAccountGuid = cursor.getString(7)
                        // SQLite stores booleans as integers: 0 is false and any other value is
                        // true.
                        val isMessagingEnabled: Boolean = cursor.getInt(8) != 0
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
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12),
                            cursor.getString(13),
                            cursor.getInt(14) != 0,
                            cursor.getString(15)
                        )
                    }
                    val key4: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                    // For a non-null identity the list comes from the map, where the first pass
                    // always put one. A NULL identity gets a new empty list instead.
                    val orDefault: ArrayList<ContactADEntity.Phone>? = if (key4 != null) arrayMap[key4] else ArrayList()
                    val key5: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                    val orDefault2: ArrayList<ContactFavoritesEntity>? = if (key5 != null) arrayMap2[key5] else ArrayList()
                    val key6: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                    val orDefault3: ArrayList<ContactADEntity.PrimaryPhoneNumber>? = if (key6 != null) arrayMap3[key6] else ArrayList()
                    val response = ContactADEntity.Response(contactADEntity)
                    // The !! relies on the first pass having put a list under every non-null
                    // identity.
                    response.phones = orDefault!!
                    response.favorites = orDefault2!!
                    response.primaryPhoneNumbers = orDefault3!!
                    arrayList.add(response)
                }
                // The transaction is marked successful only after every row is built, so an
                // exception ends it without that mark.
                database.setTransactionSuccessful()
                arrayList
            } finally {
                // The cursor is closed before the transaction is ended in the outer finally.
                cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    fun finalize() {
        // Returns the RoomSQLiteQuery to Room's shared pool. It happens in finalize so the query
        // stays usable for repeated calls.
        query.release()
    }
}
