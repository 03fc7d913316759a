/*
 * Outgoing screen share contract on top of the media connections manager: startCapture takes
 * projection data, stopCapture ends capture, and captureFrames is a flow with an unspecified
 * element type.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.MediaProjectionData
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IScreenshareOutManager : IMediaConnectionsManager {

    val captureFrames: Flow<*>

    fun startCapture(data: MediaProjectionData)
    fun stopCapture()
}
