/*
 * Connection state of a peer; helper methods group the seven states.
 */
package net.evvotec.anymeeting.janus.data.model.peer

enum class RtcPeerState {
    CONNECTING,
    SWITCHING,
    CONNECTED,
    RECONNECTED,
    DISCONNECTED,
    DISPOSED,
    ERROR;

    fun isConnected(): Boolean = this == CONNECTED || this == RECONNECTED
    fun isConnecting(): Boolean = this == CONNECTING || this == SWITCHING
    /**
     * Inactive only for DISCONNECTED, DISPOSED and ERROR.
     */
    fun isActive(): Boolean = isConnected() || isConnecting()
}
