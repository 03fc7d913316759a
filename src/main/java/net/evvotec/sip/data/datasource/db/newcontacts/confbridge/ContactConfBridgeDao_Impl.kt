/*
 * Implements the conference-bridge contacts DAO over the Room database. Query methods bind their
 * arguments into a pooled RoomSQLiteQuery and pass it to a Callable, which RxRoom turns into a
 * Single or Flowable. Writes run either synchronously or through Callables wrapped in
 * CompletableFromCallable, so those run only on subscription. Reads touch
 * contacts_conference_bridge and contacts_conference_bridge_sync and attach contacts_favorites
 * rows through the favorites fetcher at the bottom. Each write runs in a transaction that commits
 * only after setTransactionSuccessful, so an exception rolls the work back.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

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
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.contact.IPhoneParser

/**
 * The fields are public so that the Callables and the sync insert adapter in this package can
 * reach __db and the prepared adapters and statements. Those adapters and statements are built
 * once in init and shared by every call on this DAO.
 */
class ContactConfBridgeDao_Impl(val __db: ContactAppDatabase_Impl) : ContactConfBridgeDao() {
  val __insertAdapterOfContactConfBridgeEntity: EntityInsertionAdapter<ContactConfBridgeEntity>

  val __insertAdapterOfSync: EntityInsertionAdapter<ContactConfBridgeEntity.Sync>

  val __updateAdapterOfNormalizedNumberWithoutCountryCode:
      EntityDeletionOrUpdateAdapter<ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode>

  val __converters: ContactSyncStatus.Converter = ContactSyncStatus.Converter()

  /**
   * Compiled once and reused. A caller must acquire it, bind the status and release it in a
   * finally, or later callers cannot get the shared instance back.
   */
  val __preparedStmtOfDeleteSyncStatuses: SharedSQLiteStatement

  /**
   * Same acquire, bind, release rule as the sync-status statement; the bound value chooses which
   * sync status marks contacts for deletion.
   */
  val __preparedStmtOfDeleteContacts: SharedSQLiteStatement

  init {
    this.__insertAdapterOfContactConfBridgeEntity = ContactConfBridgeInsertAdapter(__db)
    // The sync adapter is the only one that also receives this DAO.
    this.__insertAdapterOfSync = ContactConfBridgeSyncInsertAdapter(this, __db)
    this.__updateAdapterOfNormalizedNumberWithoutCountryCode =
        NormalizedNumberUpdateAdapter(__db)
    this.__preparedStmtOfDeleteSyncStatuses = DeleteSyncRecordsStatement(__db)
    this.__preparedStmtOfDeleteContacts = DeleteContactsStatement(__db)
  }

