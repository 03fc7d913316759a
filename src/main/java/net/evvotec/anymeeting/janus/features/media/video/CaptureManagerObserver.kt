/*
 * Decides from four manager flows (SIP state, selected camera, E2EE state and preview flag)
 * whether media should be published, and keeps the shared `publisherConnection` in line with that
 * decision. `mapPublisherEnabled` turns each combined emission into true, false or null, and null
 * emissions are dropped. For true, an existing publisher is kept, or a new
 * `PeerConnectionPublisher` is built from the manager's factory, mic state and camera config. For
 * false, the slot is cleared. Writes go through compare-and-set, so a concurrent change makes the
 * step re-read and rebuild.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationPublisherConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal class CaptureManagerObserver(
    private val manager: VideoOutManager,
    private val captureFlow: Flow<String?>,
) {
    /**
     * Returns a flow that does nothing until it is collected. After that, an emission from any of
     * the four sources recomputes the decision, and the capturer passed here is handed to every
     * publisher this flow builds.
     */
    operator fun invoke(capturer: IVideoCaptureManager) =
        combine(
            manager.sipState,
            captureFlow,
            manager.e2eeState,
            manager.previewEnabled,
            ::mapPublisherEnabled
        )
            .mapNotNull { it }
            .onEach { shouldAcquireMedia ->
                // Keeps a running publisher while enabled, creates one if there is none, drops it when disabled.
                do {
                    // If another writer replaces the slot between this read and the compareAndSet
                    // below, the loop repeats with the fresh value, so the decision is applied to
                    // the current state.
                    val old = manager.publisherConnection.value
                    val newConnection = if (shouldAcquireMedia && old != null) {
                        old
                    } else if (shouldAcquireMedia) {
                        val micMute = manager.micMute
                        val capturerConfig = manager.cameraConfig
                        with(manager.rtcConnectionFactory) {
                            val configuration = ConfigurationPublisherConnection(
                                createPluginData(),
                                peerFactory.getAttendantInfo(),
                                null
                            )
                            // With a connected peer factory, the publisher follows mute changes
                            // live, mapping true to MUTED and false to ENABLED. Otherwise it gets
                            // a single DISABLED status.
                            val audioStatusFlow = if (peerFactory.isConnected) {
                                micMute.map { muted -> if (muted) AudioStatus.MUTED else AudioStatus.ENABLED }
                            } else {
                                flowOf(AudioStatus.DISABLED)
                            }
                            // The publisher is only created and stored here; nothing in this flow
                            // starts it.
                            PeerConnectionPublisher(
                                socketConnection,
                                peerFactory,
                                configuration,
                                audioStatusFlow,
                                capturerConfig,
                                capturer
                            )
                        }
                    } else {
                        null
                    }
                } while (!manager.publisherConnection.compareAndSet(
                        expect = old,
                        update = newConnection
                    )
                )
            }

    // null means "no change": the SIP state is neither disposed nor active yet.
    private fun mapPublisherEnabled(
        sipState: RtcPeerState,
        cameraId: String?,
        e2eeState: E2eeState,
        previewEnabled: Boolean
    ): Boolean? =
        if (sipState != RtcPeerState.DISPOSED && !e2eeState.hasOnlySalt() && !previewEnabled) {
            // Worked cases: an active SIP state with no camera and no salt gives false, and with a
            // camera id it gives true. A SIP state that is neither disposed nor active gives null.
            // DISPOSED, a salt-only E2EE state or preview mode gives false.
            if (sipState.isActive()) cameraId != null || e2eeState.salt != null else null
        } else {
            false
        }
}
