/*
 * Builds WebRTC peer connections from one socket connection and one peer factory. It keeps both
 * public so pools such as SubscriberConnectionsPool can build subscribers from them directly. Two
 * nested flows adapt a Boolean mute stream into AudioStatus values, and createPublisherConnection
 * assembles a screen-share publisher whose audio is fixed as disabled.
 */
package net.evvotec.anymeeting.janus.features.media.peer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationPublisherConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

class RtcConnectionFactory(
    val socketConnection: SocketConnection,
    val peerFactory: IRtcPeerFactory
) {
    /**
     * Returns a new PluginData on every call, with opaqueId taken from the factory's stunUrl and
     * sessionId from its userId.
     */
    fun createPluginData() = PluginData(
        opaqueId = peerFactory.stunUrl,
        sessionId = peerFactory.userId,
    )

    /**
     * Maps each upstream Boolean to an AudioStatus as it arrives, and completion and errors pass
     * straight through from the upstream.
     */
    class VideoStatusFlow(private val upstream: Flow<Boolean>) : Flow<AudioStatus> {
        override suspend fun collect(collector: FlowCollector<AudioStatus>) {
            upstream.collect(Collector(collector))
        }

        private class Collector(private val collector: FlowCollector<AudioStatus>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // For example, an upstream sequence of true then false emits MUTED then UNMUTED.
                val audioStatus = when (value) {
                    true -> AudioStatus.MUTED
                    else -> AudioStatus.UNMUTED
                }
                collector.emit(audioStatus)
            }
        }
    }

    /**
     * Uses the same mapping as VideoStatusFlow, but its upstream is a StateFlow, so collection
     * never completes by itself and starts with the current value.
     */
    class SipStatusFlow(private val upstream: MutableStateFlow<Boolean>) :
        Flow<AudioStatus> {
        override suspend fun collect(collector: FlowCollector<AudioStatus>) {
            upstream.collect(Collector(collector))
        }

        private class Collector(private val collector: FlowCollector<AudioStatus>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                val audioStatus = when (value) {
                    true -> AudioStatus.MUTED
                    else -> AudioStatus.UNMUTED
                }
                collector.emit(audioStatus)
            }
        }
    }

    /**
     * Audio status is a single DISABLED emission, and the content type is always SCREENSHARE
     * whatever capturer config is passed.
     */
    fun createPublisherConnection(capturerConfig: Flow<CapturerConfig?>, captureManager: IVideoCaptureManager): PeerConnectionPublisher =
        PeerConnectionPublisher(
            socketConnection = socketConnection,
            rtcPeerFactory = peerFactory,
            configuration = ConfigurationPublisherConnection(
                pluginData = createPluginData(),
                attendantInfo = peerFactory.getAttendantInfo(),
                contentType = ContentType.SCREENSHARE
            ),
            audioStatusFlow = flowOf(AudioStatus.DISABLED),
            capturerConfig = capturerConfig,
            captureManager = captureManager,
        )
}
