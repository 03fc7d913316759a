package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

/**
 * Statuses used for favorites synchronization.
 */
enum class SyncStatus(val value: Int) {
    /**
     * Contact is synchronized.
     */
    SYNCED(0),

    /**
     * Contact was added and is not synchronized yet.
     */
    ADDED_NOT_SYNCED(1),

    /**
     * Contact was removed and is not synchronized yet.
     */
    REMOVED_NOT_SYNCED(2);

    class Converter {
        companion object {
            @JvmStatic
            fun toValue(status: SyncStatus): Int = status.value
            /**
             * Scans all statuses on each call; an unknown value such as 3 throws
             * NoSuchElementException instead of returning null.
             */
            @JvmStatic
            fun fromValue(value: Int): SyncStatus = values().first { it.value == value }
        }
    }

    companion object {
        val unsyncedStatuses = listOf(ADDED_NOT_SYNCED, REMOVED_NOT_SYNCED)
        /**
         * Same lookup and failure as Converter.fromValue.
         */
        fun fromValue(value: Int): SyncStatus = values().first { it.value == value }
    }
}
