/*
 * Implements the personal-contact DAO on Room over one ContactAppDatabase_Impl, in three kinds of
 * method. Reads build a RoomSQLiteQuery, bind their arguments and hand a callable to RxRoom, which
 * runs it as a Single, or as a Flowable for observeContacts. Synchronous writes reuse the adapters
 * and shared statements built once in init, each inside beginTransaction, setTransactionSuccessful
 * and endTransaction, so a failed batch rolls back. Composite writes inherited from
 * ContactPersonalDao run their super implementation inside one transaction, and the four load
 * methods fill caller-supplied ArrayMaps of contact id to list with related rows.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.Email
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.NormalizedNumberWithoutCountryCode
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.Phone
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.PrimaryPhoneNumber
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.contact.IPhoneParser

/**
 * Every adapter and shared statement is created once in init and reused on each later call, so
 * this instance must outlive the calls that use it.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ContactPersonalDao_Impl(
  __db: ContactAppDatabase_Impl,
) : ContactPersonalDao() {
  /**
   * Every query, cursor and transaction in this class runs against this handle, and the adapters
   * are built over the same instance, so their writes join the transactions opened here.
   */
  @JvmField
  public val __db: ContactAppDatabase_Impl

  /**
   * Built inline in init; its createQuery and bind must agree column by column.
   */
  @JvmField
  public val __insertAdapterOfContactPersonalEntity: EntityInsertionAdapter<ContactPersonalEntity>

  @JvmField
  public val __insertAdapterOfEmail: EntityInsertionAdapter<Email>

  @JvmField
  public val __insertAdapterOfPhone: EntityInsertionAdapter<Phone>

  @JvmField
  public val __insertAdapterOfPrimaryPhoneNumber: EntityInsertionAdapter<PrimaryPhoneNumber>

  @JvmField
  public val __updateAdapterOfNormalizedNumberWithoutCountryCode:
      EntityDeletionOrUpdateAdapter<NormalizedNumberWithoutCountryCode>

  @JvmField
  public val __ContactSyncStatusConverter: ContactSyncStatus.Converter = ContactSyncStatus.Converter()

  /**
   * Handed out by acquire and given back by release; clearSyncStatuses binds one argument to it,
   * and the release runs in a finally block even when the update throws.
   */
  @JvmField
  public val __preparedStmtOfClearSyncStatuses: SharedSQLiteStatement

  /**
   * Shared by deleteAllContacts and deleteAllContactsAsync, which acquire it, bind one argument
   * and release it again.
   */
  @JvmField
  public val __preparedStmtOfDeleteAllContacts: SharedSQLiteStatement

  @JvmField
  public val __insertAdapterOfSync: EntityInsertionAdapter<ContactPersonalEntity.Sync>

  init {
    this.__db = __db
    this.__insertAdapterOfContactPersonalEntity = object :
        EntityInsertionAdapter<ContactPersonalEntity>(__db) {
      // INSERT OR REPLACE makes a constraint conflict replace the stored row, so inserting a
      // contact that already exists overwrites it instead of failing.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `contacts_personal` (`id`,`external_id`,`name`,`phonetic_last_name`,`phonetic_first_name`,`provider`,`is_exclusive`,`type`,`details_company`,`details_job`,`details_address`,`details_notes`,`details_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes 1 to 13 follow the column order in createQuery, so adding or moving a column
      // means changing both in step.
      public override fun bind(statement: SupportSQLiteStatement, entity: ContactPersonalEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.externalId)
        statement.bindString(3, entity.displayName)
        val phoneticLastName = entity.phoneticLastName
        // The two phonetic names are the only nullable fields here and get bindNull; every other
        // column is bound as a non-null string or number.
        if (phoneticLastName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, phoneticLastName)
        }
        val phoneticFirstName = entity.phoneticFirstName
        if (phoneticFirstName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, phoneticFirstName)
        }
        statement.bindString(6, entity.provider)
        // The boolean is stored as an integer, for example isExclusive true is written as 1 and
        // false as 0.
        val _tmp: Int = if (entity.isExclusive) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindString(8, entity.type)
        // The embedded details object is flattened into the five details_* columns, one bindString
        // each.
        val details = entity.details
        statement.bindString(9, details.company)
        statement.bindString(10, details.jobPosition)
        statement.bindString(11, details.address)
        statement.bindString(12, details.notes)
        statement.bindString(13, details.url)
      }
    }
    // The remaining adapters are separate classes; ContactPersonalDao_Impl4 and SyncInsertAdapter
    // also receive this DAO as well as the database.
    this.__insertAdapterOfEmail = ContactPersonalDao_Impl2(__db)
    this.__insertAdapterOfPhone = PhoneInsertAdapter(__db)
    this.__insertAdapterOfPrimaryPhoneNumber = ContactPersonalDao_Impl4(this, __db)
    this.__updateAdapterOfNormalizedNumberWithoutCountryCode =
        NormalizedNumberUpdateAdapter(__db)
    this.__preparedStmtOfClearSyncStatuses = ClearSyncStatusStatement(__db)
    this.__preparedStmtOfDeleteAllContacts = ResetSyncFlagStatement(__db)
    this.__insertAdapterOfSync = SyncInsertAdapter(this, __db)
  }

  /**
   * LIMIT 1 caps the result at one row; binding happens now, but the query runs only when the
   * Single is subscribed.
   */
  public override fun getContactById(id: String): Single<ContactPersonalEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM contacts_personal WHERE id = ? LIMIT 1", 1)
    _statement.bindString(1, id)
    return RxRoom.createSingle(FirstContactCallable(this, _statement))
  }

  public override fun getContactByNumber(number: String): Single<ContactPersonalEntity.Response> {
    // The same number is bound to both placeholders, so a phone matches on either normalized form.
    // The LIMIT 1 sits inside the subquery, so only the first matching phone row's contact_id
    // counts and at most one contact comes back even when several phones match.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM contacts_personal \n        WHERE contacts_personal.id IN (\n                SELECT contact_id \n                FROM contacts_personal_phones \n                WHERE \n                    normalized_number = ?\n                OR\n                    normalized_number_without_country_code = ?\n                LIMIT 1\n            )\n        ", 2)
    _statement.bindString(1, number)
    _statement.bindString(2, number)
    return RxRoom.createSingle(ContactPersonalDao_Impl20(this, _statement))
  }

  /**
   * Same SQL and bindings as getContactByNumber; the two differ only in the callable passed to
   * RxRoom.
   */
  public override fun loadContactByNumber(number: String): Single<ContactPersonalEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM contacts_personal \n        WHERE contacts_personal.id IN (\n                SELECT contact_id \n                FROM contacts_personal_phones \n                WHERE \n                    normalized_number = ?\n                OR\n                    normalized_number_without_country_code = ?\n                LIMIT 1\n            )\n        ", 2)
    _statement.bindString(1, number)
    _statement.bindString(2, number)
    return RxRoom.createSingle(ContactPersonalDao_Impl22(this, _statement))
  }

  /**
   * Matches any contact owning a phone whose normalized number, with or without country code, is
   * in the list; unlike the single-number lookups there is no LIMIT, so every matching contact is
   * returned.
   */
  public override fun getContactsByNumbers(numbers: List<String>): Single<List<ContactPersonalEntity.Response>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT * FROM contacts_personal \n        WHERE contacts_personal.id IN (\n                SELECT contact_id \n                FROM contacts_personal_phones \n                WHERE \n                    normalized_number IN (")
    val _inputSize: Int = numbers.size
    // Both IN lists get one placeholder per input, for example numbers ["a","b"] yields
    // normalized_number IN (?,?) OR normalized_number_without_country_code IN (?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                OR")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    normalized_number_without_country_code IN (")
    val _inputSize_1: Int = numbers.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            )")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // The statement holds twice as many arguments as there are numbers, four in the two-number
    // example.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize_1 + _inputSize)
    var _argIndex: Int = 1
    for (_item: String in numbers) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // The second list starts right after the first, so with ["a","b"] the first loop fills
    // arguments 1 and 2 and this one fills 3 and 4 with the same values.
    _argIndex = _inputSize + 1
    for (_item_1: String in numbers) {
      _statement.bindString(_argIndex, _item_1)
      _argIndex++
    }
    return RxRoom.createSingle(ContactPersonalDao_Impl21(this, _statement))
  }

  /**
   * Counts rows with the given id, so the result is 0 when no such contact exists.
   */
  public override fun countContactsWithId(id: String): Single<Int> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(id) FROM contacts_personal WHERE id = ?", 1)
    _statement.bindString(1, id)
    return RxRoom.createSingle(SingleIntCallable(this, _statement))
  }

  public override fun getContactIdsBySyncStatus(): Single<List<String>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT contact_id FROM contacts_personal_sync WHERE sync_status = ?", 1)
    // The filter value is the fixed stored status 3, not a caller-supplied status.
    _statement.bindLong(1, 3)
    return RxRoom.createSingle(StringListCallable(this, _statement))
  }

  public override fun getContactsBySyncStatus(status: ContactSyncStatus): Single<List<ContactPersonalEntity.Response>> {
    // The INNER JOIN drops contacts that have no row in contacts_personal_sync, and the status is
    // stored as the integer produced by ContactSyncStatus.Converter.toValue.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM \n            contacts_personal\n        INNER JOIN\n            contacts_personal_sync ON contacts_personal_sync.contact_id = contacts_personal.id\n        WHERE\n            sync_status = ?\n            ", 1)
    _statement.bindLong(1, ContactSyncStatus.Converter.toValue(status).toLong())
    return RxRoom.createSingle(AllContactsCallable(this, _statement))
  }

  /**
   * Runs synchronously on the calling thread, unlike the Rx-based reads, and returns one entry per
   * phone row.
   */
  public override fun getNormalizedNumbers(): ArrayList<NormalizedNumberWithoutCountryCode> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "\n        SELECT contact_id, type, number, normalized_number_without_country_code \n        FROM contacts_personal_phones\n        ", 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: ArrayList<NormalizedNumberWithoutCountryCode> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        // Columns are read by position in the SELECT order, so reordering the select list would
        // mix up the fields.
        val _tmpContactId = _cursor.getString(0)
        val _tmpType = _cursor.getString(1)
        val _tmpNumber = _cursor.getString(2)
        val _tmpNormalizedNumberWithoutCountryCode = _cursor.getString(3)
        val _item = NormalizedNumberWithoutCountryCode(_tmpContactId, _tmpType, _tmpNumber,
            _tmpNormalizedNumberWithoutCountryCode)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the statement released even when building an entry throws.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun countBySyncStatuses(statuses: List<ContactSyncStatus>): Single<Int> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // For statuses [A, B] the SQL becomes sync_status IN (?,?) with toValue(A) and toValue(B)
    // bound as arguments 1 and 2.
    _stringBuilder.append("SELECT count(*) FROM contacts_personal_sync WHERE sync_status IN (")
    val _inputSize: Int = statuses.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item: ContactSyncStatus in statuses) {
      _statement.bindLong(_argIndex, ContactSyncStatus.Converter.toValue(_item).toLong())
      _argIndex++
    }
    return RxRoom.createSingle(ContactPersonalDao_Impl19(this, _statement))
  }

  public override fun observeContacts(): Flowable<List<ContactPersonalEntity.Response>> {
    // Each column is listed and aliased explicitly rather than selected with *, so the callable
    // can find every column by its plain name.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT `contacts_personal`.`id` AS `id`, `contacts_personal`.`external_id` AS `external_id`, `contacts_personal`.`name` AS `name`, `contacts_personal`.`phonetic_last_name` AS `phonetic_last_name`, `contacts_personal`.`phonetic_first_name` AS `phonetic_first_name`, `contacts_personal`.`provider` AS `provider`, `contacts_personal`.`is_exclusive` AS `is_exclusive`, `contacts_personal`.`type` AS `type`, `contacts_personal`.`details_company` AS `details_company`, `contacts_personal`.`details_job` AS `details_job`, `contacts_personal`.`details_address` AS `details_address`, `contacts_personal`.`details_notes` AS `details_notes`, `contacts_personal`.`details_url` AS `details_url` FROM contacts_personal", 0)
    // RxRoom re-runs the query when any of these tables changes, so edits to phones, emails,
    // favorites or primary phones re-emit the list as well as edits to contacts_personal.
    val _tables: Array<String> = arrayOf("contacts_personal_phones", "contacts_personal_emails",
        "contacts_favorites", "contacts_personal_phones_primary", "contacts_personal")
    return RxRoom.createFlowable(__db, _tables, ContactsListCallable(this, _statement))
  }

  /**
   * Nothing is deleted until the Completable is subscribed; the callable does the work.
   */
  public override fun removeContactIds(list: List<String>): Completable =
      CompletableFromCallable(DeleteContactsByIdsCallable(this, list))

  public override fun deleteAllContactsAsync(): Completable {
    // Runs on whatever thread subscribes, and unlike deleteAllContacts it does not call
    // assertNotSuspendingTransaction.
    val _callable = object : Callable<Any?> {
      public override fun call(): Any? {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllContacts.acquire()
        // Binds 4 as the shared statement's only argument.
        _stmt.bindLong(1, 4)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Handing the statement back here, after the transaction ends, keeps it reusable even
          // when the update throws.
          __preparedStmtOfDeleteAllContacts.release(_stmt)
        }
        return null
      }
    }
    return CompletableFromCallable(_callable)
  }

  public override fun deleteAllContacts() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllContacts.acquire()
    // Binds 0 as the only argument to the same shared statement the async variant uses.
    _stmt.bindLong(1, 0)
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

  public override fun removeNumberIds(list: List<String>): Completable =
      CompletableFromCallable(DeleteSyncByIdsCallable(this, list))

  public override fun clearSyncStatusesAsync(): Completable =
      CompletableFromCallable(ClearSyncStatusesCallable(this))

  public override fun clearSyncStatuses() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearSyncStatuses.acquire()
    // Binds 0 as the shared statement's only argument before the update runs inside its own
    // transaction.
    _stmt.bindLong(1, 0)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearSyncStatuses.release(_stmt)
    }
  }

  /**
   * Whatever super.syncContacts writes commits together or not at all, because it runs inside this
   * single transaction.
   */
  public override fun syncContacts(list: List<ContactPersonalEntity>, list1: List<ContactPersonalEntity.Sync>) {
    __db.beginTransaction()
    try {
      super.syncContacts(list, list1)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The adapter inserts one row per list element, and the whole list rolls back if any insert
   * fails.
   */
  public override fun insertContacts(list: List<ContactPersonalEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfContactPersonalEntity.insert(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Wraps the inherited saveContacts in one transaction, so its writes succeed or roll back as a
   * unit.
   */
  public override fun saveContacts(list: List<ContactPersonalEntity>, list1: List<ContactPersonalEntity.Sync>) {
    __db.beginTransaction()
    try {
      super.saveContacts(list, list1)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertEmails(list: ArrayList<Email>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfEmail.insert(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateNormalizedNumber(entity: NormalizedNumberWithoutCountryCode) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle writes the given entity over its matching row; the affected-row count it returns is
      // not used.
      __updateAdapterOfNormalizedNumberWithoutCountryCode.handle(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The parser is passed straight to the inherited implementation, and every update it makes
   * shares this one transaction.
   */
  public override fun updateNormalizedNumbers(parser: IPhoneParser) {
    __db.beginTransaction()
    try {
      super.updateNormalizedNumbers(parser)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertNumbers(list: ArrayList<Phone>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfPhone.insert(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The writes happen only on subscription, inside the callable, not when this method returns.
   */
  public override fun insertSyncStatuses(list: List<ContactPersonalEntity.Sync>): Completable =
      CompletableFromCallable(UpdateContactsCallable(this, list))

  public override fun insertPrimaryPhoneNumbers(list: List<PrimaryPhoneNumber>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfPrimaryPhoneNumber.insert(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Appends each contact's emails to the list the map already holds for that id, so callers must
   * seed the map with an empty list per contact. An empty map returns at once without a query.
   */
  public fun loadEmails(map: ArrayMap<String, ArrayList<Email>>) {
    val __keySet: Set<String> = map.keys
    if (__keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in batches
    if (map.size > 999) {
      // recursiveFetchArrayMap splits the map into smaller sub-maps and calls this method again
      // for each, filling the same lists.
      recursiveFetchArrayMap(map, false) { loadEmails(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_id`,`address`,`type` FROM `contacts_personal_emails` WHERE `contact_id` IN (")
    val _inputSize: Int = __keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __keySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // contact_id is the first selected column, so index 0 is used when building each Email.
    val _cursorIndexOfContactId: Int = 0
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _cursorIndexOfContactId_1: Int = getColumnIndex(_cursor, "contact_id")
      // If the column cannot be found, the method returns with the lists untouched, and the
      // finally block still closes the cursor.
      if (_cursorIndexOfContactId_1 == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_cursorIndexOfContactId_1)
        // Rows whose contact id is not a key in the map are skipped.
        val _tmpRelation: ArrayList<Email>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Email
          val _tmpContactId = _cursor.getString(_cursorIndexOfContactId)
          val _tmpAddress = _cursor.getString(1)
          val _tmpType = _cursor.getString(2)
          _item_1 = Email(_tmpContactId,_tmpAddress,_tmpType)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Same contract as loadEmails: seed the map with one list per contact id; matching phone rows
   * are appended, and more than 999 keys are fetched in batches.
   */
  public fun loadPhones(map: ArrayMap<String, ArrayList<Phone>>) {
    val __keySet: Set<String> = map.keys
    if (__keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in batches
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { loadPhones(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_id`,`type`,`number`,`normalized_number`,`normalized_number_without_country_code`,`is_primary` FROM `contacts_personal_phones` WHERE `contact_id` IN (")
    val _inputSize: Int = __keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __keySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursorIndexOfContactId: Int = 0
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _cursorIndexOfContactId_1: Int = getColumnIndex(_cursor, "contact_id")
      if (_cursorIndexOfContactId_1 == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_cursorIndexOfContactId_1)
        val _tmpRelation: ArrayList<Phone>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Phone
          val _tmpContactId = _cursor.getString(_cursorIndexOfContactId)
          val _tmpType = _cursor.getString(1)
          val _tmpNumber = _cursor.getString(2)
          val _tmpNormalizedNumber = _cursor.getString(3)
          val _tmpNormalizedNumberWithoutCountryCode = _cursor.getString(4)
          // is_primary is stored as an integer; any non-zero value becomes true, so 1 reads as
          // true and 0 as false.
          val _tmp: Int = _cursor.getInt(5)
          val _tmpIsPrimary: Boolean = _tmp != 0
          // The Phone constructor takes isPrimary third, so argument order differs from the SELECT
          // column order.
          _item_1 = Phone(_tmpContactId, _tmpType, _tmpIsPrimary, _tmpNumber,
              _tmpNormalizedNumber, _tmpNormalizedNumberWithoutCountryCode)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills each seeded list with rows from contacts_personal_phones_primary, following the same
   * batching and skipping rules as loadEmails.
   */
  public fun loadPrimaryPhones(map: ArrayMap<String, ArrayList<PrimaryPhoneNumber>>) {
    val __keySet: Set<String> = map.keys
    if (__keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in batches
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { loadPrimaryPhones(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_id`,`number`,`type`,`sync_status` FROM `contacts_personal_phones_primary` WHERE `contact_id` IN (")
    val _inputSize: Int = __keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __keySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursorIndexOfContactId: Int = 0
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _cursorIndexOfContactId_1: Int = getColumnIndex(_cursor, "contact_id")
      if (_cursorIndexOfContactId_1 == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_cursorIndexOfContactId_1)
        val _tmpRelation: ArrayList<PrimaryPhoneNumber>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PrimaryPhoneNumber
          val _tmpContactId = _cursor.getString(_cursorIndexOfContactId)
          val _tmpNumber = _cursor.getString(1)
          val _tmpType = _cursor.getString(2)
          val _tmp: Int = _cursor.getInt(3)
          // The stored integer is turned back into a SyncStatus by its converter before the entity
          // is built.
          val _tmpSyncStatus: SyncStatus = SyncStatus.Converter.fromValue(_tmp)
          _item_1 = PrimaryPhoneNumber(_tmpContactId,_tmpNumber, _tmpType, _tmpSyncStatus)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills each seeded list with the contact's rows from contacts_favorites, with the same
   * empty-map, batching and missing-key rules as the other loaders.
   */
  public fun loadFavorites(map: ArrayMap<String, ArrayList<ContactFavoritesEntity>>) {
    val __keySet: Set<String> = map.keys
    if (__keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in batches
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { loadFavorites(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_id`,`contact_type`,`sync_status` FROM `contacts_favorites` WHERE `contact_id` IN (")
    val _inputSize: Int = __keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __keySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursorIndexOfContactId: Int = 0
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _cursorIndexOfContactId_1: Int = getColumnIndex(_cursor, "contact_id")
      if (_cursorIndexOfContactId_1 == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_cursorIndexOfContactId_1)
        val _tmpRelation: ArrayList<ContactFavoritesEntity>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: ContactFavoritesEntity
          val _tmpContactId = _cursor.getString(_cursorIndexOfContactId)
          val _tmpContactType = _cursor.getString(1)
          // sync_status is read as an integer and converted with SyncStatus.Converter, the same
          // way loadPrimaryPhones converts its status.
          val _tmp: Int = _cursor.getInt(2)
          val _tmpSyncStatus: SyncStatus = SyncStatus.Converter.fromValue(_tmp)
          _item_1 = ContactFavoritesEntity(_tmpContactId,_tmpContactType, _tmpSyncStatus)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
