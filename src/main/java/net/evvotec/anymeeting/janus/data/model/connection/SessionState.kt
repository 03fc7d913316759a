/*
 * Session states: disconnected, started, or started again after a restart.
 */
package net.evvotec.anymeeting.janus.data.model.connection

enum class SessionState {
    DISCONNECTED,
    STARTED,
    RESTARTED
}
