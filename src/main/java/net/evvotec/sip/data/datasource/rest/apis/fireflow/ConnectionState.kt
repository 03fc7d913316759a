/*
 * Lists the six states a FireFlow connection can be in.
 */
package net.evvotec.sip.data.datasource.rest.apis.fireflow

enum class ConnectionState {
    IDLE, RECONNECTING, STARTING, STARTED, DISCONNECTED, ERROR
}