  /**
   * Matches on the id column and returns at most one row. When no row matches,
   * FindContactByIdCallable throws EmptyResultSetException and the Single fails with it.
   */
  public override fun findContactByNumber(id: String): Single<ContactConfBridgeEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM contacts_conference_bridge WHERE id = ? LIMIT 1", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    return RxRoom.createSingle(FindContactByIdCallable(this, _statement))
  }

  /**
   * Binds the same number to both placeholders, so a row matches when either its normalized_number
   * or its normalized_number_without_country_code equals the argument. Only the first match is
   * read, and no match fails the Single.
   */
  public override fun findContactById(number: String): Single<ContactConfBridgeEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM contacts_conference_bridge\n        WHERE \n            normalized_number = ?\n        OR\n            normalized_number_without_country_code = ?\n        LIMIT 1\n    ", 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, number)
    _argIndex = 2
    _statement.bindString(_argIndex, number)
    return RxRoom.createSingle(FindContactByNumberCallable(this, _statement))
  }

  /**
   * The parentheses keep the OR inside one condition, so a row needs a number match in either
   * normalized column and also an exact conference_code. Placeholders 1 and 2 take number and
   * placeholder 3 takes conferenceCode.
   */
  public override fun findContactByNumberAndName(number: String, conferenceCode: String):
      Single<ContactConfBridgeEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM contacts_conference_bridge\n        WHERE \n            (\n                normalized_number = ? \n                OR \n                normalized_number_without_country_code = ?\n            )\n        AND \n            conference_code = ? \n        LIMIT 1\n        ", 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, number)
    _argIndex = 2
    _statement.bindString(_argIndex, number)
    _argIndex = 3
    _statement.bindString(_argIndex, conferenceCode)
    return RxRoom.createSingle(FindContactByNumberAndNameCallable(this, _statement))
  }

  /**
   * Uses the same SQL and bindings as findContactById, filtering only on the number against both
   * normalized columns with LIMIT 1. It differs only in the Callable that reads the cursor.
   */
  public override fun findContactsByConferenceCode(number: String):
      Single<ContactConfBridgeEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM contacts_conference_bridge\n        WHERE\n            normalized_number = ?\n        OR\n            normalized_number_without_country_code = ?\n        LIMIT 1\n    ", 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, number)
    _argIndex = 2
    _statement.bindString(_argIndex, number)
    return RxRoom.createSingle(FindContactsByConferenceCodeCallable(this, _statement))
  }

  /**
   * Uses the same filter and bindings as findContactByNumberAndName, with the number against
   * either normalized column and conference_code matched exactly. The result is read by
   * FindContactByConferenceCodeAndHostCallable.
   */
  public override fun findContactByConferenceCodeAndHost(number: String, conferenceCode: String):
      Single<ContactConfBridgeEntity.Response> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM contacts_conference_bridge\n        WHERE \n            (\n                normalized_number = ?\n                OR\n                normalized_number_without_country_code = ?\n            )\n        AND conference_code = ? \n        LIMIT 1\n        ", 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, number)
    _argIndex = 2
    _statement.bindString(_argIndex, number)
    _argIndex = 3
    _statement.bindString(_argIndex, conferenceCode)
    return RxRoom.createSingle(FindContactByConferenceCodeAndHostCallable(this, _statement))
  }

  /**
   * For ids ["a","b"] the SQL becomes "... normalized_number IN (?,?) OR
   * normalized_number_without_country_code IN (?,?)" with a total of 4 arguments. Every id is
   * therefore bound twice.
   */
  public override fun findContactsByIds(ids: Collection<String>):
      Single<List<ContactConfBridgeEntity.Response>> {
    val _sb: java.lang.StringBuilder = StringBuilder(
        "\n        SELECT * FROM contacts_conference_bridge\n        WHERE \n            normalized_number IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    _sb.append("\n")
    _sb.append("        OR")
    _sb.append("\n")
    _sb.append("            normalized_number_without_country_code IN (")
    val _inputSize1: Int = ids.size
    appendPlaceholders(_sb, _inputSize1)
    _sb.append(")")
    _sb.append("\n")
    _sb.append("    ")
    val _totalArgCount: Int = _inputSize1 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sb.toString(), _totalArgCount)
    var _argIndex: Int = 1
    // The first loop binds indices 1 to n. The second loop restarts at 1 + n, so with 2 ids it
    // fills 3 and 4, and the two IN lists never overlap.
    for (_item: String in ids) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    _argIndex = 1 + _inputSize
    for (_item_1: String in ids) {
      _statement.bindString(_argIndex, _item_1)
      _argIndex++
    }
    // There is no LIMIT here, so every row matching either list is returned.
    return RxRoom.createSingle(FindContactsByIdsCallable(this, _statement))
  }

  public override fun findContactsByStatus(status: ContactSyncStatus):
      Single<List<ContactConfBridgeEntity.Response>> {
    // The INNER JOIN pairs each contact with its sync rows, so contacts without a sync row drop
    // out. The status goes through ContactSyncStatus.Converter.toValue, the same conversion used
    // when sync rows are written.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM \n            contacts_conference_bridge\n        INNER JOIN\n            contacts_conference_bridge_sync ON contacts_conference_bridge.id = contacts_conference_bridge_sync.contact_id\n        WHERE\n            sync_status = ?\n            ", 1)
    var _argIndex: Int = 1
    val _tmp: Int = ContactSyncStatus.Converter.toValue(status)
    _statement.bindLong(_argIndex, _tmp.toLong())
    return RxRoom.createSingle(FindContactsByStatusCallable(this, _statement))
  }

  /**
   * Emits count(id) for contacts with this id. An aggregate without GROUP BY yields one row, so an
   * unknown id produces 0 rather than an EmptyResultSetException.
   */
  public override fun findSyncStatusByContactId(id: String): Single<Int> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(id) FROM contacts_conference_bridge WHERE id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    return RxRoom.createSingle(CountContactByIdCallable(this, _statement))
  }

  /**
   * Emits the contact_id of each sync row whose stored status is 3, as plain strings; no matching
   * row gives an empty list.
   */
  public override fun countContacts(): Single<List<String>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT contact_id FROM contacts_conference_bridge_sync WHERE sync_status = ?", 1)
    var _argIndex: Int = 1
    // stored ContactSyncStatus value
    _statement.bindLong(_argIndex, 3L)
    return RxRoom.createSingle(ListSyncContactIdsCallable(this, _statement))
  }

  /**
   * Runs synchronously on the calling thread and closes the cursor and releases the query in
   * finally. The fixed indices 0, 1 and 2 are positions in the SELECT list, so reordering that
   * list means changing them too.
   */
  public override fun getAllContacts(): ArrayList<ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode> {
    val _sql: String = "SELECT id, number, normalized_number_without_country_code FROM contacts_conference_bridge"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Room check that rejects this blocking call when made inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfNumber: Int = 1
      val _cursorIndexOfNormalizedNumberWithoutCountryCode: Int = 2
      // Sized to the cursor's row count so the list does not grow while filling; an empty table
      // returns an empty list.
      val _result: ArrayList<ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpNumber: String
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
        val _tmpNormalizedNumberWithoutCountryCode: String
        _tmpNormalizedNumberWithoutCountryCode =
            _cursor.getString(_cursorIndexOfNormalizedNumberWithoutCountryCode)
        _item = ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode(_tmpId, _tmpNumber, _tmpNormalizedNumberWithoutCountryCode)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun findContactsByNumbers(statuses: List<ContactSyncStatus>):
      Single<Int> {
    // Each status is converted with Converter.toValue and bound to its own placeholder. For two
    // statuses the SQL ends "IN (?,?)" with 2 arguments, and the Single emits how many sync rows
    // carry any of them.
    val _sb: java.lang.StringBuilder = StringBuilder("SELECT count(*) FROM contacts_conference_bridge_sync WHERE sync_status IN (")
    val _inputSize: Int = statuses.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _totalArgCount: Int = _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sb.toString(), _totalArgCount)
    var _argIndex: Int = 1
    for (_item: ContactSyncStatus in statuses) {
      val _tmp: Int = ContactSyncStatus.Converter.toValue(_item)
      _statement.bindLong(_argIndex, _tmp.toLong())
      _argIndex++
    }
    return RxRoom.createSingle(CountSyncStatusesCallable(this, _statement))
  }

  public override fun observeAllContacts(): Flowable<List<ContactConfBridgeEntity.Response>> {
    // The explicit aliased column list fixes the positions 0 to 8 that ObserveAllContactsCallable
    // reads by index, so this list and that Callable must change together.
    val _sql: String = "SELECT `contacts_conference_bridge`.`id` AS `id`, `contacts_conference_bridge`.`name` AS `name`, `contacts_conference_bridge`.`phonetic_last_name` AS `phonetic_last_name`, `contacts_conference_bridge`.`phonetic_first_name` AS `phonetic_first_name`, `contacts_conference_bridge`.`number` AS `number`, `contacts_conference_bridge`.`normalized_number` AS `normalized_number`, `contacts_conference_bridge`.`normalized_number_without_country_code` AS `normalized_number_without_country_code`, `contacts_conference_bridge`.`conference_code` AS `conference_code`, `contacts_conference_bridge`.`host_id` AS `host_id` FROM contacts_conference_bridge"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Naming both tables makes the Flowable re-run the Callable whenever either one is
    // invalidated. The favorites attached to each contact come from contacts_favorites, so a
    // change there also yields a fresh emission.
    return RxRoom.createFlowable(__db, arrayOf<String>("contacts_favorites", "contacts_conference_bridge"),
        ObserveAllContactsCallable(this, _statement))
  }

  public override fun deleteContacts(ids: List<String>): CompletableFromCallable {
    // Nothing runs until the Completable is subscribed; then the Callable builds an IN list sized
    // to ids and deletes inside a transaction.
    return CompletableFromCallable(DeleteContactsByIdsCallable(this, ids))
  }

  public override fun clearContacts(): CompletableFromCallable {
    // Deferred like deleteContacts; the status-4 delete runs at subscription.
    return CompletableFromCallable(ClearContactsCallable(this))
  }

  /**
   * Uses the same shared statement as clearContacts but binds stored status 0 and executes right
   * away on the calling thread.
   */
  public override fun deleteAllContacts() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteContacts.acquire()
    var _argIndex: Int = 1
    // stored ContactSyncStatus value
    _stmt.bindLong(_argIndex, 0L)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteContacts.release(_stmt)
    }
  }

  public override fun deleteSyncStatuses(ids: List<String>): CompletableFromCallable {
    // Deferred until subscription; removes sync rows by contact_id and leaves the contacts in
    // place.
    return CompletableFromCallable(DeleteSyncStatusesByIdsCallable(this, ids))
  }

  public override fun clearSyncStatuses(): CompletableFromCallable {
    // Deferred delete of the sync rows with stored status 4.
    return CompletableFromCallable(ClearSyncStatusesCallable(this))
  }

  /**
   * Synchronous counterpart of clearSyncStatuses that binds stored status 0 instead.
   */
  public override fun deleteAllSyncStatuses() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteSyncStatuses.acquire()
    var _argIndex: Int = 1
    // stored ContactSyncStatus value
    _stmt.bindLong(_argIndex, 0L)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteSyncStatuses.release(_stmt)
    }
  }

  /**
   * Runs the inherited replaceAll inside one transaction, so all of its writes either commit
   * together or roll back if it throws.
   */
  public override fun replaceAll(contacts: List<ContactConfBridgeEntity>, syncStatuses:
      List<ContactConfBridgeEntity.Sync>) {
    __db.beginTransaction()
    try {
      super@ContactConfBridgeDao_Impl.replaceAll(contacts, syncStatuses)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction using INSERT OR REPLACE, so a row that conflicts
   * with an existing one replaces it.
   */
  public override fun insertContacts(contacts: List<ContactConfBridgeEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfContactConfBridgeEntity.insert(contacts)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Wraps the inherited insertAll in a single transaction, as replaceAll does.
   */
  public override fun insertAll(contacts: List<ContactConfBridgeEntity>, syncStatuses:
      List<ContactConfBridgeEntity.Sync>) {
    __db.beginTransaction()
    try {
      super@ContactConfBridgeDao_Impl.insertAll(contacts, syncStatuses)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Updates the row whose id equals normalizedNumbers.id; if no id matches, nothing changes and no
   * error is raised.
   */
  public override fun updateNormalizedNumber(normalizedNumbers: ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfNormalizedNumberWithoutCountryCode.handle(normalizedNumbers)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the inherited normalizeNumbers, which is handed the parser, inside one transaction so a
   * failure partway leaves no partial updates.
   */
  public override fun normalizeNumbers(parser: IPhoneParser) {
    __db.beginTransaction()
    try {
      super@ContactConfBridgeDao_Impl.normalizeNumbers(parser)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deferred INSERT OR REPLACE of sync rows, run when the returned Completable is subscribed.
   */
  public override fun upsertContacts(syncStatuses: List<ContactConfBridgeEntity.Sync>): CompletableFromCallable {
    return CompletableFromCallable(UpsertContactsCallable(this, syncStatuses))
  }

  /**
   * Synchronous form of the same sync-row insert.
   */
  public override fun insertSyncStatuses(statuses: List<ContactConfBridgeEntity.Sync>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfSync.insert(statuses)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Appends to each list in _map, which is keyed by contact id, the contacts_favorites rows
   * carrying that contact_id. Every caller here creates an empty list per key beforehand and calls
   * this inside its own open transaction. This method only appends and never adds keys, so those
   * callers can rely on each key having a list afterwards.
   */
  fun __fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(_map: ArrayMap<String, ArrayList<ContactFavoritesEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    // An empty key set means no query runs at all.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // A map with more than 999 keys is handed to recursiveFetchArrayMap, which calls back into
    // this method with smaller maps. This keeps each IN list within SQLite's limit on bound
    // parameters.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) {
        __fetchRelationshipcontactsFavoritesAsnetWhitelabelSipDataDatasourceDbNewcontactsPpnsfavoritesContactFavoritesEntity(it)
      }
      return
    }
    // For keys {"a","b"} the SQL is "... WHERE `contact_id` IN (?,?)", with "a" bound at 1 and "b"
    // at 2.
    val _sb: java.lang.StringBuilder = StringBuilder("SELECT `contact_id`,`contact_type`,`sync_status` FROM `contacts_favorites` WHERE `contact_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "contact_id")
      // If the cursor lacks a contact_id column, nothing is added and the method returns; the
      // finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indices follow the SELECT order: contact_id, contact_type, sync_status.
      val _cursorIndexOfContactId: Int = 0
      val _cursorIndexOfContactType: Int = 1
      val _cursorIndexOfSyncStatus: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<ContactFavoritesEntity>? = _map[_tmpKey]
        // Rows whose contact_id is not a key in the map are skipped.
        if (_tmpRelation != null) {
          val _item_1: ContactFavoritesEntity
          val _tmpContactId: String
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId)
          val _tmpContactType: String
          _tmpContactType = _cursor.getString(_cursorIndexOfContactType)
          val _tmpSyncStatus: SyncStatus
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfSyncStatus)
          // sync_status is stored as an Int and mapped back to SyncStatus through its converter.
          _tmpSyncStatus = SyncStatus.Converter.fromValue(_tmp)
          _item_1 = ContactFavoritesEntity(_tmpContactId, _tmpContactType, _tmpSyncStatus)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
