/*
 * Builds the ContactConfBridgeEntity.Response for the query from findContactByNumber, which
 * matches the id column with LIMIT 1. The contacts row and its contacts_favorites rows are read in
 * one transaction through two passes over the same cursor. The first pass registers the id as a
 * key with an empty list, the DAO's favorites fetcher fills that list, and the second pass maps
 * the row and pairs it with the list. If no row matches, EmptyResultSetException fails the Single.
 * The RoomSQLiteQuery stays bound until finalize.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity

public class FindContactByIdCallable public constructor(
    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<ContactConfBridgeEntity.Response> {
    public override fun call(): ContactConfBridgeEntity.Response {
        // Both the contacts query and the favorites query run inside this transaction. It commits
        // only after the Response exists; any exception ends it without setTransactionSuccessful.
        dao.__db.beginTransaction()
        try {
            val _cursor: Cursor = query(dao.__db, query, true)
            try {
                // Columns are located by name from SELECT *, and getColumnIndexOrThrow throws if
                // one is missing. A schema rename therefore fails here instead of reading the
                // wrong column.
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
                // With LIMIT 1 this loop sees at most one row, but the logic is the same as for
                // many rows: each distinct non-null id gets one empty list, and a NULL id gets
                // none.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String? = if (_cursor.isNull(_cursorIndexOfId)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfId)
                    }
                    if (_tmpKey != null && !_collectionRelation.containsKey(_tmpKey)) {
                        _collectionRelation[_tmpKey] = ArrayList<ContactFavoritesEntity>()
                    }
                }
                // Moves the cursor to before the first row again after the key-collecting pass.
                _cursor.moveToPosition(-1)
                // Runs only after the keys exist, because the fetcher asks for favorites of the
                // map's keys and appends to their lists. For id "c1", each favorites row with
                // contact_id "c1" lands in the list under "c1".
                dao.__fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(_collectionRelation)
                val _result: ContactConfBridgeEntity.Response
                // No row here means the id matched nothing, which leads to the
                // EmptyResultSetException below.
                if (_cursor.moveToFirst()) {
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
                        // Outside the all-NULL case these columns are read with getString
                        // directly, as non-null Strings.
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpDisplayName: String
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName)
                        val _tmpPhoneticLastName: String?
                        _tmpPhoneticLastName = if (_cursor.isNull(_cursorIndexOfPhoneticLastName)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfPhoneticLastName)
                        }
                        val _tmpPhoneticFirstName: String?
                        _tmpPhoneticFirstName = if (_cursor.isNull(_cursorIndexOfPhoneticFirstName)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfPhoneticFirstName)
                        }
                        val _tmpNumber: String
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                        val _tmpNormalizedNumber: String
                        _tmpNormalizedNumber = _cursor.getString(_cursorIndexOfNormalizedNumber)
                        val _tmpNormalizedNumberWithoutCountryCode: String
                        _tmpNormalizedNumberWithoutCountryCode =
                            _cursor.getString(_cursorIndexOfNormalizedNumberWithoutCountryCode)
                        val _tmpConferenceCode: String
                        _tmpConferenceCode = _cursor.getString(_cursorIndexOfConferenceCode)
                        val _tmpHostId: String
                        _tmpHostId = _cursor.getString(_cursorIndexOfHostId)
                        _item = ContactConfBridgeEntity(
                            id = _tmpId,
                            displayName = _tmpDisplayName,
                            phoneticLastName = _tmpPhoneticLastName,
                            phoneticFirstName = _tmpPhoneticFirstName,
                            number = _tmpNumber,
                            normalizedNumber = _tmpNormalizedNumber,
                            normalizedNumberWithoutCountryCode = _tmpNormalizedNumberWithoutCountryCode,
                            conferenceCode = _tmpConferenceCode,
                            hostId = _tmpHostId,
                        )
                    }
                    // The id is read a second time to look up the favorites. The first pass added
                    // a key for every non-null id, so the !! lookup finds a list, while a NULL id
                    // falls back to a new empty list.
                    val _tmpKey_1: String? = if (_cursor.isNull(_cursorIndexOfId)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpContactsFavoritesCollection: ArrayList<ContactFavoritesEntity>
                    _tmpContactsFavoritesCollection = if (_tmpKey_1 != null) {
                        _collectionRelation[_tmpKey_1]!!
                    } else {
                        ArrayList<ContactFavoritesEntity>()
                    }
                    // The Response wraps the possibly null entity, and
                    // filterConferenceBridgeContacts then receives the favorites gathered for this
                    // contact.
                    val _item_1: ContactConfBridgeEntity.Response = ContactConfBridgeEntity.Response(_item)
                    _item_1.filterConferenceBridgeContacts(_tmpContactsFavoritesCollection)
                    _result = _item_1
                } else {
                    // The exception carries the SQL text. It passes through the finally blocks, so
                    // the cursor is closed and the transaction rolls back.
                    throw EmptyResultSetException("Query returned empty result set: " +
                            query.sql)
                }
                // Reached only after the Response is built, so a failure anywhere above leaves the
                // transaction unmarked.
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
     * Releasing here rather than at the end of call keeps the bound id in place if call runs
     * again, for instance on a re-subscription to the Single.
     */
    protected open fun finalize() {
        query.release()
    }
}
