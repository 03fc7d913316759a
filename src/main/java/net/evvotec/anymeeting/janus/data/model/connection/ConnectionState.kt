/*
 * Connection lifecycle states. isDisconnectedOrIdle is true only for DISCONNECTED and IDLE, never
 * for ERROR.
 */
package net.evvotec.anymeeting.janus.data.model.connection

enum class ConnectionState {
    IDLE,
    RECONNECTING,
    STARTING,
    STARTED,
    DISCONNECTED,
    ERROR;

    fun isDisconnectedOrIdle(): Boolean =
        this in arrayOf(DISCONNECTED, IDLE)
}
