/*
 * Describes one primary-number row: contact id, type key, number and sync status. The aliases are
 * plain String and SyncStatus, so any String is accepted for type and number.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo

typealias PPNsType = String
typealias PPNsNumber = String
typealias PPNsStatus = SyncStatus

@StabilityInferred(parameters = 0)
data class ContactPPNsEntity(
    @ColumnInfo(name = "contactId") val contactId: ContactId,
    @ColumnInfo(name = "type") val type: PPNsType,
    @ColumnInfo(name = "number") val number: PPNsNumber,
    @ColumnInfo(name = "status") val status: PPNsStatus
)
