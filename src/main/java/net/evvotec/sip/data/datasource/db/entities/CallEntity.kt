/*
 * Room row for the calls table, holding one call record per string id, with text fields and an
 * integer type.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "calls",
    indices = [
        Index("id", unique = true)
    ]
)
/**
 * Only id and type are non-null; every other column may be null.
 */
data class CallEntity(
    @PrimaryKey
    val id: String,
    val time: String?,
    val duration: String?,
    val type: Int,
    val contactId: String?,
    val contactName: String?,
    val phone: String?,
    val reason: String?,
    val callType: String?,
    val callIdentity: String?,
    val hgName: String?,
    val hgStatus: String?,
    val hgAnsweredBy: String?,
    val hgClientName: String?,
    val hgAnsweredAccountId: String?
)
