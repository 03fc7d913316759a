/*
 * Pool of subscriber connections matched by their current configuration. obtain puts a connection
 * in the active list, and release moves it to the idle list for later reuse. Both methods lock on
 * the pool instance.
 */
package net.evvotec.anymeeting.janus.features.media.peer

import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

class SubscriberConnectionsPool(val rtcConnectionFactory: RtcConnectionFactory) :
    ConnectionsPool<PeerConnectionSubscriber>() {

    // Reuses an active connection with the same config, else takes an idle one or creates a new one.
    fun obtain(config: ConfigurationSubscriberConnection): PeerConnectionSubscriber {
        // Only an idle or newly built connection is added to the active list, while a matching
        // active one is returned as is. The config is written after the lock is released.
        return synchronized(this) {
            // Matching uses equals on the config held in each connection's state flow.
            val foundActive = activeConnections.find { it.connectionConfig.value == config }
            foundActive
                ?: (idleConnections.firstOrNull()?.also { idleConnections.remove(it) }
                    ?: PeerConnectionSubscriber(
                        socketConnection = rtcConnectionFactory.socketConnection,
                        rtcPeerFactory = rtcConnectionFactory.peerFactory,
                        attendantInfo = rtcConnectionFactory.peerFactory.getAttendantInfo(),
                        pluginData = rtcConnectionFactory.createPluginData(),
                        initialConfig = config
                    ))
                        .also { activeConnections.add(it) }
        }.apply { connectionConfig.value = config }
    }

    fun release(config: ConfigurationSubscriberConnection) {
        synchronized(this) {
            // If no active connection has an equal config, nothing happens, and the idle list is
            // left untouched.
            val conn = activeConnections.find { it.connectionConfig.value == config } ?: return
            if (activeConnections.remove(conn)) {
                idleConnections.add(conn)
            }
        }
    }
}
