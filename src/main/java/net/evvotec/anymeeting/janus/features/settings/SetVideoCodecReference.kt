/*
 * Forwards the chosen video codec to the injected IRtcPeerFactory's setVideoCodec and adds no
 * logic of its own.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType

internal class SetVideoCodecReference(
    private val receiver: IRtcPeerFactory,
) {
    suspend operator fun invoke(videoCodec: VideoCodecType) {
        receiver.setVideoCodec(videoCodec)
    }
}
