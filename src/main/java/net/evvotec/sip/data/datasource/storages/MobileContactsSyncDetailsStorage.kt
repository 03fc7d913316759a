/*
 * Keeps the mobile contacts sync switch, the permission flag and the sync status in preferences,
 * with the status also held in memory. One long encodes the status: below zero means disabled, a
 * Status ordinal means that state, and larger values are the last sync time of a finished sync.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus.Status

class MobileContactsSyncDetailsStorage(
    private val sharedPrefs: ISharedPrefs
) : IMobileContactsSyncDetailsStorage {

    /**
     * -1 means nothing is cached, and getSyncStatus then reads preferences on each call.
     */
    private var cachedSyncState = -1L

    override fun isSyncEnabled(): Boolean = sharedPrefs.isMobileContactsSourceMarked()

    override fun setSyncEnabled(syncEnabled: Boolean) {
        sharedPrefs.setMobileContactsSourceMarked(syncEnabled)
    }

    override fun isSyncRequired(): Boolean = !sharedPrefs.isMobileContactsSynced()

    override fun isContactsSyncAllowed(): Boolean = sharedPrefs.isMobileSyncAnnounced()

    override fun setContactsSyncAllowed() = sharedPrefs.setMobileSyncAnnounced()

    override fun getSyncStatus(): SyncStatus {
        val status = if (cachedSyncState == -1L) {
            when (sharedPrefs.getMobileContactsSyncStatus().toInt()) {
                // A stored 3 is replaced by -1 here, so it reads as DISABLED.
                3 -> cachedSyncState
                else -> sharedPrefs.getMobileContactsSyncStatus()
            }
        } else {
            cachedSyncState
        }

        // Values beyond the enum range hold the time of the last sync
        return when {
            status < 0 -> SyncStatus(Status.DISABLED, null)
            status >= Status.values().size -> SyncStatus(Status.SYNCED, status)
            else -> SyncStatus(Status.values()[status.toInt()], null)
        }
    }

    override fun setSyncStatus(syncStatus: SyncStatus) {
        val status = syncStatus.status
        val lastSyncTime = syncStatus.lastSyncTimestamp
        if (status != Status.SYNCED || lastSyncTime == null) {
            cachedSyncState = status.ordinal.toLong()
            // IN_PROGRESS stays in memory only, so after a restart the previously stored status is
            // reported.
            if (status != Status.IN_PROGRESS) sharedPrefs.setMobileContactsSyncStatus(cachedSyncState)
        } else {
            // A SYNCED status with a timestamp stores the timestamp itself; any value at or above
            // the Status count reads back as SYNCED with that time.
            cachedSyncState = lastSyncTime
            sharedPrefs.setMobileContactsSyncStatus(cachedSyncState)
        }
    }

    override fun resetSyncDetails() {
        cachedSyncState = -1L
        sharedPrefs.setMobileContactsSyncStatus(-1L)
    }

    override fun resetSyncSettings() {
        sharedPrefs.setMobileContactsSourceMarked(false)
    }
}
