/*
 * Defines the Room row for one favorite contact; contactId is the primary key, so each contact is
 * stored at most once and a REPLACE insert overwrites it.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

typealias ContactId = String

@Entity
@TypeConverters
@StabilityInferred(parameters = 0)
data class ContactFavoritesEntity(
    @PrimaryKey
    @ColumnInfo(name = "contactId")
    val contactId: ContactId,

    @ColumnInfo(name = "contactType")
    val contactType: String,

    @ColumnInfo(name = "status")
    val status: SyncStatus
)
