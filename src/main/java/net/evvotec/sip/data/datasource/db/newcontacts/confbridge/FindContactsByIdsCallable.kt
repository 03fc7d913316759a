/*
 * Builds one Response per row returned by findContactsByIds' query, which matches either
 * normalized column against the id list. Inside one transaction, the first cursor pass keys an
 * empty favorites list by each distinct non-null id, and one favorites fetch fills them all. The
 * second pass then maps every row. No matching rows give an empty list rather than an error, and
 * the pooled query is released in finalize.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity

internal class FindContactsByIdsCallable(
    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<List<ContactConfBridgeEntity.Response>> {

    override fun call(): List<ContactConfBridgeEntity.Response> {
        // Keeps the contacts query and the single favorites query within one transaction that
        // commits after all rows are mapped.
        dao.__db.beginTransaction()
        try {
            val _cursor = query(dao.__db, query, true)
            try {
                // Each column index comes from its name in SELECT *, and getColumnIndexOrThrow
                // throws if one is missing.
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfPhoneticLastName =
                    getColumnIndexOrThrow(_cursor, "phonetic_last_name")
                val _cursorIndexOfPhoneticFirstName =
                    getColumnIndexOrThrow(_cursor, "phonetic_first_name")
                val _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number")
                val _cursorIndexOfNormalizedNumber =
                    getColumnIndexOrThrow(_cursor, "normalized_number")
                val _cursorIndexOfNormalizedNumberWithoutCountryCode =
                    getColumnIndexOrThrow(_cursor, "normalized_number_without_country_code")
                val _cursorIndexOfConferenceCode =
                    getColumnIndexOrThrow(_cursor, "conference_code")
                val _cursorIndexOfHostId = getColumnIndexOrThrow(_cursor, "host_id")
                val _collectionRelation =
                    ArrayMap<String, ArrayList<ContactFavoritesEntity>>()
                // First pass: for rows ["c1","c2","c1"] the map ends with two keys, each holding
                // one empty list, and a NULL id adds none.
                while (_cursor.moveToNext()) {
                    val _tmpKey = if (_cursor.isNull(_cursorIndexOfId)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfId)
                    }
                    if (_tmpKey != null && !_collectionRelation.containsKey(_tmpKey)) {
                        _collectionRelation[_tmpKey] = ArrayList()
                    }
                }
                // Required here: the second loop below also uses moveToNext, and without this
                // rewind it would start past the last row and return an empty list.
                _cursor.moveToPosition(-1)
                // One call fetches favorites for all collected ids at once, with batching beyond
                // 999 keys done inside the fetcher, instead of one query per row.
                dao.__fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(
                    _collectionRelation
                )
                // Sized to the number of rows; an empty cursor leaves the list empty and it is
                // returned as is.
                val _result = ArrayList<ContactConfBridgeEntity.Response>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // An all-NULL row yields a null entity, which is still added wrapped in a
                    // Response. Any other row reads its non-null properties with getString and
                    // checks only the phonetic names for NULL.
                    val _item: ContactConfBridgeEntity? = when {
                        _cursor.isNull(_cursorIndexOfId)
                            && _cursor.isNull(_cursorIndexOfDisplayName)
                            && _cursor.isNull(_cursorIndexOfPhoneticLastName)
                            && _cursor.isNull(_cursorIndexOfPhoneticFirstName)
                            && _cursor.isNull(_cursorIndexOfNumber)
                            && _cursor.isNull(_cursorIndexOfNormalizedNumber)
                            && _cursor.isNull(_cursorIndexOfNormalizedNumberWithoutCountryCode)
                            && _cursor.isNull(_cursorIndexOfConferenceCode)
                            && _cursor.isNull(_cursorIndexOfHostId) -> null

                        else -> ContactConfBridgeEntity(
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
                            normalizedNumberWithoutCountryCode = _cursor.getString(
                                _cursorIndexOfNormalizedNumberWithoutCountryCode
                            ),
                            conferenceCode = _cursor.getString(_cursorIndexOfConferenceCode),
                            hostId = _cursor.getString(_cursorIndexOfHostId)
                        )
                    }
                    // The lookup uses the same id the first pass keyed, so the !! finds a list.
                    // Rows sharing an id share the same list object.
                    val _tmpKey_1 = if (_cursor.isNull(_cursorIndexOfId)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpContactsFavoritesCollection = if (_tmpKey_1 != null) {
                        _collectionRelation[_tmpKey_1]!!
                    } else {
                        arrayListOf()
                    }
                    // Each Response wraps its entity and gets its contact's favorites through
                    // filterConferenceBridgeContacts before it is added, in cursor order.
                    val _item_1 = ContactConfBridgeEntity.Response(_item)
                    _item_1.filterConferenceBridgeContacts(_tmpContactsFavoritesCollection)
                    _result.add(_item_1)
                }
                // Committed only after every row has been mapped; an exception in any row ends the
                // transaction without it.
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
     * The query stays bound until garbage collection, so the same id list can be queried again by
     * a later call.
     */
    protected fun finalize() {
        query.release()
    }
}
