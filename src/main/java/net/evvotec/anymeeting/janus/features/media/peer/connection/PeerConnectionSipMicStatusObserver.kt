/*
 * Pushes microphone status changes into the current peer's local SDP audio setting, logging each
 * one first.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus

internal class PeerConnectionSipMicStatusObserver(
    private val peerConnectionSip: PeerConnectionSip,
) : suspend (AudioStatus) -> Unit {

    override suspend operator fun invoke(micStatus: AudioStatus) {
        peerConnectionSip.logger.d("micStatus: $micStatus")

        // Skipped while no peer exists; only the status's isEnabled flag is passed on.
        peerConnectionSip.peer.value?.setLocalSdp(
            "audio",
            micStatus.isEnabled()
        )
    }
}
