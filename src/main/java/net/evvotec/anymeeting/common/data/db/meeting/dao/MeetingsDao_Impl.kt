/*
 * Stores MeetingEntity objects as rows of a SQLite `meetings` table and reads them back, for the
 * MeetingsDao contract. The writes use an insert adapter, a delete adapter and three shared
 * prepared statements, all built once in init. Each write runs in its own transaction inside
 * CoroutinesRoom.execute, so callers suspend rather than block. The reads bind their arguments to
 * a pooled RoomSQLiteQuery, walk the cursor, find columns by name and rebuild entities, turning
 * stored 0/1 integers back into booleans. Statements go back to their pools and cursors are closed
 * in finally blocks, so both are freed even when a query or write throws.
 */
package net.evvotec.anymeeting.common.data.db.meeting.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import net.evvotec.anymeeting.common.data.db.meeting.entity.MeetingEntity

/**
 * Takes the RoomDatabase that every query and write in this class runs against. It keeps no other
 * state besides the statement objects built in init, so one instance can serve any number of
 * suspending callers.
 */
public class MeetingsDao_Impl(
  __db: RoomDatabase,
) : MeetingsDao {
  /**
   * The only database handle used here. Transactions begin and end on it, and the adapters and
   * shared statements compile their SQL against it.
   */
  private val __db: RoomDatabase

  /**
   * Reusable INSERT OR REPLACE writer, shared by every insertAll call.
   */
  private val __insertionAdapterOfMeetingEntity: EntityInsertionAdapter<MeetingEntity>

  /**
   * Reusable writer that deletes the row whose external_id matches the entity passed in; none of
   * the entity's other fields are used.
   */
  private val __deletionAdapterOfMeetingEntity: EntityDeletionOrUpdateAdapter<MeetingEntity>

  /**
   * A shared UPDATE statement. acquire hands out a compiled statement and release must return it,
   * which setIsStarted does in a finally block.
   */
  private val __preparedStmtOfSetIsStarted: SharedSQLiteStatement

  /**
   * A shared DELETE statement for a start_time window. The `_1` suffix keeps it apart from the
   * entity-based delete overload.
   */
  private val __preparedStmtOfDelete_1: SharedSQLiteStatement

  /**
   * A shared statement that empties the table; it has no arguments to bind.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    this.__db = __db
    // The SQL column list and the bind indexes below must stay in the same order. Index 1 is
    // external_id, index 8 is is_organiser and index 16 is is_started, and shifting one field
    // without the other writes values into the wrong columns.
    __insertionAdapterOfMeetingEntity = object : EntityInsertionAdapter<MeetingEntity>(__db) {
      public override fun createQuery(): String {
        // With OR REPLACE, SQLite deletes any existing row that would break a uniqueness
        // constraint before it inserts, so a repeated insert overwrites the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `meetings` (`external_id`,`meeting_code`,`start_time`,`end_time`,`shortcut`,`meeting_url`,`organizer_name`,`is_organiser`,`title`,`meeting_password`,`duration`,`is_phone_call`,`external_email`,`external_meeting_type`,`attendees`,`is_started`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      // Nullable string fields get bindNull so the column stores SQL NULL. The Long fields
      // start_time, end_time and duration are bound directly.
      public override fun bind(statement: SupportSQLiteStatement, entity: MeetingEntity) {
        if (entity.externalId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.externalId)
        }
        if (entity.meetingCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.meetingCode)
        }
        statement.bindLong(3, entity.startTime)
        statement.bindLong(4, entity.endTime)
        if (entity.shortcut == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.shortcut)
        }
        if (entity.meetingUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.meetingUrl)
        }
        if (entity.organizerName == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.organizerName)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read paths turn
        // any non-zero value back into true.
        val _tmp: Int = if (entity.isOrganiser) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        if (entity.title == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.title)
        }
        if (entity.meetingPassword == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.meetingPassword)
        }
        statement.bindLong(11, entity.duration)
        val _tmp_1: Int = if (entity.isPhoneCall) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        if (entity.externalEmail == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.externalEmail)
        }
        if (entity.externalMeetingType == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.externalMeetingType)
        }
        if (entity.attendees == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, entity.attendees)
        }
        val _tmp_2: Int = if (entity.isStarted) 1 else 0
        statement.bindLong(16, _tmp_2.toLong())
      }
    }
    // Only the entity's key reaches the SQL. Two entities with the same external_id delete the
    // same row, whatever their other fields hold.
    __deletionAdapterOfMeetingEntity = object : EntityDeletionOrUpdateAdapter<MeetingEntity>(__db) {
      public override fun createQuery(): String {
        return "DELETE FROM `meetings` WHERE `external_id` = ?"
      }

      // If externalId is null it is bound as NULL, and `external_id = NULL` matches no row in SQL,
      // so nothing is deleted.
      public override fun bind(statement: SupportSQLiteStatement, entity: MeetingEntity) {
        if (entity.externalId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.externalId)
        }
      }
    }
    // Changes every row that has the given meeting_code, not just one. A code that matches nothing
    // changes no rows and raises no error.
    __preparedStmtOfSetIsStarted = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE meetings SET is_started = ? WHERE meeting_code = ?"
        return _query
      }
    }
    // Both comparisons are on start_time, so end_time plays no part in choosing which rows are
    // deleted.
    __preparedStmtOfDelete_1 = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM meetings WHERE start_time < ? AND start_time > ?"
        return _query
      }
    }
    // Has no WHERE clause: it removes every row but leaves the table and its schema in place.
    __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM meetings"
        return _query
      }
    }
  }

  /**
   * The whole collection goes into one transaction, so a failure partway through rolls back the
   * rows already written in this call. An empty collection commits a transaction that changes
   * nothing.
   */
  public override suspend fun insertAll(meetings: Collection<MeetingEntity>): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call(): Unit {
        // beginTransaction is paired with endTransaction in the finally block. The changes are
        // kept only if setTransactionSuccessful was reached first, so an exception thrown by
        // insert rolls everything back.
        __db.beginTransaction()
        try {
          __insertionAdapterOfMeetingEntity.insert(meetings)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          // Always runs, even after an exception. Skipping it would leave the transaction open on
          // this connection.
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes by external_id only, through the deletion adapter, inside its own transaction.
   */
  public override suspend fun delete(meeting: MeetingEntity): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call(): Unit {
        __db.beginTransaction()
        try {
          // handle binds the key and runs the DELETE. Zero matching rows is not an error.
          __deletionAdapterOfMeetingEntity.handle(meeting)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Sets is_started to 1 or 0 for every meeting with this code. For example, setIsStarted("abc",
   * true) binds 1 to index 1 and "abc" to index 2.
   */
  public override suspend fun setIsStarted(code: String, isStarted: Boolean): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call(): Unit {
        // The statement is taken before the try that releases it, so binding happens while this
        // call holds it exclusively.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetIsStarted.acquire()
        val _tmp: Int = if (isStarted) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        if (code == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, code)
        }
        // The outer try returns the statement to the shared slot. The inner try ends the
        // transaction, so a failed update is rolled back before the statement is released.
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return Unit
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Without this release, later calls could not reuse the compiled statement.
          __preparedStmtOfSetIsStarted.release(_stmt)
        }
      }
    })
  }

  /**
   * Removes meetings that start strictly between the two bounds. With startTime=100 and
   * endTime=200, rows starting at 150 are deleted, while rows starting at exactly 100 or 200 are
   * kept. If startTime is greater than or equal to endTime, no row can match.
   */
  public override suspend fun delete(startTime: Long, endTime: Long): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call(): Unit {
        // The binding order here follows the placeholder order in the SQL, not the order of the
        // parameters.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete_1.acquire()
        // The query takes the upper bound first, then the lower bound
        _stmt.bindLong(1, endTime)
        _stmt.bindLong(2, startTime)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return Unit
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDelete_1.release(_stmt)
        }
      }
    })
  }

  /**
   * Runs the table-wide DELETE inside a transaction, with the same acquire, run and release
   * pattern as the other shared statements.
   */
  public override suspend fun deleteAll(): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return Unit
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt)
        }
      }
    })
  }

  /**
   * Looks up one meeting by meeting_code. It returns null when no row matches. When several rows
   * share the code, only the first row the cursor yields is returned, and with no ORDER BY, SQLite
   * decides which one that is.
   */
  public override suspend fun queryByCode(code: String): MeetingEntity? {
    val _sql: String = "SELECT * FROM meetings WHERE meeting_code = ?"
    // Takes a query object from a pool, sized for one argument. It goes back to the pool through
    // release in the finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (code == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, code)
    }
    // Handing this signal to execute lets a cancelled coroutine cancel the running SQLite query as
    // well.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MeetingEntity?> {
      public override fun call(): MeetingEntity? {
        // false is passed to execute because this read needs no transaction. The cursor is read
        // fully inside call, so it never leaves this method.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are found by name because SELECT * fixes no column order. A column missing
          // from the table makes getColumnIndexOrThrow throw instead of reading the wrong data.
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "external_id")
          val _cursorIndexOfMeetingCode: Int = getColumnIndexOrThrow(_cursor, "meeting_code")
          val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_cursor, "start_time")
          val _cursorIndexOfEndTime: Int = getColumnIndexOrThrow(_cursor, "end_time")
          val _cursorIndexOfShortcut: Int = getColumnIndexOrThrow(_cursor, "shortcut")
          val _cursorIndexOfMeetingUrl: Int = getColumnIndexOrThrow(_cursor, "meeting_url")
          val _cursorIndexOfOrganizerName: Int = getColumnIndexOrThrow(_cursor, "organizer_name")
          val _cursorIndexOfIsOrganiser: Int = getColumnIndexOrThrow(_cursor, "is_organiser")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfMeetingPassword: Int = getColumnIndexOrThrow(_cursor, "meeting_password")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfIsPhoneCall: Int = getColumnIndexOrThrow(_cursor, "is_phone_call")
          val _cursorIndexOfExternalEmail: Int = getColumnIndexOrThrow(_cursor, "external_email")
          val _cursorIndexOfExternalMeetingType: Int = getColumnIndexOrThrow(_cursor, "external_meeting_type")
          val _cursorIndexOfAttendees: Int = getColumnIndexOrThrow(_cursor, "attendees")
          val _cursorIndexOfIsStarted: Int = getColumnIndexOrThrow(_cursor, "is_started")
          // moveToFirst returns false on an empty result, which gives null. Otherwise only the
          // first row is turned into an entity.
          val _result: MeetingEntity?
          if (_cursor.moveToFirst()) {
            val _tmpExternalId: String?
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
            }
            val _tmpMeetingCode: String?
            if (_cursor.isNull(_cursorIndexOfMeetingCode)) {
              _tmpMeetingCode = null
            } else {
              _tmpMeetingCode = _cursor.getString(_cursorIndexOfMeetingCode)
            }
            val _tmpStartTime: Long = _cursor.getLong(_cursorIndexOfStartTime)
            val _tmpEndTime: Long = _cursor.getLong(_cursorIndexOfEndTime)
            val _tmpShortcut: String?
            if (_cursor.isNull(_cursorIndexOfShortcut)) {
              _tmpShortcut = null
            } else {
              _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut)
            }
            val _tmpMeetingUrl: String?
            if (_cursor.isNull(_cursorIndexOfMeetingUrl)) {
              _tmpMeetingUrl = null
            } else {
              _tmpMeetingUrl = _cursor.getString(_cursorIndexOfMeetingUrl)
            }
            val _tmpOrganizerName: String?
            if (_cursor.isNull(_cursorIndexOfOrganizerName)) {
              _tmpOrganizerName = null
            } else {
              _tmpOrganizerName = _cursor.getString(_cursorIndexOfOrganizerName)
            }
            val _tmpIsOrganiser: Boolean
            // Any non-zero integer reads as true. A stored 2 would come back as true, and 0 comes
            // back as false.
            val _tmp: Int = _cursor.getInt(_cursorIndexOfIsOrganiser)
            _tmpIsOrganiser = _tmp != 0
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpMeetingPassword: String?
            if (_cursor.isNull(_cursorIndexOfMeetingPassword)) {
              _tmpMeetingPassword = null
            } else {
              _tmpMeetingPassword = _cursor.getString(_cursorIndexOfMeetingPassword)
            }
            val _tmpDuration: Long = _cursor.getLong(_cursorIndexOfDuration)
            val _tmpIsPhoneCall: Boolean
            val _tmp_1: Int = _cursor.getInt(_cursorIndexOfIsPhoneCall)
            _tmpIsPhoneCall = _tmp_1 != 0
            val _tmpExternalEmail: String?
            if (_cursor.isNull(_cursorIndexOfExternalEmail)) {
              _tmpExternalEmail = null
            } else {
              _tmpExternalEmail = _cursor.getString(_cursorIndexOfExternalEmail)
            }
            val _tmpExternalMeetingType: String?
            if (_cursor.isNull(_cursorIndexOfExternalMeetingType)) {
              _tmpExternalMeetingType = null
            } else {
              _tmpExternalMeetingType = _cursor.getString(_cursorIndexOfExternalMeetingType)
            }
            val _tmpAttendees: String?
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmpAttendees = null
            } else {
              _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees)
            }
            val _tmpIsStarted: Boolean
            val _tmp_2: Int = _cursor.getInt(_cursorIndexOfIsStarted)
            _tmpIsStarted = _tmp_2 != 0
            // The constructor needs external_id, meeting_url and title as non-null values. If one
            // of those columns holds NULL, the !! throws a NullPointerException and the whole
            // query fails.
            _result = MeetingEntity(_tmpExternalId!!, _tmpMeetingCode, _tmpStartTime, _tmpEndTime,
                _tmpShortcut, _tmpMeetingUrl!!, _tmpOrganizerName, _tmpIsOrganiser, _tmpTitle!!,
                _tmpMeetingPassword, _tmpDuration, _tmpIsPhoneCall, _tmpExternalEmail,
                _tmpExternalMeetingType, _tmpAttendees, _tmpIsStarted)
          } else {
            _result = null
          }
          // The return happens inside try, so the finally block still closes the cursor and
          // releases the statement before the value reaches the caller.
          return _result
        } finally {
          // The cursor is closed before the query goes back to its pool. Once released, the pooled
          // query may be reused by another call.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every meeting that overlaps the window from dateFrom to dateTo. A meeting qualifies
   * when it starts before dateTo and ends after dateFrom. With dateFrom=100 and dateTo=200, a
   * meeting from 150 to 250 and one from 50 to 120 both qualify. A meeting starting at exactly
   * 200, or ending at exactly 100, does not.
   */
  public override suspend fun queryByDate(dateFrom: Long, dateTo: Long): List<MeetingEntity> {
    // Both comparisons are strict. A meeting that only touches the window at one end is left out.
    val _sql: String = "SELECT * FROM meetings WHERE start_time < ? AND end_time > ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // dateTo is bound to the first placeholder (start_time < ?) and dateFrom to the second
    // (end_time > ?). Swapping them would return meetings that overlap no window at all.
    _statement.bindLong(_argIndex, dateTo)
    _argIndex = 2
    _statement.bindLong(_argIndex, dateFrom)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MeetingEntity>>
        {
      public override fun call(): List<MeetingEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "external_id")
          val _cursorIndexOfMeetingCode: Int = getColumnIndexOrThrow(_cursor, "meeting_code")
          val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_cursor, "start_time")
          val _cursorIndexOfEndTime: Int = getColumnIndexOrThrow(_cursor, "end_time")
          val _cursorIndexOfShortcut: Int = getColumnIndexOrThrow(_cursor, "shortcut")
          val _cursorIndexOfMeetingUrl: Int = getColumnIndexOrThrow(_cursor, "meeting_url")
          val _cursorIndexOfOrganizerName: Int = getColumnIndexOrThrow(_cursor, "organizer_name")
          val _cursorIndexOfIsOrganiser: Int = getColumnIndexOrThrow(_cursor, "is_organiser")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfMeetingPassword: Int = getColumnIndexOrThrow(_cursor, "meeting_password")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfIsPhoneCall: Int = getColumnIndexOrThrow(_cursor, "is_phone_call")
          val _cursorIndexOfExternalEmail: Int = getColumnIndexOrThrow(_cursor, "external_email")
          val _cursorIndexOfExternalMeetingType: Int = getColumnIndexOrThrow(_cursor, "external_meeting_type")
          val _cursorIndexOfAttendees: Int = getColumnIndexOrThrow(_cursor, "attendees")
          val _cursorIndexOfIsStarted: Int = getColumnIndexOrThrow(_cursor, "is_started")
          // The list is presized to the cursor's row count, so adding the rows never has to grow
          // it. An empty result gives an empty list, not null.
          val _result: MutableList<MeetingEntity> = ArrayList<MeetingEntity>(_cursor.count)
          // moveToNext starts before the first row, so the loop visits each row exactly once, in
          // whatever order SQLite returns them.
          while (_cursor.moveToNext()) {
            val _item: MeetingEntity
            val _tmpExternalId: String?
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
            }
            val _tmpMeetingCode: String?
            if (_cursor.isNull(_cursorIndexOfMeetingCode)) {
              _tmpMeetingCode = null
            } else {
              _tmpMeetingCode = _cursor.getString(_cursorIndexOfMeetingCode)
            }
            val _tmpStartTime: Long
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime)
            val _tmpShortcut: String?
            if (_cursor.isNull(_cursorIndexOfShortcut)) {
              _tmpShortcut = null
            } else {
              _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut)
            }
            val _tmpMeetingUrl: String?
            if (_cursor.isNull(_cursorIndexOfMeetingUrl)) {
              _tmpMeetingUrl = null
            } else {
              _tmpMeetingUrl = _cursor.getString(_cursorIndexOfMeetingUrl)
            }
            val _tmpOrganizerName: String?
            if (_cursor.isNull(_cursorIndexOfOrganizerName)) {
              _tmpOrganizerName = null
            } else {
              _tmpOrganizerName = _cursor.getString(_cursorIndexOfOrganizerName)
            }
            val _tmpIsOrganiser: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsOrganiser)
            _tmpIsOrganiser = _tmp != 0
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpMeetingPassword: String?
            if (_cursor.isNull(_cursorIndexOfMeetingPassword)) {
              _tmpMeetingPassword = null
            } else {
              _tmpMeetingPassword = _cursor.getString(_cursorIndexOfMeetingPassword)
            }
            val _tmpDuration: Long
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
            val _tmpIsPhoneCall: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneCall)
            _tmpIsPhoneCall = _tmp_1 != 0
            val _tmpExternalEmail: String?
            if (_cursor.isNull(_cursorIndexOfExternalEmail)) {
              _tmpExternalEmail = null
            } else {
              _tmpExternalEmail = _cursor.getString(_cursorIndexOfExternalEmail)
            }
            val _tmpExternalMeetingType: String?
            if (_cursor.isNull(_cursorIndexOfExternalMeetingType)) {
              _tmpExternalMeetingType = null
            } else {
              _tmpExternalMeetingType = _cursor.getString(_cursorIndexOfExternalMeetingType)
            }
            val _tmpAttendees: String?
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmpAttendees = null
            } else {
              _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees)
            }
            val _tmpIsStarted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsStarted)
            _tmpIsStarted = _tmp_2 != 0
            // As in the single-row lookups, a NULL in external_id, meeting_url or title makes the
            // !! throw, and no partial list is returned.
            _item = MeetingEntity(_tmpExternalId!!, _tmpMeetingCode, _tmpStartTime, _tmpEndTime,
                _tmpShortcut, _tmpMeetingUrl!!, _tmpOrganizerName, _tmpIsOrganiser, _tmpTitle!!,
                _tmpMeetingPassword, _tmpDuration, _tmpIsPhoneCall, _tmpExternalEmail,
                _tmpExternalMeetingType, _tmpAttendees, _tmpIsStarted)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one meeting by external_id. It returns null when nothing matches, and uses only the
   * first row if more than one does.
   */
  public override suspend fun queryExternalId(externalId: String): MeetingEntity? {
    val _sql: String = "SELECT * FROM meetings WHERE external_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (externalId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, externalId)
    }
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // Runs as a cancellable read, not in a transaction, just like queryByCode. The two methods
    // differ only in the WHERE column.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MeetingEntity?> {
      public override fun call(): MeetingEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "external_id")
          val _cursorIndexOfMeetingCode: Int = getColumnIndexOrThrow(_cursor, "meeting_code")
          val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_cursor, "start_time")
          val _cursorIndexOfEndTime: Int = getColumnIndexOrThrow(_cursor, "end_time")
          val _cursorIndexOfShortcut: Int = getColumnIndexOrThrow(_cursor, "shortcut")
          val _cursorIndexOfMeetingUrl: Int = getColumnIndexOrThrow(_cursor, "meeting_url")
          val _cursorIndexOfOrganizerName: Int = getColumnIndexOrThrow(_cursor, "organizer_name")
          val _cursorIndexOfIsOrganiser: Int = getColumnIndexOrThrow(_cursor, "is_organiser")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfMeetingPassword: Int = getColumnIndexOrThrow(_cursor, "meeting_password")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfIsPhoneCall: Int = getColumnIndexOrThrow(_cursor, "is_phone_call")
          val _cursorIndexOfExternalEmail: Int = getColumnIndexOrThrow(_cursor, "external_email")
          val _cursorIndexOfExternalMeetingType: Int = getColumnIndexOrThrow(_cursor, "external_meeting_type")
          val _cursorIndexOfAttendees: Int = getColumnIndexOrThrow(_cursor, "attendees")
          val _cursorIndexOfIsStarted: Int = getColumnIndexOrThrow(_cursor, "is_started")
          val _result: MeetingEntity?
          if (_cursor.moveToFirst()) {
            val _tmpExternalId: String?
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
            }
            val _tmpMeetingCode: String?
            if (_cursor.isNull(_cursorIndexOfMeetingCode)) {
              _tmpMeetingCode = null
            } else {
              _tmpMeetingCode = _cursor.getString(_cursorIndexOfMeetingCode)
            }
            val _tmpStartTime: Long = _cursor.getLong(_cursorIndexOfStartTime)
            val _tmpEndTime: Long = _cursor.getLong(_cursorIndexOfEndTime)
            val _tmpShortcut: String?
            if (_cursor.isNull(_cursorIndexOfShortcut)) {
              _tmpShortcut = null
            } else {
              _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut)
            }
            val _tmpMeetingUrl: String?
            if (_cursor.isNull(_cursorIndexOfMeetingUrl)) {
              _tmpMeetingUrl = null
            } else {
              _tmpMeetingUrl = _cursor.getString(_cursorIndexOfMeetingUrl)
            }
            val _tmpOrganizerName: String?
            if (_cursor.isNull(_cursorIndexOfOrganizerName)) {
              _tmpOrganizerName = null
            } else {
              _tmpOrganizerName = _cursor.getString(_cursorIndexOfOrganizerName)
            }
            val _tmpIsOrganiser: Boolean
            val _tmp: Int = _cursor.getInt(_cursorIndexOfIsOrganiser)
            _tmpIsOrganiser = _tmp != 0
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpMeetingPassword: String?
            if (_cursor.isNull(_cursorIndexOfMeetingPassword)) {
              _tmpMeetingPassword = null
            } else {
              _tmpMeetingPassword = _cursor.getString(_cursorIndexOfMeetingPassword)
            }
            val _tmpDuration: Long = _cursor.getLong(_cursorIndexOfDuration)
            val _tmpIsPhoneCall: Boolean
            val _tmp_1: Int = _cursor.getInt(_cursorIndexOfIsPhoneCall)
            _tmpIsPhoneCall = _tmp_1 != 0
            val _tmpExternalEmail: String?
            if (_cursor.isNull(_cursorIndexOfExternalEmail)) {
              _tmpExternalEmail = null
            } else {
              _tmpExternalEmail = _cursor.getString(_cursorIndexOfExternalEmail)
            }
            val _tmpExternalMeetingType: String?
            if (_cursor.isNull(_cursorIndexOfExternalMeetingType)) {
              _tmpExternalMeetingType = null
            } else {
              _tmpExternalMeetingType = _cursor.getString(_cursorIndexOfExternalMeetingType)
            }
            val _tmpAttendees: String?
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _tmpAttendees = null
            } else {
              _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees)
            }
            val _tmpIsStarted: Boolean
            val _tmp_2: Int = _cursor.getInt(_cursorIndexOfIsStarted)
            _tmpIsStarted = _tmp_2 != 0
            // The values are passed in the constructor's parameter order, which is the same order
            // as the insert adapter's bind indexes 1 to 16.
            _result = MeetingEntity(_tmpExternalId!!, _tmpMeetingCode, _tmpStartTime, _tmpEndTime,
                _tmpShortcut, _tmpMeetingUrl!!, _tmpOrganizerName, _tmpIsOrganiser, _tmpTitle!!,
                _tmpMeetingPassword, _tmpDuration, _tmpIsPhoneCall, _tmpExternalEmail,
                _tmpExternalMeetingType, _tmpAttendees, _tmpIsStarted)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns an empty list because every column maps directly to a String, Long or Boolean, so no
   * type converter classes have to be supplied.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
