/*
 * Removes the sync rows of the given contact ids. It builds a `contact_id IN (...)` filter with
 * one placeholder per id and runs the delete in one transaction.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteSyncByIdsCallable(
    private val dao: ContactPersonalDao_Impl,
    private val ids: List<String>,
) : Callable<Void?> {

    override fun call(): Void? {
        val stringBuilder = StringBuilder("DELETE FROM contacts_personal_sync WHERE contact_id IN (")
        val _inputSize: Int = ids.count()
        // Two ids give `IN (?,?)`. With no ids the list is `IN ()`, which SQLite accepts and which
        // deletes nothing.
        appendPlaceholders(stringBuilder, _inputSize)
        stringBuilder.append(")")
        val _sql: String = stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = dao.__db.compileStatement(_sql)
        // Each id is bound as a string at index 1, 2, … in list order, matching the generated
        // placeholders.
        var _argIndex: Int = 1
        for (_item: String in ids) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
        return null
    }
}
