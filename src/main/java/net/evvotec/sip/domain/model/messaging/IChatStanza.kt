/*
 * Contract for chat items that have an id and a timestamp, can be serialized, and compare against
 * each other. `compareByTimestamp` swaps the receiver and the argument so that ordering is
 * descending.
 */
package net.evvotec.sip.domain.model.messaging

import java.io.Serializable

sealed interface IChatStanza : Comparable<IChatStanza>, Serializable {
    val timestamp: Long
    val id: String

    // Newer stanzas come first
    fun compareByTimestamp(other: IChatStanza): Int =
        other.timestamp.compareTo(timestamp)
}
