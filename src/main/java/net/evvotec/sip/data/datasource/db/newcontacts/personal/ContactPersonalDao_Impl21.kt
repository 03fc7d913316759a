/*
 * Loads every contact row returned by the query and turns each one into a
 * ContactPersonalEntity.Response carrying phones, emails, favorites and primary phone numbers.
 * Inside one transaction, a first pass over the cursor gathers contact ids as keys of four maps,
 * and the DAO's load methods receive those maps. A second pass maps each row and pulls its lists
 * back out by id. An empty result gives an empty list rather than an exception.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Keeps the DAO for its database and load methods, plus the prepared query to execute.
 */
class ContactPersonalDao_Impl21(
    val dao: ContactPersonalDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<List<ContactPersonalEntity.Response>> {
    override fun call(): List<ContactPersonalEntity.Response> {
        val database: RoomDatabase = dao.__db
        // The transaction spans the main query and all four loads. It is marked successful only
        // after the whole list is built; otherwise endTransaction closes it without that mark.
        database.beginTransaction()
        try {
            // The true flag lets the helper copy the result into memory, which suits this cursor
            // because it is read in two passes.
            val cursor =
                query(database, query, true)
            try {
                // A lookup throws for any name missing from the result, before a single row is
                // read.
                val columnIndex = getColumnIndexOrThrow(cursor, "id")
                val columnIndex2 = getColumnIndexOrThrow(cursor, "external_id")
                val columnIndex3 = getColumnIndexOrThrow(cursor, "name")
                val columnIndex4 = getColumnIndexOrThrow(cursor, "phonetic_last_name")
                val columnIndex5 = getColumnIndexOrThrow(cursor, "phonetic_first_name")
                val columnIndex6 = getColumnIndexOrThrow(cursor, "provider")
                val columnIndex7 = getColumnIndexOrThrow(cursor, "is_exclusive")
                val columnIndex8 = getColumnIndexOrThrow(cursor, "type")
                val columnIndex9 = getColumnIndexOrThrow(cursor, "details_company")
                val columnIndex10 = getColumnIndexOrThrow(cursor, "details_job")
                val columnIndex11 = getColumnIndexOrThrow(cursor, "details_address")
                val columnIndex12 = getColumnIndexOrThrow(cursor, "details_notes")
                val columnIndex13 = getColumnIndexOrThrow(cursor, "details_url")
                // The maps are keyed by contact id, start at capacity 0 and grow as ids are added;
                // each list placed in them is later shared with the responses.
                val emptyMap = ArrayMap<String, ArrayList<ContactPersonalEntity.Phone>>(0)
                val emptyMap2 = ArrayMap<String, ArrayList<ContactPersonalEntity.Email>>(0)
                val emptyMap3 = ArrayMap<String, ArrayList<ContactFavoritesEntity>>(0)
                val emptyMap4 = ArrayMap<String, ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>>(0)
                // The first pass collects keys only. Rows with a NULL id add none, and a duplicate
                // id keeps the list already stored, so ids x, y, x leave two keys in each map.
                while (cursor.moveToNext()) {
                    val string = if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    if (string != null && !emptyMap.containsKey(string)) {
                        emptyMap.put(string, ArrayList())
                    }
                    val string2 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    if (string2 != null && !emptyMap2.containsKey(string2)) {
                        emptyMap2.put(string2, ArrayList())
                    }
                    val string3 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    if (string3 != null && !emptyMap3.containsKey(string3)) {
                        emptyMap3.put(string3, ArrayList())
                    }
                    val string4 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    if (string4 != null && !emptyMap4.containsKey(string4)) {
                        emptyMap4.put(string4, ArrayList())
                    }
                }
                // This rewind is needed before the second while loop. After the first pass the
                // cursor sits past the last row, so moveToNext would find nothing and the list
                // would come back empty.
                cursor.moveToPosition(-1)
                // The maps passed here hold the very lists handed to each response later, so any
                // entries these calls add show up in the results.
                dao.loadPhones(emptyMap)
                dao.loadEmails(emptyMap2)
                dao.loadFavorites(emptyMap3)
                dao.loadPrimaryPhones(emptyMap4)
                // The list is sized to the row count, so three rows allocate room for three
                // responses.
                val arrayList = ArrayList<ContactPersonalEntity.Response>(
                    cursor.count
                )
                while (cursor.moveToNext()) {
                    // An entity exists only if some column among the 13 is non-NULL; an all-NULL
                    // row still yields a response wrapping null.
                    val entity: ContactPersonalEntity? =
                        if (!cursor.isNull(columnIndex) || !cursor.isNull(columnIndex2) || !cursor.isNull(
                                columnIndex3
                            ) || !cursor.isNull(columnIndex4) || !cursor.isNull(columnIndex5) || !cursor.isNull(
                                columnIndex6
                            ) || !cursor.isNull(columnIndex7) || !cursor.isNull(columnIndex8) || !cursor.isNull(
                                columnIndex9
                            ) || !cursor.isNull(columnIndex10) || !cursor.isNull(columnIndex11) || !cursor.isNull(
                                columnIndex12
                            ) || !cursor.isNull(columnIndex13)
                        ) {
                            ContactPersonalEntity(
                                cursor.getString(columnIndex),
                                cursor.getString(columnIndex2),
                                cursor.getString(columnIndex3),
                                if (cursor.isNull(columnIndex4)) null else cursor.getString(columnIndex4),
                                if (cursor.isNull(columnIndex5)) null else cursor.getString(columnIndex5),
                                cursor.getString(columnIndex6),
                                cursor.getInt(columnIndex7) != 0,
                                cursor.getString(columnIndex8),
                                ContactPersonalEntity.Details(
                                    cursor.getString(columnIndex9),
                                    cursor.getString(columnIndex10),
                                    cursor.getString(columnIndex11),
                                    cursor.getString(columnIndex12),
                                    cursor.getString(columnIndex13)
                                )
                            )
                        } else {
                            null
                        }
                    // The first pass put every non-NULL id into each map, so these casts find a
                    // list; a row with a NULL id gets a new empty list. Two rows sharing an id
                    // receive the same list objects.
                    val string5 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    val arrayList2 =
                        if (string5 != null) emptyMap.get(string5) as ArrayList<ContactPersonalEntity.Phone> else ArrayList()
                    val string6 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    val arrayList3 =
                        if (string6 != null) emptyMap2.get(string6) as ArrayList<ContactPersonalEntity.Email> else ArrayList()
                    val string7 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    val arrayList4 =
                        if (string7 != null) emptyMap3.get(string7) as ArrayList<ContactFavoritesEntity> else ArrayList()
                    val string8 =
                        if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    val arrayList5 =
                        if (string8 != null) emptyMap4.get(string8) as ArrayList<ContactPersonalEntity.PrimaryPhoneNumber> else ArrayList()
                    val response = ContactPersonalEntity.Response(entity)
                    response.setPhones(arrayList2)
                    response.setEmails(arrayList3)
                    response.filterFavorites(arrayList4)
                    response.setPrimaryPhoneNumbers(arrayList5)
                    arrayList.add(response)
                }
                // This is reached only when mapping finished without throwing. An exception skips
                // it, and the finally blocks close the cursor and then end the transaction.
                database.setTransactionSuccessful()
                return arrayList
            } finally {
                cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Hands the prepared query back to Room's pool when this callable is garbage collected.
     */
    protected fun finalize() {
        query.release()
    }
}
