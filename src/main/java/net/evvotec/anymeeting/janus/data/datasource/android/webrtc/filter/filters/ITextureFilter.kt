/*
 * Defines the contract for GL filters: applyFilter turns a frame, an optional segmentation result
 * and a GL handler into a new frame or null, type names the filter, and release frees its
 * resources.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters

import am.webrtc.VideoFrame

import android.os.Handler

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation.SegmentationResult
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter

interface ITextureFilter {

    val type: VideoFilter

    fun applyFilter(
        frame: VideoFrame,
        segmentation: SegmentationResult?,
        glHandler: Handler?,
    ): VideoFrame?

    fun release()
}
