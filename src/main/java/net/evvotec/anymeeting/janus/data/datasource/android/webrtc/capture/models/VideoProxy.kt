/*
 * Forwards every frame it receives to each sink currently in its set, so it acts as one sink that
 * fans out to many.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models

import am.webrtc.VideoFrame
import am.webrtc.VideoSink

import java.util.concurrent.CopyOnWriteArraySet

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoProxy

class VideoProxy : VideoSink, IVideoProxy {

    /**
     * Copy-on-write iteration works on a snapshot, so sinks can be added or removed during onFrame
     * without throwing.
     */
    val sinks = CopyOnWriteArraySet<VideoSink>()

    override fun onFrame(frame: VideoFrame) {
        sinks.forEach { it.onFrame(frame) }
    }
}
