/*
 * Sync states for contacts, each tied to a fixed integer that Converter.toValue returns.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.common

enum class ContactSyncStatus(val value: Int) {
    SYNCED(0),
    NEW_NOT_SYNCED(1),
    UPDATED_NOT_SYNCED(2),
    REMOVED_NOT_SYNCED(3),
    FAILED_NOT_SYNCED(4);

    class Converter {
        companion object {
            @JvmStatic
            fun toValue(status: ContactSyncStatus): Int = status.value
        }
    }

    companion object {
        /**
         * FAILED_NOT_SYNCED is left out, so only the three pending states count as unsynced.
         */
        val unsyncedStatuses = listOf(NEW_NOT_SYNCED, UPDATED_NOT_SYNCED, REMOVED_NOT_SYNCED)
    }
}
