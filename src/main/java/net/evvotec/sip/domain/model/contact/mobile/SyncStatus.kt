/*
 * Pairs a Status with a nullable timestamp; toString prints both, and a missing timestamp prints
 * as null.
 */
package net.evvotec.sip.domain.model.contact.mobile

class SyncStatus(val status: Status, val lastSyncTimestamp: Long?) {

    override fun toString(): String {
        return "status:$status, lastSyncTimestamp:$lastSyncTimestamp"
    }

    enum class Status {
        DISABLED, SYNCED, NOT_SYNCED, IN_PROGRESS, FAILED
    }
}
