/*
 * Pairs a video proxy with the captured frame width, height and capturer state.
 */
package net.evvotec.anymeeting.janus.data.model.peer

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoProxy

class VideoCaptureInfo(
    val videoSync: IVideoProxy,
    val width: Int,
    val height: Int,
    val state: CapturerState
)
