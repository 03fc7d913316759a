/*
 * Identifies a chunk boundary by a uid paired with a Direction.
 */
package net.evvotec.sip.domain.model.messaging

data class ChunkBoundary(
    val uid: String,
    val missedHistoryDirection: Direction
)
