/*
 * Holds a marked flag and a synced flag; the empty companion allows companion extensions.
 */
package net.evvotec.sip.domain.model.messaging

data class MarkAsUnreadSign(
    val isMarked: Boolean,
    val isSynced: Boolean
) {
    companion object
}
