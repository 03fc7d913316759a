/*
 * Logs each microphone status change and updates the audio part of the publisher's local SDP.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus

internal class PublisherAudioStatusObserver(
    private val publisher: PeerConnectionPublisher
) : suspend (AudioStatus) -> Unit {

    override suspend fun invoke(status: AudioStatus) {
        publisher.logger.d("micStatus: $status")
        // Skipped when no peer exists yet; the flag passed is whether the status is unmuted.
        publisher.peer.value?.setLocalSdp("audio", status.isUnmuted())
    }
}
