/*
 * Room entity for the contact_current_user table, with one row per user id, stored in the id
 * column as the primary key.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@StabilityInferred(parameters = 0)
@Entity(tableName = "contact_current_user")
data class ContactCurrentUserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val userId: String
)
