/*
 * Turns a publisher-connected flag into a new PeerConnectionSip built from the manager's factories
 * and publisher settings, or into null when the flag is false. Each true value builds a separate
 * connection, and this class neither starts nor disconnects it.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSipConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSip

internal class ObservePublisherFreeswitchConnection3(
    private val manager: ScreenShareOutManager
) {
    // Creates a video-only SIP connection while the publisher is connected
    suspend operator fun invoke(
        state: Boolean
    ) = if (state) {
        val factory = manager.rtcConnectionFactory
        val sipFactory = factory.peerFactory
        // Plugin data is created afresh for each connection, attendant and SIP info are read from
        // the peer factory at call time, and enabled is fixed to true.
        val sipConfig = ConfigurationSipConnection(
            pluginData = factory.createPluginData(),
            sipFactory.getAttendantInfo(),
            sipFactory.getSipInfo(),
            enabled = true
        )
        // Audio is given as a one-value DISABLED flow and the next flag as a one-value true flow,
        // so neither input changes later.
        PeerConnectionSip(
            factory.socketConnection,
            sipFactory,
            sipConfig,
            flowOf(AudioStatus.DISABLED),
            flowOf(true),
            manager.publisherConfig,
            manager.sendVideoToFs,
            manager.publisherFlow
        )
    } else {
        null
    }
}
