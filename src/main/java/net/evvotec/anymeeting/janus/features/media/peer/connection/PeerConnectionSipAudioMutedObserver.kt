/*
 * Applies remote audio mute changes to the current peer's remote SDP, after logging each change.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class PeerConnectionSipAudioMutedObserver(
    private val peerConnectionSip: PeerConnectionSip,
) : suspend (Boolean) -> Unit {

    override suspend operator fun invoke(audioMuted: Boolean) {
        peerConnectionSip.logger.d("audioMuted: $audioMuted")

        // If there is no peer, only the log happens; muted true passes false for audio.
        peerConnectionSip.peer.value?.setRemoteSdp(
            "audio",
            !audioMuted
        )
    }
}
