/*
 * Implements the blocked-number DAO on Room with hand-built statements wrapped in RxJava types.
 * Writes go through the insertion, deletion or shared DELETE statement inside inTransaction, each
 * as a Completable that does its work only on subscription. Reads acquire a RoomSQLiteQuery, bind
 * the number and pass a cursor-reading lambda to RxRoom. readEntity turns one row into an entity,
 * mapping scope and type back from text with the same converter, and findOne reads only the first
 * matching row.
 */
package net.evvotec.sip.data.datasource.db.blocked

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * BlockedPhoneNumbersDao on the schema that BlockedPhoneNumbersDatabase_Impl creates: the table
 * blocked_numbers with the columns phone_number (key), scope and type. Scope and type are stored
 * through BlockedPhoneNumberScopeAndTypeConverter.
 */
class BlockedPhoneNumbersDao_Impl(
    private val __db: RoomDatabase
) : BlockedPhoneNumbersDao {

    /**
     * One converter serves both directions, so stored strings round-trip through the same mapping.
     */
    private val __converter = BlockedPhoneNumberScopeAndTypeConverter()

    /**
     * OR IGNORE means that inserting a number already present leaves the stored row, with its old
     * scope and type, unchanged and raises no error.
     */
    private val __insertionAdapter = object : EntityInsertionAdapter<BlockedPhoneNumberDbEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `blocked_numbers` (`phone_number`,`scope`,`type`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BlockedPhoneNumberDbEntity) {
            statement.bindString(1, entity.phoneNumber)
            // A null converted value is bound as SQL NULL rather than as text.
            bindNullable(statement, 2, __converter.scopeToString(entity.scope))
            bindNullable(statement, 3, __converter.typeToString(entity.type))
        }
    }

    /**
     * Deletes by key only; the scope and type of the passed entity play no part.
     */
    private val __deletionAdapter = object : EntityDeletionOrUpdateAdapter<BlockedPhoneNumberDbEntity>(__db) {
        override fun createQuery(): String = "DELETE FROM `blocked_numbers` WHERE `phone_number` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: BlockedPhoneNumberDbEntity) {
            statement.bindString(1, entity.phoneNumber)
        }
    }

    /**
     * A shared statement, compiled once and reused across deleteAll calls.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM blocked_numbers"
    }

    /**
     * fromCallable defers the insert until subscription; if the insert throws, the Completable
     * fails and the transaction is not marked successful.
     */
    override fun insert(number: BlockedPhoneNumberDbEntity): Completable = Completable.fromCallable {
        inTransaction { __insertionAdapter.insert(number) }
    }

    override fun insertAll(numbers: Collection<BlockedPhoneNumberDbEntity>): Completable = Completable.fromCallable {
        inTransaction { __insertionAdapter.insert(numbers) }
    }

    override fun getAll(): Single<List<BlockedPhoneNumberDbEntity>> {
        // Acquired when getAll is called rather than when the Single is subscribed; it is released
        // in finally once the read finishes.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM blocked_numbers", 0)
        return RxRoom.createSingle {
            val cursor = query(__db, statement, false, null)
            try {
                // Presized to the cursor's row count.
                val result = ArrayList<BlockedPhoneNumberDbEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(readEntity(cursor))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    override fun exists(phoneNumber: String): Single<Boolean> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS(SELECT * FROM blocked_numbers WHERE phone_number=?)", 1
        )
        // The number is bound once, at call time, not per subscription.
        statement.bindString(1, phoneNumber)
        return RxRoom.createSingle {
            val cursor = query(__db, statement, false, null)
            try {
                // EXISTS always yields one row holding 0 or 1.
                cursor.moveToFirst() && !cursor.isNull(0) && cursor.getInt(0) != 0
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * With no row the callable yields null, which RxRoom turns into EmptyResultSetException.
     */
    override fun getByPhoneNumber(phoneNumber: String): Single<BlockedPhoneNumberDbEntity> {
        val statement = selectByPhoneNumber(phoneNumber)
        return RxRoom.createSingle<BlockedPhoneNumberDbEntity> {
            try {
                findOne(statement)
            } finally {
                statement.release()
            }
        }
    }

    /**
     * Emits the row on subscription and again whenever blocked_numbers changes; nothing while the
     * number is absent. The query is kept for every re-run.
     */
    override fun observeByPhoneNumber(phoneNumber: String): Observable<BlockedPhoneNumberDbEntity> {
        val statement = selectByPhoneNumber(phoneNumber)
        // false is RxRoom's inTransaction flag, so each run of the query happens outside a
        // transaction; only changes to blocked_numbers trigger a re-run.
        return RxRoom.createObservable<BlockedPhoneNumberDbEntity>(__db, false, arrayOf("blocked_numbers")) {
            findOne(statement)
        }
    }

    override fun delete(number: BlockedPhoneNumberDbEntity): Completable = Completable.fromCallable {
        inTransaction { __deletionAdapter.handle(number) }
    }

    override fun deleteAll(): Completable = Completable.fromCallable {
        // Acquired inside the callable, so each subscription takes the statement and returns it in
        // finally, even when the delete fails.
        val statement = __preparedStmtOfDeleteAll.acquire()
        try {
            inTransaction { statement.executeUpdateDelete() }
        } finally {
            __preparedStmtOfDeleteAll.release(statement)
        }
    }

    /**
     * Used by getByPhoneNumber and observeByPhoneNumber; the caller owns the release of the
     * returned query.
     */
    private fun selectByPhoneNumber(phoneNumber: String): RoomSQLiteQuery {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM blocked_numbers WHERE phone_number=?", 1)
        statement.bindString(1, phoneNumber)
        return statement
    }

    private fun findOne(statement: RoomSQLiteQuery): BlockedPhoneNumberDbEntity? {
        val cursor = query(__db, statement, false, null)
        try {
            // Only the first row is read; phone_number is the key, so at most one row can match.
            return if (cursor.moveToFirst()) readEntity(cursor) else null
        } finally {
            cursor.close()
        }
    }

    /**
     * Columns are looked up by name, so their order in SELECT * does not matter; a missing column
     * makes getColumnIndexOrThrow throw.
     */
    private fun readEntity(cursor: Cursor): BlockedPhoneNumberDbEntity {
        val phoneNumberIndex = getColumnIndexOrThrow(cursor, "phone_number")
        val scopeIndex = getColumnIndexOrThrow(cursor, "scope")
        val typeIndex = getColumnIndexOrThrow(cursor, "type")
        return BlockedPhoneNumberDbEntity(
            phoneNumber = cursor.getString(phoneNumberIndex),
            scope = __converter.scopeFromString(if (cursor.isNull(scopeIndex)) null else cursor.getString(scopeIndex)),
            type = __converter.typeFromString(if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex)),
        )
    }

    /**
     * Commits only when block returns. An exception skips setTransactionSuccessful, so
     * endTransaction rolls the work back and the exception propagates to the Completable.
     */
    private fun <T> inTransaction(block: () -> T): T {
        __db.beginTransaction()
        try {
            val result = block()
            __db.setTransactionSuccessful()
            return result
        } finally {
            __db.endTransaction()
        }
    }

    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }
}
