/*
 * Sets the audio status of each subscriber whose current connection config has FILESHARE content
 * to MUTED or UNMUTED, according to the flag, and leaves subscribers with any other content type
 * unchanged.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

class AudioStateUpdater {

    suspend operator fun invoke(
        subscribers: List<PeerConnectionSubscriber>,
        muted: Boolean
    ) {
        subscribers.filter { it.connectionConfig.value.contentType == ContentType.FILESHARE }
            .forEach {
                it.audioStatus.value = if (muted) AudioStatus.MUTED else AudioStatus.UNMUTED
            }
    }
}
