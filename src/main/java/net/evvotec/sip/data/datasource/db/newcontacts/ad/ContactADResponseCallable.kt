/*
 * Runs one prepared contact query and turns its first row into a ContactADEntity.Response carrying
 * that contact's phones, favorites and primary phone numbers. A first pass over the cursor records
 * every distinct non-null identity as a key in three maps. The DAO's three relationship fetchers
 * are then handed those maps, and a second read builds the result from the first row and the lists
 * under its identity. Query, fetches and assembly share one transaction on the DAO's database,
 * marked successful only once a result exists. An empty result set raises EmptyResultSetException,
 * and the bound statement is released only on finalization.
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
 * Holds the DAO, whose __db and __fetchRelationship methods call() uses, and a statement whose
 * arguments must already be bound. Nothing in call() releases the statement, so it stays held
 * until finalize.
 */
class ContactADResponseCallable(
    private val dao: ContactADDao_Impl,
    private val _statement: RoomSQLiteQuery
) : Callable<ContactADEntity.Response?> {

    /**
     * Opens the transaction before the cursor and ends it in the outer finally. endTransaction
     * therefore runs even when the query, a column lookup, a fetch or the empty-result check
     * throws, and in each of those cases setTransactionSuccessful is never reached.
     */
    public override fun call(): ContactADEntity.Response? {
        this.dao.__db.beginTransaction()
        try {
            // Executes the bound statement on __db. The inner finally closes this cursor before
            // the outer finally ends the transaction, which keeps the close inside the
            // transaction.
            val _cursor: Cursor = query(this.dao.__db, _statement, true)
            try {
                // Column positions are resolved by name once, before any row is read.
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so any statement given to this class must select all sixteen columns looked up
                // here.
                val _cursorIndexOfIdentity: Int = getColumnIndexOrThrow(_cursor, "identity")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfPhoneticLastName: Int = getColumnIndexOrThrow(_cursor,
                        "phonetic_last_name")
                val _cursorIndexOfPhoneticFirstName: Int = getColumnIndexOrThrow(_cursor,
                        "phonetic_first_name")
                val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, "extension")
                val _cursorIndexOfJid: Int = getColumnIndexOrThrow(_cursor, "jid")
                val _cursorIndexOfPbxId: Int = getColumnIndexOrThrow(_cursor, "pbx_id")
                val _cursorIndexOfFederationAccountGuid: Int = getColumnIndexOrThrow(_cursor,
                        "federation_account_guid")
                val _cursorIndexOfIsMessagingEnabled: Int = getColumnIndexOrThrow(_cursor,
                        "is_messaging_enabled")
                val _cursorIndexOfAvatarId: Int = getColumnIndexOrThrow(_cursor, "avatar_id")
                val _cursorIndexOfDepartment: Int = getColumnIndexOrThrow(_cursor, "department")
                val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_cursor, "email")
                val _cursorIndexOfJobTitle: Int = getColumnIndexOrThrow(_cursor, "job_title")
                val _cursorIndexOfOfficeLocation: Int = getColumnIndexOrThrow(_cursor,
                        "office_location")
                val _cursorIndexOfIsPbxEnabled: Int = getColumnIndexOrThrow(_cursor,
                        "is_pbx_enabled")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                // Each map starts with capacity 0. After the first pass it holds one empty list
                // per distinct non-null identity; the maps are then passed to the DAO's fetch
                // methods and read back by identity when the result is built.
                val _collectionPhoneNumbers: ArrayMap<String, ArrayList<ContactADEntity.Phone>> =
                    ArrayMap<String, ArrayList<ContactADEntity.Phone>>(0)
                val _collectionFavorites: ArrayMap<String, ArrayList<ContactFavoritesEntity>> =
                    ArrayMap<String, ArrayList<ContactFavoritesEntity>>(0)
                val _collectionPrimaryPhoneNumbers: ArrayMap<String, ArrayList<ContactADEntity.PrimaryPhoneNumber>> =
                    ArrayMap<String, ArrayList<ContactADEntity.PrimaryPhoneNumber>>(0)
                // The first pass visits every row, not just the first, so keys from later rows are
                // gathered too even though only the first row becomes the result. Example:
                // identities "a", NULL, "a" leave the single key "a" in each map, and the NULL row
                // adds nothing.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    if (_cursor.isNull(_cursorIndexOfIdentity)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfIdentity)
                    }
                    // containsKey keeps the list already stored for a repeated identity rather
                    // than replacing it, so all rows with one identity end up sharing one list.
                    if (_tmpKey != null && !_collectionPhoneNumbers.containsKey(_tmpKey)) {
                        _collectionPhoneNumbers.put(_tmpKey, ArrayList<ContactADEntity.Phone>())
                    }
                    val _tmpKey_1: String?
                    if (_cursor.isNull(_cursorIndexOfIdentity)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfIdentity)
                    }
                    if (_tmpKey_1 != null && !_collectionFavorites.containsKey(_tmpKey_1)) {
                        _collectionFavorites.put(_tmpKey_1, ArrayList<ContactFavoritesEntity>())
                    }
                    val _tmpKey_2: String?
                    if (_cursor.isNull(_cursorIndexOfIdentity)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfIdentity)
                    }
                    if (_tmpKey_2 != null && !_collectionPrimaryPhoneNumbers.containsKey(_tmpKey_2)) {
                        _collectionPrimaryPhoneNumbers.put(_tmpKey_2, ArrayList<ContactADEntity.PrimaryPhoneNumber>())
                    }
                }
                // Rewinds to before the first row after the first pass; the moveToFirst below
                // positions the cursor on the first row regardless.
                _cursor.moveToPosition(-1)
                // The fetches run only after the first pass, when every key is known, and inside
                // the same transaction as the main query. Each one receives only its own map.
                this.dao.__fetchRelationshipPhones(_collectionPhoneNumbers)
                this.dao.__fetchRelationshipFavorites(_collectionFavorites)
                this.dao.__fetchRelationshipPrimaryPhoneNumbers(_collectionPrimaryPhoneNumbers)
                val _result: ContactADEntity.Response?
                if (_cursor.moveToFirst()) {
                    // The contact becomes null only when all sixteen columns are NULL. A row with
                    // at least one non-null column is read field by field in the else branch.
                    val _item: ContactADEntity?
                    if (_cursor.isNull(_cursorIndexOfIdentity) && _cursor.isNull(_cursorIndexOfName)
                        && _cursor.isNull(_cursorIndexOfPhoneticLastName)
                        && _cursor.isNull(_cursorIndexOfPhoneticFirstName)
                        && _cursor.isNull(_cursorIndexOfExtension)
                        && _cursor.isNull(_cursorIndexOfJid)
                        && _cursor.isNull(_cursorIndexOfPbxId)
                        && _cursor.isNull(_cursorIndexOfFederationAccountGuid)
                        && _cursor.isNull(_cursorIndexOfIsMessagingEnabled)
                        && _cursor.isNull(_cursorIndexOfAvatarId)
                        && _cursor.isNull(_cursorIndexOfDepartment)
                        && _cursor.isNull(_cursorIndexOfEmail)
                        && _cursor.isNull(_cursorIndexOfJobTitle)
                        && _cursor.isNull(_cursorIndexOfOfficeLocation)
                        && _cursor.isNull(_cursorIndexOfIsPbxEnabled)
                        && _cursor.isNull(_cursorIndexOfType)
                    ) {
                        _item = null
                    } else {
                        val _tmpIdentity: String
                        // Here identity, name, extension, jid, federation_account_guid, avatar_id,
                        // department, email, job_title, office_location and type are read with
                        // getString without a NULL check. The two phonetic names and pbx_id map
                        // NULL to Kotlin null.
                        _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPhoneticLastName: String?
                        if (_cursor.isNull(_cursorIndexOfPhoneticLastName)) {
                            _tmpPhoneticLastName = null
                        } else {
                            _tmpPhoneticLastName = _cursor.getString(_cursorIndexOfPhoneticLastName)
                        }
                        val _tmpPhoneticFirstName: String?
                        if (_cursor.isNull(_cursorIndexOfPhoneticFirstName)) {
                            _tmpPhoneticFirstName = null
                        } else {
                            _tmpPhoneticFirstName = _cursor.getString(_cursorIndexOfPhoneticFirstName)
                        }
                        val _tmpExtension: String
                        _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                        val _tmpJid: String
                        _tmpJid = _cursor.getString(_cursorIndexOfJid)
                        val _tmpPbxId: Int?
                        if (_cursor.isNull(_cursorIndexOfPbxId)) {
                            _tmpPbxId = null
                        } else {
                            _tmpPbxId = _cursor.getInt(_cursorIndexOfPbxId)
                        }
                        val _tmpFederationAccountGuid: String
                        _tmpFederationAccountGuid = _cursor.getString(_cursorIndexOfFederationAccountGuid)
                        val _tmpIsMessagingEnabled: Boolean
                        val _tmp: Int
                        // The flag is stored as an integer and any non-zero value counts as true:
                        // 1 or 2 give true, and only 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsMessagingEnabled)
                        _tmpIsMessagingEnabled = _tmp != 0
                        val _tmpAvatarId: String
                        _tmpAvatarId = _cursor.getString(_cursorIndexOfAvatarId)
                        val _tmpDepartment: String
                        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment)
                        val _tmpEmail: String
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                        val _tmpJobTitle: String
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle)
                        val _tmpOfficeLocation: String
                        _tmpOfficeLocation = _cursor.getString(_cursorIndexOfOfficeLocation)
                        val _tmpIsPbxEnabled: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPbxEnabled)
                        _tmpIsPbxEnabled = _tmp_1 != 0
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        _item = ContactADEntity(
                        _tmpIdentity, _tmpName, _tmpPhoneticLastName,
                        _tmpPhoneticFirstName, _tmpExtension, _tmpJid, _tmpPbxId,
                        _tmpFederationAccountGuid, _tmpIsMessagingEnabled, _tmpAvatarId,
                        _tmpDepartment, _tmpEmail, _tmpJobTitle, _tmpOfficeLocation,
                        _tmpIsPbxEnabled, _tmpType,
                        )
                    }
                    // Relation lists are looked up by the same identity that served as the key in
                    // the first pass. A NULL identity gets a new empty list, because null was
                    // never stored as a key.
                    val _tmpKey_3: String?
                    if (_cursor.isNull(_cursorIndexOfIdentity)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfIdentity)
                    }
                    val _tmpPhonesCollection: ArrayList<ContactADEntity.Phone>?
                    if (_tmpKey_3 != null) {
                        // The first pass stored a list under every non-null identity, so this
                        // lookup finds one. It is the same list object the map holds.
                        _tmpPhonesCollection = _collectionPhoneNumbers.get(_tmpKey_3)
                    } else {
                        _tmpPhonesCollection = ArrayList<ContactADEntity.Phone>()
                    }
                    val _tmpKey_4: String?
                    if (_cursor.isNull(_cursorIndexOfIdentity)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfIdentity)
                    }
                    val _tmpFavoritesCollection: ArrayList<ContactFavoritesEntity>?
                    if (_tmpKey_4 != null) {
                        _tmpFavoritesCollection = _collectionFavorites.get(_tmpKey_4)
                    } else {
                        _tmpFavoritesCollection = ArrayList<ContactFavoritesEntity>()
                    }
                    val _tmpKey_5: String?
                    if (_cursor.isNull(_cursorIndexOfIdentity)) {
                        _tmpKey_5 = null
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfIdentity)
                    }
                    val _tmpPrimaryPhonesCollection: ArrayList<ContactADEntity.PrimaryPhoneNumber>?
                    if (_tmpKey_5 != null) {
                        _tmpPrimaryPhonesCollection = _collectionPrimaryPhoneNumbers.get(_tmpKey_5)
                    } else {
                        _tmpPrimaryPhonesCollection = ArrayList<ContactADEntity.PrimaryPhoneNumber>()
                    }
                    // Response wraps the contact, which may be null, and receives its three lists
                    // through apply. The !! assertions require each looked-up list to be present.
                    _result = ContactADEntity.Response(_item).apply { phones = _tmpPhonesCollection!! }.apply { favorites = _tmpFavoritesCollection!! }.apply { primaryPhoneNumbers = _tmpPrimaryPhonesCollection!! }
                } else {
                    _result = null
                }
                // _result is null only for an empty cursor, since any first row produces a
                // Response even when its contact is null. Throwing here skips
                // setTransactionSuccessful, and the message includes the statement's SQL.
                if (_result == null) {
                    throw EmptyResultSetException("Query returned empty result set: "
                            + _statement.sql)
                }
                // Marked successful only after the result is complete, so endTransaction in the
                // outer finally commits instead of rolling back.
                this.dao.__db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
            }
        } finally {
            this.dao.__db.endTransaction()
        }
    }

    /**
     * The JVM runs a no-argument finalize() when the garbage collector reclaims this object. The
     * statement is therefore released at that point, not when call() returns.
     */
    fun finalize() {
        _statement.release()
    }
}
