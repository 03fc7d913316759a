/*
 * Runs a contact query and returns one Response per row, each carrying the row's contact entity
 * plus its phones, emails, favorites and primary phone numbers. Column positions are looked up by
 * name before any row is read, so the query may select the thirteen contact columns in any order.
 * The cursor is read twice: first to collect distinct ids into four maps handed to the dao's
 * loaders, then, after a rewind, to build each Response and attach the lists found under its id.
 * All of this happens inside one transaction that commits only after the whole list is built.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * call() can run more than once, because query is not released after a call but only in
 * finalize().
 */
internal class ContactsListCallable(
    val dao: ContactPersonalDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<List<ContactPersonalEntity.Response>> {

    override fun call(): List<ContactPersonalEntity.Response> {
        val _db: RoomDatabase = dao.__db
        // Beginning the transaction before the query keeps the main rows and the later relation
        // loads on one consistent view of the database.
        _db.beginTransaction()
        return try {
            val _cursor: Cursor = query(_db, query, true)
            try {
                // getColumnIndexOrThrow throws if a named column is absent from the result, so a
                // query missing any of these thirteen columns fails here before any row is read.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "external_id")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfPhoneticLastName: Int = getColumnIndexOrThrow(_cursor, "phonetic_last_name")
                val _cursorIndexOfPhoneticFirstName: Int = getColumnIndexOrThrow(_cursor, "phonetic_first_name")
                val _cursorIndexOfProvider: Int = getColumnIndexOrThrow(_cursor, "provider")
                val _cursorIndexOfIsExclusive: Int = getColumnIndexOrThrow(_cursor, "is_exclusive")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _cursorIndexOfDetailsCompany: Int = getColumnIndexOrThrow(_cursor, "details_company")
                val _cursorIndexOfDetailsJob: Int = getColumnIndexOrThrow(_cursor, "details_job")
                val _cursorIndexOfDetailsAddress: Int = getColumnIndexOrThrow(_cursor, "details_address")
                val _cursorIndexOfDetailsNotes: Int = getColumnIndexOrThrow(_cursor, "details_notes")
                val _cursorIndexOfDetailsUrl: Int = getColumnIndexOrThrow(_cursor, "details_url")
                // There is one map per relation, keyed by contact id and created with capacity 0;
                // the first pass grows each map.
                val _collectionPhones = ArrayMap<String, ArrayList<ContactPersonalEntity.Phone>>(0)
                val _collectionEmails = ArrayMap<String, ArrayList<ContactPersonalEntity.Email>>(0)
                val _collectionFavorites = ArrayMap<String, ArrayList<ContactFavoritesEntity>>(0)
                val _collectionPrimaryPhones = ArrayMap<String, ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>>(0)
                // First pass: collect the contact ids whose related rows are loaded below
                while (_cursor.moveToNext()) {
                    // Column id is read once for each of the four maps. A null id adds no key, and
                    // a repeated id keeps its first list, so ids x, x, y give two keys.
                    val _tmpKey: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    if (_tmpKey != null && !_collectionPhones.containsKey(_tmpKey)) {
                        _collectionPhones[_tmpKey] = ArrayList()
                    }
                    val _tmpKey_1: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    if (_tmpKey_1 != null && !_collectionEmails.containsKey(_tmpKey_1)) {
                        _collectionEmails[_tmpKey_1] = ArrayList()
                    }
                    val _tmpKey_2: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    if (_tmpKey_2 != null && !_collectionFavorites.containsKey(_tmpKey_2)) {
                        _collectionFavorites[_tmpKey_2] = ArrayList()
                    }
                    val _tmpKey_3: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    if (_tmpKey_3 != null && !_collectionPrimaryPhones.containsKey(_tmpKey_3)) {
                        _collectionPrimaryPhones[_tmpKey_3] = ArrayList()
                    }
                }
                // The first loop leaves the cursor past the last row; position -1 puts it back
                // before the first row for the building loop.
                _cursor.moveToPosition(-1)
                // These four calls get the maps only once all ids are in, and they run inside the
                // same transaction as the main query.
                dao.loadPhones(_collectionPhones)
                dao.loadEmails(_collectionEmails)
                dao.loadFavorites(_collectionFavorites)
                dao.loadPrimaryPhones(_collectionPrimaryPhones)
                // Capacity is the row count, since every row, even one with all columns null, adds
                // exactly one item.
                val _result = ArrayList<ContactPersonalEntity.Response>(_cursor.count)
                while (_cursor.moveToNext()) {
                    var _tmpContactPersonalEntity: ContactPersonalEntity? = null
                    // Only a row whose thirteen mapped columns are all null leaves the entity
                    // null. Any other row must have values in every column except the phonetic
                    // names, because those values go to non-null String locals.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPhoneticLastName) && _cursor.isNull(_cursorIndexOfPhoneticFirstName) && _cursor.isNull(_cursorIndexOfProvider) && _cursor.isNull(_cursorIndexOfIsExclusive) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDetailsCompany) && _cursor.isNull(_cursorIndexOfDetailsJob) && _cursor.isNull(_cursorIndexOfDetailsAddress) && _cursor.isNull(_cursorIndexOfDetailsNotes) && _cursor.isNull(_cursorIndexOfDetailsUrl))) {
                        val id: String = _cursor.getString(_cursorIndexOfId)
                        val _tmpExternalId: String = _cursor.getString(_cursorIndexOfExternalId)
                        val _tmpName: String = _cursor.getString(_cursorIndexOfName)
                        val _tmpPhoneticLastName: String? = if (_cursor.isNull(_cursorIndexOfPhoneticLastName)) null else _cursor.getString(_cursorIndexOfPhoneticLastName)
                        val _tmpPhoneticFirstName: String? = if (_cursor.isNull(_cursorIndexOfPhoneticFirstName)) null else _cursor.getString(_cursorIndexOfPhoneticFirstName)
                        val _tmpProvider: String = _cursor.getString(_cursorIndexOfProvider)
                        // is_exclusive maps any non-zero integer to true, so 1 gives true and 0
                        // gives false.
                        val _tmpIsExclusive: Boolean = _cursor.getInt(_cursorIndexOfIsExclusive) != 0
                        val _tmpType: String = _cursor.getString(_cursorIndexOfType)
                        val _tmpDetailsCompany: String = _cursor.getString(_cursorIndexOfDetailsCompany)
                        val _tmpDetailsJob: String = _cursor.getString(_cursorIndexOfDetailsJob)
                        val _tmpDetailsAddress: String = _cursor.getString(_cursorIndexOfDetailsAddress)
                        val _tmpDetailsNotes: String = _cursor.getString(_cursorIndexOfDetailsNotes)
                        val _tmpDetailsUrl: String = _cursor.getString(_cursorIndexOfDetailsUrl)
                        _tmpContactPersonalEntity = ContactPersonalEntity(
                            id = id,
                            externalId = _tmpExternalId,
                            displayName = _tmpName,
                            phoneticLastName = _tmpPhoneticLastName,
                            phoneticFirstName = _tmpPhoneticFirstName,
                            provider = _tmpProvider,
                            isExclusive = _tmpIsExclusive,
                            type = _tmpType,
                            details = ContactPersonalEntity.Details(
                                company = _tmpDetailsCompany,
                                jobPosition = _tmpDetailsJob,
                                address = _tmpDetailsAddress,
                                notes = _tmpDetailsNotes,
                                url = _tmpDetailsUrl
                            )
                        )
                    }
                    // Each relation list is looked up by the row's id, with a new empty list when
                    // the id is null. The !! calls below need a non-null id to still map to the
                    // list keyed in the first pass.
                    val _tmpKey_4: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    val _tmpPhonesCollection: ArrayList<ContactPersonalEntity.Phone>? = if (_tmpKey_4 != null) {
                        _collectionPhones[_tmpKey_4]
                    } else {
                        ArrayList()
                    }
                    val _tmpKey_5: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    val _tmpEmailsCollection: ArrayList<ContactPersonalEntity.Email>? = if (_tmpKey_5 != null) {
                        _collectionEmails[_tmpKey_5]
                    } else {
                        ArrayList()
                    }
                    val _tmpKey_6: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    val _tmpFavoritesCollection: ArrayList<ContactFavoritesEntity>? = if (_tmpKey_6 != null) {
                        _collectionFavorites[_tmpKey_6]
                    } else {
                        ArrayList()
                    }
                    val _tmpKey_7: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                    val _tmpPrimaryPhonesCollection: ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>? = if (_tmpKey_7 != null) {
                        _collectionPrimaryPhones[_tmpKey_7]
                    } else {
                        ArrayList()
                    }
                    // The four lists are attached in turn through chained apply blocks. Favorites
                    // go through filterFavorites rather than a plain setter, and the Response is
                    // created even if the entity is null.
                    val _item: ContactPersonalEntity.Response = ContactPersonalEntity.Response(_tmpContactPersonalEntity).apply {
                        setPhones(
                            _tmpPhonesCollection!!
                        )
                    }.apply {
                        setEmails(
                            _tmpEmailsCollection!!
                        )
                    }.apply {
                        filterFavorites(
                            _tmpFavoritesCollection!!
                        )
                    }.apply {
                        setPrimaryPhoneNumbers(
                            _tmpPrimaryPhonesCollection!!
                        )
                    }
                    _result.add(_item)
                }
                // This is reached only when all rows were built without throwing; otherwise
                // endTransaction below rolls everything back.
                _db.setTransactionSuccessful()
                _result
            } finally {
                // The inner finally closes the cursor on success or failure, before the outer
                // finally ends the transaction.
                _cursor.close()
            }
        } finally {
            // Ends the transaction on every path, committing only if setTransactionSuccessful ran.
            _db.endTransaction()
        }
    }

    /**
     * The JVM calls this when the instance is garbage-collected, so query.release() runs once, after the
     * last possible call().
     */
    fun finalize() {
        query.release()
    }
}
