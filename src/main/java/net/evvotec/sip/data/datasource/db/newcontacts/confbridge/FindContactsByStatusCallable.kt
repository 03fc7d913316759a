/*
 * Turns the rows from findContactsByStatus' join into a list of Responses, each carrying its
 * contact's favorites. The join keeps only contacts with a sync row at the requested status. The
 * work runs in one transaction and in two passes over the same cursor. The first pass collects
 * distinct non-null ids as keys with empty lists, the DAO's favorites fetcher fills them, and the
 * second pass maps each row. An empty result returns an empty list, and the pooled query is
 * released in finalize.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity

class FindContactsByStatusCallable(

    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery

) : Callable<List<ContactConfBridgeEntity.Response>> {

    override fun call(): List<ContactConfBridgeEntity.Response> {
        // The join read and the favorites read run within this transaction, which is committed
        // after the whole list is built.
        dao.__db.beginTransaction()
        try {
            val _cursor = query(dao.__db, query, true)
            try {
                // Columns are found by name in the SELECT * of the join; getColumnIndexOrThrow
                // throws if any contact column is missing from the result.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfPhoneticLastName: Int =
                    getColumnIndexOrThrow(_cursor, "phonetic_last_name")
                val _cursorIndexOfPhoneticFirstName: Int =
                    getColumnIndexOrThrow(_cursor, "phonetic_first_name")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                val _cursorIndexOfNormalizedNumber: Int = getColumnIndexOrThrow(_cursor, "normalized_number")
                val _cursorIndexOfNormalizedNumberWithoutCountryCode: Int =
                    getColumnIndexOrThrow(_cursor, "normalized_number_without_country_code")
                val _cursorIndexOfConferenceCode: Int = getColumnIndexOrThrow(_cursor, "conference_code")
                val _cursorIndexOfHostId: Int = getColumnIndexOrThrow(_cursor, "host_id")
                val _collectionRelation: ArrayMap<String, ArrayList<ContactFavoritesEntity>> =
                    ArrayMap<String, ArrayList<ContactFavoritesEntity>>()
                // Collects each distinct non-null id once with an empty list. If the join repeats
                // an id, the repeat reuses the first list.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String? = if (_cursor.isNull(_cursorIndexOfId)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfId)
                    }
                    if (_tmpKey != null && !_collectionRelation.containsKey(_tmpKey)) {
                        _collectionRelation[_tmpKey] = ArrayList()
                    }
                }
                // The rewind is needed because the second pass also walks the cursor with
                // moveToNext; without it that loop would see no rows.
                _cursor.moveToPosition(-1)
                // Fills the lists for all collected ids in one fetch; it must follow the first
                // pass so that the keys exist.
                dao.__fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(
                    _collectionRelation
                )
                // The capacity is the cursor's row count, so the list does not grow as rows are
                // added.
                val _result: ArrayList<ContactConfBridgeEntity.Response> =
                    ArrayList<ContactConfBridgeEntity.Response>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: ContactConfBridgeEntity?
                    if (
                        _cursor.isNull(_cursorIndexOfId) &&
                        _cursor.isNull(_cursorIndexOfDisplayName) &&
                        _cursor.isNull(_cursorIndexOfPhoneticLastName) &&
                        _cursor.isNull(_cursorIndexOfPhoneticFirstName) &&
                        _cursor.isNull(_cursorIndexOfNumber) &&
                        _cursor.isNull(_cursorIndexOfNormalizedNumber) &&
                        _cursor.isNull(_cursorIndexOfNormalizedNumberWithoutCountryCode) &&
                        _cursor.isNull(_cursorIndexOfConferenceCode) &&
                        _cursor.isNull(_cursorIndexOfHostId)
                    ) {
                        _item = null
                    } else {
                        // Named arguments tie each column index to its constructor parameter, so
                        // reordering columns in the query cannot shift values between properties.
                        _item = ContactConfBridgeEntity(
                            id = _cursor.getString(_cursorIndexOfId),
                            displayName = _cursor.getString(_cursorIndexOfDisplayName),
                            phoneticLastName = if (_cursor.isNull(_cursorIndexOfPhoneticLastName)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfPhoneticLastName)
                            },
                            phoneticFirstName = if (_cursor.isNull(_cursorIndexOfPhoneticFirstName)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfPhoneticFirstName)
                            },
                            number = _cursor.getString(_cursorIndexOfNumber),
                            normalizedNumber = _cursor.getString(_cursorIndexOfNormalizedNumber),
                            normalizedNumberWithoutCountryCode =
                                _cursor.getString(_cursorIndexOfNormalizedNumberWithoutCountryCode),
                            conferenceCode = _cursor.getString(_cursorIndexOfConferenceCode),
                            hostId = _cursor.getString(_cursorIndexOfHostId)
                        )
                    }
                    // Reads the id again to take this row's favorites from the map. The !! holds
                    // because the first pass keyed every non-null id, and a NULL id gets a new
                    // empty list.
                    val _tmpKey_1: String? = if (_cursor.isNull(_cursorIndexOfId)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpContactsFavoritesCollection: ArrayList<ContactFavoritesEntity>
                    _tmpContactsFavoritesCollection =
                        if (_tmpKey_1 != null) {
                            _collectionRelation[_tmpKey_1]!!
                        } else {
                            ArrayList<ContactFavoritesEntity>()
                        }
                    // The Response wraps the entity, which may be null, before
                    // filterConferenceBridgeContacts is handed the favorites for it.
                    val _item_1: ContactConfBridgeEntity.Response =
                        ContactConfBridgeEntity.Response(_item)
                    _item_1.filterConferenceBridgeContacts(_tmpContactsFavoritesCollection)
                    _result.add(_item_1)
                }
                // Commits only once every row is mapped; an exception on any row leaves the
                // transaction unmarked and it rolls back.
                dao.__db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
            }
        } finally {
            dao.__db.endTransaction()
        }
    }

    /**
     * Release is left to garbage collection so that repeated calls can reuse the query with its
     * status still bound.
     */
    protected fun finalize() {
        query.release()
    }
}
