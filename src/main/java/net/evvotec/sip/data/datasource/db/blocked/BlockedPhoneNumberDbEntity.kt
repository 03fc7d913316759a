/*
 * Room table row for one blocked number, keyed by its phone number, with nullable scope and type.
 */
package net.evvotec.sip.data.datasource.db.blocked

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BlockedPhoneNumbers")
data class BlockedPhoneNumberDbEntity(
    @PrimaryKey val phoneNumber: String,
    val scope: BlockedPhoneNumberScopeEntity?,
    val type: BlockedPhoneNumberTypeEntity?,
)
