/*
 * Contract for mobile contacts sync state: the enabled flag, SyncStatus, whether sync is allowed
 * or required, and two reset operations.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.contact.mobile.SyncStatus

interface IMobileContactsSyncDetailsStorage {
    fun isSyncEnabled(): Boolean
    fun resetSyncSettings()
    fun setSyncEnabled(enabled: Boolean)
    fun resetSyncDetails()
    fun setSyncStatus(status: SyncStatus)
    fun isContactsSyncAllowed(): Boolean
    fun setContactsSyncAllowed()
    fun isSyncRequired(): Boolean
    fun getSyncStatus(): SyncStatus
}
