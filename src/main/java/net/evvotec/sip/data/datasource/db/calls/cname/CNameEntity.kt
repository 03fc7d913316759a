package net.evvotec.sip.data.datasource.db.calls.cname

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by raw_numbers, so each original number maps to one display name.
 */
@Entity(
    primaryKeys = ["raw_numbers"],
    tableName = "C_NAMES"
)
data class CNameEntity(
    @ColumnInfo(name = "raw_numbers")
    val numberOriginal: String,
    @ColumnInfo(name = "display_name")
    val displayName: String,
    @ColumnInfo(name = "international_number")
    val numberInternational: String
)
