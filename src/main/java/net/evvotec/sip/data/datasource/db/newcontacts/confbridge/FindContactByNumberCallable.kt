/*
 * Produces the Response for findContactById's query, which matches the number against
 * normalized_number or normalized_number_without_country_code with LIMIT 1. One transaction covers
 * reading the contact and fetching its favorites. A first cursor pass keys an empty favorites list
 * by each distinct non-null id, the DAO's favorites fetcher fills it, and a second look at the
 * first row builds the entity and pairs it with that list. No match throws
 * EmptyResultSetException, which fails the Single. The pooled query is given back in finalize.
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

public class FindContactByNumberCallable public constructor(
    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<ContactConfBridgeEntity.Response> {
    public override fun call(): ContactConfBridgeEntity.Response {
        // Opening the transaction before the query keeps the contacts row and the favorites query
        // in the same transaction; the final setTransactionSuccessful is what commits it.
        dao.__db.beginTransaction()
        try {
            val _cursor: Cursor = query(dao.__db, query, true)
            try {
                // Name-based lookups into SELECT *; a missing column makes getColumnIndexOrThrow
                // throw before any row is read.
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
                // At most one row arrives because of LIMIT 1. Its id becomes a key with an empty
                // list unless it is NULL, and repeats would reuse the first list.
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
                // Puts the cursor back before the first row once the ids are collected.
                _cursor.moveToPosition(-1)
                // The fetcher only knows the ids placed in the map above, so it must come after
                // that pass. It appends the contacts_favorites rows whose contact_id matches each
                // key.
                dao.__fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(_collectionRelation)
                val _result: ContactConfBridgeEntity.Response
                // No first row means neither normalized column matched the number, and the branch
                // below throws.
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
                        // These properties are non-null Strings in the entity, so they are read
                        // directly without a NULL check.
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
                    // The id is read again for the favorites lookup. Every non-null id was keyed
                    // in the first pass, so the !! finds a list, and a NULL id uses an empty one.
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
                    // The Response is built around the possibly null entity before
                    // filterConferenceBridgeContacts receives the contact's favorites.
                    val _item_1: ContactConfBridgeEntity.Response = ContactConfBridgeEntity.Response(_item)
                    _item_1.filterConferenceBridgeContacts(_tmpContactsFavoritesCollection)
                    _result = _item_1
                } else {
                    // The message includes the SQL. Throwing here skips setTransactionSuccessful,
                    // so the transaction rolls back while the cursor still closes.
                    throw EmptyResultSetException("Query returned empty result set: " +
                            query.sql)
                }
                // Only reached once a Response exists, so every failure path above ends without a
                // commit.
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
     * Keeping the query until garbage collection lets a re-subscription run call again with the
     * number still bound.
     */
    protected open fun finalize() {
        query.release()
    }
}
