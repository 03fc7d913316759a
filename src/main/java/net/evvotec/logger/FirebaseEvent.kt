/*
 * Three event name strings for meeting connect, reconnect and stats.
 */
package net.evvotec.logger

object FirebaseEvent {
    const val MEETING_CONNECT = "meeting_connect"
    const val MEETING_RECONNECT = "meeting_reconnect"
    const val MEETING_STATS = "meeting_stats"
}
