/*
 * Maps the rows of observeAllContacts' query into Responses that carry each contact's favorites.
 * RxRoom calls it again for every emission of the Flowable, after changes to either table. Inside
 * one transaction, a first cursor pass keys an empty favorites list by each distinct non-null id,
 * the DAO's favorites fetcher fills them, and a second pass maps every row by column position. An
 * empty table gives an empty list, and the pooled query is released in finalize.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity

class ObserveAllContactsCallable(
    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<List<ContactConfBridgeEntity.Response>> {

    override fun call(): List<ContactConfBridgeEntity.Response> {
        // The contacts read and the favorites read share this transaction, which commits only
        // after the whole list is built.
        dao.__db.beginTransaction()
        try {
            val _cursor = query(dao.__db, query, true)
            try {
                val _collectionRelation = ArrayMap<String, ArrayList<ContactFavoritesEntity>>()
                while (_cursor.moveToNext()) {
                    // Position 0 is id in the DAO's aliased column list. A NULL id gets no key,
                    // and repeated ids keep one list.
                    val _tmpKey = if (_cursor.isNull(0)) null else _cursor.getString(0)
                    if (_tmpKey != null && !_collectionRelation.containsKey(_tmpKey)) {
                        _collectionRelation[_tmpKey] = ArrayList()
                    }
                }
                // The rewind lets the second moveToNext loop start from the first row; without it
                // the result would be empty.
                _cursor.moveToPosition(-1)
                // One fetch fills the lists for every collected id, and it has to follow the first
                // pass, which creates the keys.
                dao.__fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(_collectionRelation)
                val _result = ArrayList<ContactConfBridgeEntity.Response>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // Positions 0 to 8 are id, name, phonetic_last_name, phonetic_first_name,
                    // number, normalized_number, normalized_number_without_country_code,
                    // conference_code and host_id, fixed by the DAO's SQL. Only a row with all
                    // nine columns NULL yields a null entity.
                    val _item: ContactConfBridgeEntity? =
                        if (_cursor.isNull(0) &&
                            _cursor.isNull(1) &&
                            _cursor.isNull(2) &&
                            _cursor.isNull(3) &&
                            _cursor.isNull(4) &&
                            _cursor.isNull(5) &&
                            _cursor.isNull(6) &&
                            _cursor.isNull(7) &&
                            _cursor.isNull(8)
                        ) {
                            null
                        } else {
                            // The arguments are passed by position, so their order must follow the
                            // constructor's parameters as well as the column order in the query.
                            // Only positions 2 and 3, the phonetic names, are checked for NULL.
                            ContactConfBridgeEntity(
                                _cursor.getString(0),
                                _cursor.getString(1),
                                if (_cursor.isNull(2)) null else _cursor.getString(2),
                                if (_cursor.isNull(3)) null else _cursor.getString(3),
                                _cursor.getString(4),
                                _cursor.getString(5),
                                _cursor.getString(6),
                                _cursor.getString(7),
                                _cursor.getString(8),
                            )
                        }
                    // The lookup uses the id keyed in the first pass, so the !! finds a list; a
                    // NULL id gets a fresh empty list.
                    val _tmpKey_1 = if (_cursor.isNull(0)) null else _cursor.getString(0)
                    val _tmpContactsFavoritesCollection: ArrayList<ContactFavoritesEntity> =
                        if (_tmpKey_1 != null) {
                            _collectionRelation[_tmpKey_1]!!
                        } else {
                            ArrayList()
                        }
                    // Each Response wraps its possibly null entity and gets the contact's
                    // favorites through filterConferenceBridgeContacts before it is added in
                    // cursor order.
                    val _item_1 = ContactConfBridgeEntity.Response(_item)
                    _item_1.filterConferenceBridgeContacts(_tmpContactsFavoritesCollection)
                    _result.add(_item_1)
                }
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
     * The query has no arguments and is kept until garbage collection, so each re-run triggered by
     * the Flowable can reuse it.
     */
    protected fun finalize() {
        query.release()
    }
}
