/*
 * Cursor readers that return a default value or null instead of throwing when the cursor is closed
 * or has no rows, the column index is out of range, or the read fails. Name-based readers resolve
 * the index with getColumnIndex and then use the same range checks as the index-based ones.
 */
@file:JvmName("DbExtensions")

package net.evvotec.sip.utils.extensions

import android.database.Cursor

fun getIntSafe(cursor: Cursor, column: Int?, defaultValue: Int): Int {
    return try {
        // Example: an unknown column name resolves to -1, so the range check returns defaultValue
        // without reading.
        if (column != null && column >= 0 && column < cursor.columnCount) cursor.getInt(column) else defaultValue
    } catch (exc: Exception) {
        // Read failures fall back to the default value
        defaultValue
    }
}

fun getIntByName(cursor: Cursor, column: String?, defaultValue: Int): Int {
    return if (isCursorEmpty(cursor, column)) defaultValue else getIntSafe(
        cursor,
        cursor.getColumnIndex(column),
        defaultValue
    )
}

fun getLongByName(cursor: Cursor, column: String?, defaultValue: Long): Long {
    if (isCursorEmpty(cursor, column)) {
        return defaultValue
    }
    val index = cursor.getColumnIndex(column)
    try {
        if (index >= 0 && index < cursor.columnCount) {
            return cursor.getLong(index)
        }
    } catch (exc: Exception) {
        // Read failures fall back to the default value
    }
    return defaultValue
}

fun getStringByName(cursor: Cursor, columnName: String?): String? {
    if (isCursorEmpty(cursor, columnName)) {
        return null
    }
    val index = cursor.getColumnIndex(columnName)
    return getStringSafe(cursor, index)
}

fun getStringSafe(cursor: Cursor, column: Int?): String? {
    try {
        // A SQL NULL cell returns null before getString is called.
        if (column != null && column >= 0 && column < cursor.columnCount && !cursor.isNull(column)) {
            return cursor.getString(column)
        }
    } catch (exc: Exception) {
        // Read failures fall back to null
    }
    return null
}

/**
 * Only the closed state and row count are checked, so columnName never affects the result, and a
 * cursor with rows counts as non-empty even when not positioned on a row.
 */
fun isCursorEmpty(cursor: Cursor, columnName: String?): Boolean {
    return cursor.isClosed || cursor.count <= 0
}

/**
 * Identity mapping that returns the field name unchanged, null included.
 */
val defaultConverter = { fieldName: String? -> fieldName }
