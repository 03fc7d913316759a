package net.evvotec.sip.data.datasource.db.calls.cname

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by number_original, so each original number maps to one display name.
 */
@Entity(
    primaryKeys = ["number_original"],
    tableName = "caller_name"
)
data class CNameEntity(
    @ColumnInfo(name = "number_original")
    val numberOriginal: String,
    @ColumnInfo(name = "display_name")
    val displayName: String,
    @ColumnInfo(name = "number_international")
    val numberInternational: String
)
