/*
 * Names the softphone connection's states: disconnected, connected or error.
 */
package net.evvotec.sip.domain.model.softphone

enum class ConnectionState {
    DISCONNECTED,
    CONNECTED,
    ERROR
}
