/*
 * Provides the Room data access for the contacts_ad table and its related phone, favorites and
 * primary-number tables. Reads either return RxJava Singles or a Flowable built from a prepared
 * RoomSQLiteQuery, or run synchronously and return lists. Writes run synchronously inside a
 * database transaction. Inserts and updates go through entity adapters and shared statements that
 * init creates once. Bulk operations inherited from ContactADDao are wrapped here, so everything
 * they issue commits or rolls back together. getAllNumbers scans its cursor twice: the first pass
 * collects identities so the three relation fetchers can fill per-identity lists, and the second
 * pass assembles Response objects from those lists.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.NormalizedNumberWithoutCountryCode
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.Phone
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.PrimaryPhoneNumber
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.Response
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.contact.IPhoneParser

/**
 * Every adapter and shared statement below is bound to the database passed in here, and every
 * query runs against that same __db, so one instance serves exactly one ContactAppDatabase_Impl.
 */
@Suppress("UNCHECKED_CAST")
class ContactADDao_Impl(
    val `__db`: ContactAppDatabase_Impl,
) : ContactADDao() {
  /**
   * Writes whole ContactADEntity rows into contacts_ad. insertContacts is the only method here
   * that uses it.
   */
  val __insertionAdapterOfContactADEntity: EntityInsertionAdapter<ContactADEntity>

  /**
   * Writes Phone rows and is used by upsertNumbers.
   */
  val __insertionAdapterOfPhone: EntityInsertionAdapter<Phone>

  /**
   * Writes ContactIdEntity rows, not Phone rows. insertNumbers is its only caller in this class.
   */
  val __insertionAdapterOfPhone_1: EntityInsertionAdapter<ContactIdEntity>

  /**
   * updateNormalizedNumber passes one NormalizedNumberWithoutCountryCode object at a time to this
   * adapter's handle.
   */
  val __updateAdapterOfNormalizedNumberWithoutCountryCode:
      EntityDeletionOrUpdateAdapter<NormalizedNumberWithoutCountryCode>

  /**
   * Holds DeleteAllContactsStatement, which deleteAllContacts acquires and releases.
   */
  val __preparedStmtOfDeleteAllContacts: SharedSQLiteStatement

  /**
   * Holds UpdateAvatarIdStatement. updateAvatarId is the only method here that acquires it.
   */
  val __preparedStmtOfUpdateContactJid: SharedSQLiteStatement

  /**
   * Holds DeleteAllContactIdsStatement. It is acquired by deleteAllNumbers, not by
   * deleteAllContacts.
   */
  val __preparedStmtOfDeleteAllContacts_1: SharedSQLiteStatement

  /**
   * Holds the LIKE-based UPDATE on contacts_ad_phones that is built at the end of init.
   * replaceNumber is its only user.
   */
  val __preparedStmtOfReplaceNumber: SharedSQLiteStatement

  /**
   * All adapters and shared statements are created once, here. A SharedSQLiteStatement creates its
   * compiled statement on the first acquire and can be handed out again after release, so callers
   * must always release what they acquire.
   */
  init {
    this.__insertionAdapterOfContactADEntity = object : EntityInsertionAdapter<ContactADEntity>(__db)
        {
      // INSERT OR REPLACE makes a row that clashes with an existing unique key replace the stored
      // row instead of failing. The sixteen placeholders correspond to bind indexes 1 to 16 below,
      // in column order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `contacts_ad` (`identity`,`name`,`phonetic_last_name`,`phonetic_first_name`,`extension`,`jid`,`pbx_id`,`federation_account_guid`,`is_messaging_enabled`,`avatar_id`,`department`,`email`,`job_title`,`office_location`,`is_pbx_enabled`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The bind order must match the column list in createQuery. Nullable properties (both
      // phonetic names and the pbx id) bind SQL NULL. Booleans are stored as 1 or 0; for example,
      // isMessagingEnabled = true binds 1 at index 9.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ContactADEntity) {
        statement.bindString(1, entity.identity)
        statement.bindString(2, entity.displayName)
        val _tmpPhoneticLastName: String? = entity.phoneticLastName
        if (_tmpPhoneticLastName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpPhoneticLastName)
        }
        val _tmpPhoneticFirstName: String? = entity.phoneticFirstName
        if (_tmpPhoneticFirstName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpPhoneticFirstName)
        }
        statement.bindString(5, entity.extension)
        statement.bindString(6, entity.jid)
        val _tmpPbxId: Int? = entity.pbxId
        if (_tmpPbxId == null) {
          statement.bindNull(7)
        } else {
          // The Int is widened to Long because SupportSQLiteStatement binds integers only as
          // longs.
          statement.bindLong(7, _tmpPbxId.toLong())
        }
        statement.bindString(8, entity.federationAccountGuid)
        val _tmp: Int = if (entity.isMessagingEnabled) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindString(10, entity.avatarId)
        statement.bindString(11, entity.department)
        statement.bindString(12, entity.email)
        statement.bindString(13, entity.jobTitle)
        statement.bindString(14, entity.officeLocation)
        val _tmp_1: Int = if (entity.isPbxEnabled) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        statement.bindString(16, entity.contactType)
      }
    }
    // The remaining adapters and statements are separate classes, each constructed with the same
    // database.
    this.__insertionAdapterOfPhone = PhoneInsertionAdapter(__db)
    this.__insertionAdapterOfPhone_1 = ContactIdInsertionAdapter(__db)
    this.__updateAdapterOfNormalizedNumberWithoutCountryCode = NormalizedNumberUpdateAdapter(__db)
    this.__preparedStmtOfDeleteAllContacts = DeleteAllContactsStatement(__db)
    this.__preparedStmtOfUpdateContactJid = UpdateAvatarIdStatement(__db)
    this.__preparedStmtOfDeleteAllContacts_1 = DeleteAllContactIdsStatement(__db)
    this.__preparedStmtOfReplaceNumber = object : SharedSQLiteStatement(__db) {
      // replaceNumber binds index 1 as the new international_number and index 2 as the LIKE
      // pattern matched against number.
      protected override fun createQuery(): String = "UPDATE contacts_ad_phones SET international_number = ? WHERE number LIKE ?"
    }
  }

  /**
   * Clears through DeleteAllContactIdsStatement. The statement is acquired before the transaction
   * and released in the outer finally, so it returns to the shared slot even when the delete
   * throws.
   */
  public override fun deleteAllNumbers() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllContacts_1.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAllContacts_1.release(_stmt)
    }
  }

  /**
   * Matches contacts_ad.identity against the given ids with one placeholder per element. For
   * example, three ids give "IN (?,?,?)", bound at indexes 1 to 3. The SQL runs only when the
   * returned Single is subscribed.
   */
  public override fun findByIds(identities: Collection<String>): Single<List<Response>>
      {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM contacts_ad WHERE identity IN (")
    val _inputSize: Int = identities.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in identities) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // ContactADDao_Impl12 receives the prepared statement, and RxRoom.createSingle invokes it on
    // each subscription.
    return RxRoom.createSingle(ContactADDao_Impl12(this, _statement))
  }

  /**
   * The argument is compared with the identity column. The !! in map turns a null result from the
   * callable into a NullPointerException, which is delivered as the Single's error.
   */
  public override fun findByNumber(number: String): Single<Response> {
    val _sql: String = "SELECT * FROM contacts_ad WHERE identity = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, number)
    return RxRoom.createSingle(ContactADDao_Impl10(this, _statement)).map { it!! }
  }

  /**
   * The argument is compared with jid. A null result from the callable fails the Single through
   * the !!, as in findByNumber.
   */
  public override fun findByName(name: String): Single<Response> {
    val _sql: String = "SELECT * from contacts_ad WHERE jid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, name)
    return RxRoom.createSingle(ContactADDao_Impl14(this, _statement)).map { it!! }
  }

  /**
   * Same IN-list construction as findByIds, but over jid. An empty collection produces "IN ()",
   * which SQLite treats as an empty set, so no rows match.
   */
  public override fun findByNumbers(numbers: Collection<String>): Single<List<Response>>
      {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from contacts_ad WHERE jid IN (")
    val _inputSize: Int = numbers.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in numbers) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    return RxRoom.createSingle(ContactADResponseListCallable(this, _statement))
  }

  /**
   * All three placeholders receive the same argument. A row qualifies if its extension equals the
   * argument, or if a phone row's normalized_number or normalized_number_without_country_code
   * equals it.
   */
  public override fun findByEmail(email: String): Single<Response> {
    // The subquery's LIMIT 1 keeps only the first matching phone row's contact_identity, so at
    // most one contact is reached through phones. Extension matches can still add more rows, and
    // all of them are ordered by name.
    val _sql: String =
        "\n        SELECT * FROM contacts_ad \n        WHERE \n            extension = ?\n        OR \n            contacts_ad.identity IN (\n                SELECT contact_identity \n                FROM contacts_ad_phones \n                WHERE \n                    normalized_number = ?\n                OR\n                    normalized_number_without_country_code = ?\n                LIMIT 1\n            )\n        ORDER BY name ASC\n        "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, email)
    _argIndex = 2
    _statement.bindString(_argIndex, email)
    _argIndex = 3
    _statement.bindString(_argIndex, email)
    return RxRoom.createSingle(ContactADResponseCallable(this, _statement)).map { it!! }
  }

  /**
   * Like findByEmail without the extension test: only the phone subquery can match, and its LIMIT
   * 1 lets at most one identity qualify. Unlike the other single-row lookups, the Single is
   * returned without a !! map.
   */
  public override fun findByExtension(extension: String): Single<Response> {
    val _sql: String =
        "\n        SELECT * FROM contacts_ad \n        WHERE\n            contacts_ad.identity IN (\n                SELECT contact_identity \n                FROM contacts_ad_phones \n                WHERE \n                    normalized_number = ?\n                OR\n                    normalized_number_without_country_code = ?\n                LIMIT 1\n            )\n        ORDER BY name ASC\n        "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, extension)
    _argIndex = 2
    _statement.bindString(_argIndex, extension)
    return RxRoom.createSingle(SingleContactQueryCallable(this, _statement))
  }

  /**
   * Each uuid is tested against both normalized_number and normalized_number_without_country_code,
   * so the collection is bound twice, once for each IN list.
   */
  public override fun findByUuids(uuids: Collection<String>): Single<List<Response>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM contacts_ad ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE ")
    _stringBuilder.append("\n")
    _stringBuilder.append("            contacts_ad.identity IN (")
    _stringBuilder.append("\n")
    _stringBuilder.append("                SELECT contact_identity ")
    _stringBuilder.append("\n")
    _stringBuilder.append("                FROM contacts_ad_phones ")
    _stringBuilder.append("\n")
    _stringBuilder.append("                WHERE ")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    normalized_number IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                OR")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    normalized_number_without_country_code IN (")
    val _inputSize_1: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            )")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY name ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Example: two uuids produce "normalized_number IN (?,?)" and
    // "normalized_number_without_country_code IN (?,?)", four arguments in all. The first loop
    // fills indexes 1 and 2; the second restarts at 1 + 2 = 3 and fills 3 and 4.
    val _argCount: Int = 0 + _inputSize + _inputSize_1
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in uuids) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    _argIndex = 1 + _inputSize
    for (_item_1: String in uuids) {
      _statement.bindString(_argIndex, _item_1)
      _argIndex++
    }
    return RxRoom.createSingle(ContactADResponsesCallable(this, _statement))
  }

  /**
   * Returns count(*) over contacts_ad as an Int, not the rows themselves. An empty table yields 0.
   */
  public override fun getAllContacts(): Single<Int> {
    val _sql: String = "SELECT count(*) FROM contacts_ad"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createSingle(ContactADDao_Impl13(this, _statement)).map { it!! }
  }

  /**
   * Returns every contact whose identity is absent from contacts_ad_ids, each with its phones,
   * favorites and primary numbers attached. The main query and the three relation queries share
   * one transaction, so all four read the same state.
   */
  public override fun getAllNumbers(): ArrayList<Response> {
    val _sql: String =
        "SELECT `contacts_ad`.`identity` AS `identity`, `contacts_ad`.`name` AS `name`, `contacts_ad`.`phonetic_last_name` AS `phonetic_last_name`, `contacts_ad`.`phonetic_first_name` AS `phonetic_first_name`, `contacts_ad`.`extension` AS `extension`, `contacts_ad`.`jid` AS `jid`, `contacts_ad`.`pbx_id` AS `pbx_id`, `contacts_ad`.`federation_account_guid` AS `federation_account_guid`, `contacts_ad`.`is_messaging_enabled` AS `is_messaging_enabled`, `contacts_ad`.`avatar_id` AS `avatar_id`, `contacts_ad`.`department` AS `department`, `contacts_ad`.`email` AS `email`, `contacts_ad`.`job_title` AS `job_title`, `contacts_ad`.`office_location` AS `office_location`, `contacts_ad`.`is_pbx_enabled` AS `is_pbx_enabled`, `contacts_ad`.`type` AS `type` FROM contacts_ad WHERE identity NOT IN (SELECT identity FROM contacts_ad_ids)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Cursor columns follow the SELECT order, from 0 for identity to 15 for type. All the fixed
      // indexes below depend on that order.
      val _cursor: Cursor = query(__db, _statement, true)
      try {
        // The first pass puts one empty list per distinct identity into each map. This tells the
        // relation fetchers which keys to query and gives them lists to append to.
        val _collectionPhones: ArrayMap<String, ArrayList<Phone>> = ArrayMap<String,
            ArrayList<Phone>>(0)
        val _collectionFavorites: ArrayMap<String, ArrayList<ContactFavoritesEntity>> =
            ArrayMap<String, ArrayList<ContactFavoritesEntity>>(0)
        val _collectionPrimaryPhoneNumbers: ArrayMap<String, ArrayList<PrimaryPhoneNumber>> =
            ArrayMap<String, ArrayList<PrimaryPhoneNumber>>(0)
        while (_cursor.moveToNext()) {
          val _tmpKey: String?
          if (_cursor.isNull(0)) {
            _tmpKey = null
          } else {
            _tmpKey = _cursor.getString(0)
          }
          if (_tmpKey != null) {
            if (!_collectionPhones.containsKey(_tmpKey)) {
              val _item: ArrayList<Phone> = ArrayList<Phone>()
              _collectionPhones.put(_tmpKey, _item)
            }
          }
          val _tmpKey_1: String?
          if (_cursor.isNull(0)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _cursor.getString(0)
          }
          if (_tmpKey_1 != null) {
            if (!_collectionFavorites.containsKey(_tmpKey_1)) {
              val _item_1: ArrayList<ContactFavoritesEntity> = ArrayList<ContactFavoritesEntity>()
              _collectionFavorites.put(_tmpKey_1, _item_1)
            }
          }
          val _tmpKey_2: String?
          if (_cursor.isNull(0)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _cursor.getString(0)
          }
          if (_tmpKey_2 != null) {
            if (!_collectionPrimaryPhoneNumbers.containsKey(_tmpKey_2)) {
              val _item_2: ArrayList<PrimaryPhoneNumber> = ArrayList<PrimaryPhoneNumber>()
              _collectionPrimaryPhoneNumbers.put(_tmpKey_2, _item_2)
            }
          }
        }
        // Rewinds the cursor so the second loop starts again from the first row. Without this,
        // moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1)
        // These fill the lists created in the first pass, so they must run before the second pass
        // reads the maps.
        __fetchRelationshipPhones(_collectionPhones)
        __fetchRelationshipFavorites(_collectionFavorites)
        __fetchRelationshipPrimaryPhoneNumbers(_collectionPrimaryPhoneNumbers)
        val _result: ArrayList<Response> = ArrayList<Response>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          // A row whose sixteen columns are all NULL gives a null entity. Otherwise the non-null
          // columns are read directly with getString or getInt.
          val _tmp: ContactADEntity?
          if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) &&
              _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) &&
              _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) &&
              _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)
              ) {
            _tmp = null
          } else {
            val _tmpIdentity: String
            _tmpIdentity = _cursor.getString(0)
            val _tmpName: String
            _tmpName = _cursor.getString(1)
            val _tmpPhoneticLastName: String?
            if (_cursor.isNull(2)) {
              _tmpPhoneticLastName = null
            } else {
              _tmpPhoneticLastName = _cursor.getString(2)
            }
            val _tmpPhoneticFirstName: String?
            if (_cursor.isNull(3)) {
              _tmpPhoneticFirstName = null
            } else {
              _tmpPhoneticFirstName = _cursor.getString(3)
            }
            val _tmpExtension: String
            _tmpExtension = _cursor.getString(4)
            val _tmpJid: String
            _tmpJid = _cursor.getString(5)
            val _tmpPbxId: Int?
            if (_cursor.isNull(6)) {
              _tmpPbxId = null
            } else {
              _tmpPbxId = _cursor.getInt(6)
            }
            val _tmpFederationAccountGuid: String
            _tmpFederationAccountGuid = _cursor.getString(7)
            val _tmpIsMessagingEnabled: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(8)
            // Stored integers map back to booleans: 0 is false and any other value is true.
            _tmpIsMessagingEnabled = _tmp_1 != 0
            val _tmpAvatarId: String
            _tmpAvatarId = _cursor.getString(9)
            val _tmpDepartment: String
            _tmpDepartment = _cursor.getString(10)
            val _tmpEmail: String
            _tmpEmail = _cursor.getString(11)
            val _tmpJobTitle: String
            _tmpJobTitle = _cursor.getString(12)
            val _tmpOfficeLocation: String
            _tmpOfficeLocation = _cursor.getString(13)
            val _tmpIsPbxEnabled: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(14)
            _tmpIsPbxEnabled = _tmp_2 != 0
            val _tmpContactType: String
            _tmpContactType = _cursor.getString(15)
            _tmp = ContactADEntity(_tmpIdentity, _tmpName, _tmpPhoneticLastName, _tmpPhoneticFirstName,
                _tmpExtension, _tmpJid, _tmpPbxId, _tmpFederationAccountGuid,
                _tmpIsMessagingEnabled, _tmpAvatarId, _tmpDepartment, _tmpEmail, _tmpJobTitle,
                _tmpOfficeLocation, _tmpIsPbxEnabled, _tmpContactType)
          }
          val _tmpKey_3: String?
          if (_cursor.isNull(0)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _cursor.getString(0)
          }
          // The first pass added every non-null identity to all three maps, so get returns a list
          // here, possibly an empty one, and the !! below relies on that. A null identity gets a
          // fresh empty list.
          val _tmpPhonesCollection: ArrayList<Phone>?
          if (_tmpKey_3 != null) {
            _tmpPhonesCollection = _collectionPhones.get(_tmpKey_3)
          } else {
            _tmpPhonesCollection = ArrayList<Phone>()
          }
          val _tmpKey_4: String?
          if (_cursor.isNull(0)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _cursor.getString(0)
          }
          val _tmpFavoritesCollection: ArrayList<ContactFavoritesEntity>?
          if (_tmpKey_4 != null) {
            _tmpFavoritesCollection = _collectionFavorites.get(_tmpKey_4)
          } else {
            _tmpFavoritesCollection = ArrayList<ContactFavoritesEntity>()
          }
          val _tmpKey_5: String?
          if (_cursor.isNull(0)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _cursor.getString(0)
          }
          val _tmpPrimaryPhoneNumbersCollection: ArrayList<PrimaryPhoneNumber>?
          if (_tmpKey_5 != null) {
            _tmpPrimaryPhoneNumbersCollection = _collectionPrimaryPhoneNumbers.get(_tmpKey_5)
          } else {
            _tmpPrimaryPhoneNumbersCollection = ArrayList<PrimaryPhoneNumber>()
          }
          // Relation lists are attached after construction. A contact with no phones, favorites or
          // primary numbers gets empty lists, not null.
          val _item_3: Response = Response(_tmp)
          _item_3.phones = _tmpPhonesCollection!!
          _item_3.favorites = _tmpFavoritesCollection!!
          _item_3.primaryPhoneNumbers = _tmpPrimaryPhoneNumbersCollection!!
          _result.add(_item_3)
        }
        // The transaction is marked successful only after every row is built. An exception before
        // this point leaves endTransaction to roll back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // The cursor and the query object are released before the transaction ends, including on
        // error.
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the inherited replaceNumbers inside one transaction, so every statement it issues commits
   * together or not at all. Its result is returned only after setTransactionSuccessful.
   */
  public override fun replaceNumbers(numbers: ArrayList<ContactIdEntity>): List<Response> {
    __db.beginTransaction()
    try {
      val _result: List<Response> = super.replaceNumbers(numbers)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * pbx_id is an integer column, so the id is bound with bindLong. A null result from the callable
   * fails the Single through the !!.
   */
  public override fun getJidByPbxId(pbxId: Int): Single<String> {
    val _sql: String = "SELECT jid FROM contacts_ad WHERE pbx_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, pbxId.toLong())
    return RxRoom.createSingle(ContactADDao_Impl11(this, _statement)).map { it!! }
  }

  /**
   * Reads all phone rows without a transaction and maps the four selected columns by position into
   * mutable NormalizedNumberWithoutCountryCode objects. updateNormalizedNumber can take the same
   * type back.
   */
  public override fun getNormalizedNumbers(): ArrayList<NormalizedNumberWithoutCountryCode> {
    val _sql: String =
        "\n        SELECT contact_identity, number, type, normalized_number_without_country_code \n        FROM contacts_ad_phones\n        "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The row count presizes the list. An empty table returns an empty list.
      val _count: Int = _cursor.getCount()
      val _result: ArrayList<NormalizedNumberWithoutCountryCode> =
          ArrayList<NormalizedNumberWithoutCountryCode>(_count)
      while (_cursor.moveToNext()) {
        val _item: NormalizedNumberWithoutCountryCode
        val _tmpContactIdentity: String
        _tmpContactIdentity = _cursor.getString(0)
        val _tmpNumber: String
        _tmpNumber = _cursor.getString(1)
        val _tmpType: String
        _tmpType = _cursor.getString(2)
        val _tmpNormalizedNumberWithoutCountryCode: String
        _tmpNormalizedNumberWithoutCountryCode = _cursor.getString(3)
        _item = NormalizedNumberWithoutCountryCode()
        _item.contactIdentity = _tmpContactIdentity
        _item.number = _tmpNumber
        _item.type = _tmpType
        _item.normalizedNumberWithoutCountryCode = _tmpNormalizedNumberWithoutCountryCode
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Writes ContactIdEntity rows through the second Phone-named adapter in a single transaction, so
   * a failure on one row rolls back the whole batch.
   */
  public override fun insertNumbers(numbers: ArrayList<ContactIdEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfPhone_1.insert(numbers)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * createFlowable re-runs ContactListQueryCallable whenever any of the four listed tables
   * changes. Edits to phones, favorites or primary numbers therefore emit a fresh list too, not
   * only edits to contacts_ad.
   */
  public override fun observeContacts(): Flowable<List<Response>> {
    val _sql: String =
        "SELECT `contacts_ad`.`identity` AS `identity`, `contacts_ad`.`name` AS `name`, `contacts_ad`.`phonetic_last_name` AS `phonetic_last_name`, `contacts_ad`.`phonetic_first_name` AS `phonetic_first_name`, `contacts_ad`.`extension` AS `extension`, `contacts_ad`.`jid` AS `jid`, `contacts_ad`.`pbx_id` AS `pbx_id`, `contacts_ad`.`federation_account_guid` AS `federation_account_guid`, `contacts_ad`.`is_messaging_enabled` AS `is_messaging_enabled`, `contacts_ad`.`avatar_id` AS `avatar_id`, `contacts_ad`.`department` AS `department`, `contacts_ad`.`email` AS `email`, `contacts_ad`.`job_title` AS `job_title`, `contacts_ad`.`office_location` AS `office_location`, `contacts_ad`.`is_pbx_enabled` AS `is_pbx_enabled`, `contacts_ad`.`type` AS `type` FROM contacts_ad"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createFlowable(__db, arrayOf<String>("contacts_ad_phones", "contacts_favorites",
        "contacts_ad_phones_primary", "contacts_ad"), ContactListQueryCallable(this, _statement))
  }

  /**
   * Same wrapping as replaceNumbers: the inherited replaceContacts runs in one transaction and
   * commits only if it returns normally.
   */
  public override fun replaceContacts(contacts: List<ContactADEntity>) {
    __db.beginTransaction()
    try {
      super.replaceContacts(contacts)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Both arguments are bound before the transaction opens. The release in the outer finally keeps
   * the shared statement reusable even if the update throws.
   */
  public override fun updateAvatarId(identity: String, avatarId: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateContactJid.acquire()
    // UpdateAvatarIdStatement binds the avatar id first and the identity second.
    _stmt.bindString(1, avatarId)
    _stmt.bindString(2, identity)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateContactJid.release(_stmt)
    }
  }

  /**
   * Both account-id deletes go through deleteByAccountIds and differ only in the target table:
   * contacts_ad_ids here, contacts_ad below.
   */
  public override fun deleteFlagsByAccountIds(accountIds: List<Long>) {
    deleteByAccountIds("DELETE FROM contacts_ad_ids WHERE identity IN (", accountIds)
  }

  public override fun deleteContactsByAccountIds(accountIds: List<Long>) {
    deleteByAccountIds("DELETE FROM contacts_ad WHERE identity IN (", accountIds)
  }

  /**
   * sqlPrefix must end with "IN (", because only the placeholders and the closing parenthesis are
   * appended. Example: ids [4, 9] give prefix + "?,?)", with 4 bound at index 1 and 9 at index 2.
   * The statement is compiled fresh on every call rather than shared.
   */
  private fun deleteByAccountIds(sqlPrefix: String, accountIds: List<Long>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append(sqlPrefix)
    // An empty list appends no placeholders, giving "IN ()". SQLite accepts that form, and it
    // deletes nothing.
    appendPlaceholders(_stringBuilder, accountIds.size)
    _stringBuilder.append(")")
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (_item: Long in accountIds) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs DeleteAllContactsStatement with the same acquire, transaction and release order as
   * deleteAllNumbers.
   */
  public override fun deleteAllContacts() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllContacts.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAllContacts.release(_stmt)
    }
  }

  /**
   * Wraps the inherited upsertContacts in one transaction, so a failure part-way leaves
   * contacts_ad unchanged.
   */
  public override fun upsertContacts(contacts: List<ContactADEntity>) {
    __db.beginTransaction()
    try {
      super.upsertContacts(contacts)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * number is bound as a LIKE pattern, so % and _ inside it act as wildcards, and every phone row
   * it matches gets the same international_number. SQLite's LIKE also ignores ASCII case.
   */
  public override fun replaceNumber(number: String, normalizedNumber: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfReplaceNumber.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, normalizedNumber)
    _argIndex = 2
    _stmt.bindString(_argIndex, number)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfReplaceNumber.release(_stmt)
    }
  }

  /**
   * Every row goes through the INSERT OR REPLACE adapter in a single transaction. An empty list
   * opens and commits an empty transaction.
   */
  public override fun insertContacts(contacts: List<ContactADEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfContactADEntity.insert(contacts)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * handle binds the given object into NormalizedNumberUpdateAdapter's statement and runs it
   * inside this transaction.
   */
  public override fun updateNormalizedNumber(number: NormalizedNumberWithoutCountryCode) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfNormalizedNumberWithoutCountryCode.handle(number)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The inherited normalizeNumbers receives the parser unchanged and runs inside one transaction.
   */
  public override fun normalizeNumbers(phoneParser: IPhoneParser) {
    __db.beginTransaction()
    try {
      super.normalizeNumbers(phoneParser)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes Phone rows through PhoneInsertionAdapter in one transaction. What happens on a key
   * conflict is decided by that adapter's SQL.
   */
  public override fun upsertNumbers(numbers: ArrayList<Phone>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfPhone.insert(numbers)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Fills _map, keyed by contact identity, with rows from contacts_ad_phones whose
   * contact_identity is one of its keys. An empty map returns before any query, and keys without
   * rows keep their empty list.
   */
  fun __fetchRelationshipPhones(
    _map: ArrayMap<String, ArrayList<Phone>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Too many keys for one query's bind arguments: fetch the map in chunks
    if (_map.size > 999) {
      // recursiveFetchArrayMap splits the map into chunks of at most 999 keys and calls this
      // method on each chunk. The fetched rows end up in the caller's map.
      recursiveFetchArrayMap(_map, false) { _tmpMap: ArrayMap<String, ArrayList<Phone>> ->
        __fetchRelationshipPhones(_tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_identity`,`number`,`normalized_number`,`type`,`international_number`,`normalized_number_without_country_code` FROM `contacts_ad_phones` WHERE `contact_identity` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "contact_identity")
      // If the cursor lacks contact_identity, the method returns without filling anything; the
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the column order of the SELECT built above.
      val _cursorIndexOfContactIdentity: Int = 0
      val _cursorIndexOfNumber: Int = 1
      val _cursorIndexOfNormalizedNumber: Int = 2
      val _cursorIndexOfType: Int = 3
      val _cursorIndexOfInternationalNumber: Int = 4
      val _cursorIndexOfNormalizedNumberWithoutCountryCode: Int = 5
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // get returns null for an identity that is not in _map, and such rows are skipped.
        val _tmpRelation: ArrayList<Phone>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Phone
          val _tmpContactIdentity: String
          _tmpContactIdentity = _cursor.getString(_cursorIndexOfContactIdentity)
          val _tmpNumber: String
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
          val _tmpNormalizedNumber: String
          _tmpNormalizedNumber = _cursor.getString(_cursorIndexOfNormalizedNumber)
          val _tmpType: String
          _tmpType = _cursor.getString(_cursorIndexOfType)
          val _tmpInternationalNumber: String
          _tmpInternationalNumber = _cursor.getString(_cursorIndexOfInternationalNumber)
          val _tmpNormalizedNumberWithoutCountryCode: String
          _tmpNormalizedNumberWithoutCountryCode =
              _cursor.getString(_cursorIndexOfNormalizedNumberWithoutCountryCode)
          _item_1 = Phone(_tmpContactIdentity, _tmpNumber, _tmpNormalizedNumber, _tmpType,
              _tmpInternationalNumber, _tmpNormalizedNumberWithoutCountryCode)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Same shape as __fetchRelationshipPhones, but over contacts_ad_phones_primary. sync_status is
   * stored as an Int and converted through SyncStatus.Converter.fromValue.
   */
  fun __fetchRelationshipPrimaryPhoneNumbers(
    _map: ArrayMap<String, ArrayList<PrimaryPhoneNumber>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Too many keys for one query's bind arguments: fetch the map in chunks
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap: ArrayMap<String, ArrayList<PrimaryPhoneNumber>> ->
        __fetchRelationshipPrimaryPhoneNumbers(_tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_identity`,`number`,`type`,`sync_status` FROM `contacts_ad_phones_primary` WHERE `contact_identity` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "contact_identity")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfContactIdentity: Int = 0
      val _cursorIndexOfNumber: Int = 1
      val _cursorIndexOfType: Int = 2
      val _cursorIndexOfSyncStatus: Int = 3
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<PrimaryPhoneNumber>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PrimaryPhoneNumber
          val _tmpContactIdentity: String
          _tmpContactIdentity = _cursor.getString(_cursorIndexOfContactIdentity)
          val _tmpNumber: String
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
          val _tmpType: String
          _tmpType = _cursor.getString(_cursorIndexOfType)
          val _tmpSyncStatus: SyncStatus = SyncStatus.Converter.fromValue(_cursor.getInt(_cursorIndexOfSyncStatus))
          _item_1 = PrimaryPhoneNumber(_tmpContactIdentity, _tmpNumber, _tmpType, _tmpSyncStatus)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Favorites are matched on contact_id in contacts_favorites against the same identity keys.
   * sync_status is converted the same way as for primary numbers.
   */
  fun __fetchRelationshipFavorites(
      _map: ArrayMap<String, ArrayList<ContactFavoritesEntity>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Too many keys for one query's bind arguments: fetch the map in chunks
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap: ArrayMap<String, ArrayList<ContactFavoritesEntity>> ->
        __fetchRelationshipFavorites(_tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_id`,`contact_type`,`sync_status` FROM `contacts_favorites` WHERE `contact_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      // In this table the key column is contact_id; a cursor without it returns early.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "contact_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfContactId: Int = 0
      val _cursorIndexOfContactType: Int = 1
      val _cursorIndexOfSyncStatus: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<ContactFavoritesEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: ContactFavoritesEntity
          val _tmpContactId: String
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId)
          val _tmpContactType: String
          _tmpContactType = _cursor.getString(_cursorIndexOfContactType)
          val _tmpSyncStatus: SyncStatus = SyncStatus.Converter.fromValue(_cursor.getInt(_cursorIndexOfSyncStatus))
          _item_1 = ContactFavoritesEntity(_tmpContactId, _tmpContactType, _tmpSyncStatus)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
