package net.evvotec.sip.data.model.contact.mobile

/**
 * Counts of one contacts sync run: rows added, updated and deleted. The counters are mutable so a
 * run can tally into one instance as its batches finish.
 */
data class SyncStat(
    @JvmField var added: Int = 0,
    @JvmField var updated: Int = 0,
    @JvmField var deleted: Int = 0
)
