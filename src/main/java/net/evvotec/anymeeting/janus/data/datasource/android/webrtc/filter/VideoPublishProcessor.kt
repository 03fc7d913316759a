/*
 * Sits between a video capturer and its sink. With no filter chosen, frames pass straight through;
 * otherwise each frame is segmented into a mask and run through the current GL texture filter.
 * Filter and segmenter are installed, and all three GL resources are freed, by tasks posted to
 * handler, while capture callbacks read the fields directly. replaceFilter builds a filter from
 * filterSettings, and onCapturerStarted calls it.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter

import am.webrtc.VideoFrame
import am.webrtc.VideoProcessor
import am.webrtc.VideoSink

import android.content.Context
import android.os.Handler

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.GlBackgroundFilter
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.GlBlurFilter
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.ITextureFilter
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl.GlTextureFrameBufferImpl
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation.PortraitNetWorker
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.logger.LoggerFactory

class VideoPublishProcessor(
    private val context: Context
) : VideoProcessor {
    companion object {

    }
    private val logger = LoggerFactory.createLogger("VideoPublishProcessor", "Outgoing video")
    private var sink: VideoSink? = null

    internal var capturing = false
    /**
     * When this is set, the next onCapturerStopped keeps the frame buffer and then clears the
     * flag.
     */
    internal var stopPending = false
    /**
     * When handler is null, nothing is posted: no segmenter or filter is installed and no cleanup
     * runs.
     */
    var handler: Handler? = null

    internal var filterSettings: VideoFilter = VideoFilter(FilterType.NONE, null)
    var filter: ITextureFilter? = null

    var frameBuffer: GlTextureFrameBufferImpl? = null

    var segmenter: PortraitNetWorker? = null
    internal var segmentationEnabled = false

    override fun setSink(sink: VideoSink?) {
        this.sink = sink
    }

    override fun onCapturerStarted(success: Boolean) {
        this.capturing = true
        // The worker is built on the calling thread but assigned on the handler thread; a failed
        // build logs the error and posts null.
        if (segmenter == null) {
            val worker = try {
                PortraitNetWorker(context)
            } catch (t: Throwable) {
                logger.e("Failed to init PortraitNetWorker", t)
                null
            }

            handler?.post { segmenter = worker }
        }
        replaceFilter()
    }

    override fun onCapturerStopped() {
        this.capturing = false
        // Handler posts run in order, so these cleanups also free a filter or segmenter installed
        // by an earlier pending post.
        handler?.post(VideoPublishCleanupTask(this, VideoPublishCleanupTask.K_CLEANUP_FILTER))
        handler?.post(VideoPublishCleanupTask(this, VideoPublishCleanupTask.K_CLEANUP_SEGMENTER))
        if (!stopPending) {
            handler?.post(VideoPublishCleanupTask(this, VideoPublishCleanupTask.K_CLEANUP_FRAME_BUFFER))
        }
        stopPending = false
    }

    override fun onFrameCaptured(frame: VideoFrame) {
        when {
            // NONE skips segmentation and filtering, even if a filter object is still installed.
            filterSettings.type == FilterType.NONE -> {
                sink?.onFrame(frame)
            }

            else -> {
                // The mask is null when there is no segmenter, and the filter receives it as is.
                val mask = segmenter?.segment(frame)
                val outputFrame = filter?.applyFilter(frame, mask, handler)
                // No frame reaches the sink while filter is null or returns null, for example
                // before the posted filter assignment runs.
                if (outputFrame != null) {
                    sink?.onFrame(outputFrame)
                    // A new frame produced by the filter is released once the sink has it; the
                    // input frame is not released here.
                    if (outputFrame != frame) outputFrame.release()
                }
            }
        }
    }

    internal fun replaceFilter() {
        // The frame buffer is created once and shared by every filter built here.
        val frameBuffer = frameBuffer ?: GlTextureFrameBufferImpl().also { this.frameBuffer = it }
        var newFilter: ITextureFilter? = null
        // A rebuild happens only when the installed filter's type differs from filterSettings;
        // with no filter installed the test is always true.
        if (filter?.type != filterSettings) {
            when (filterSettings.type) {
                FilterType.BLUR -> {
                    newFilter = GlBlurFilter(context, frameBuffer)
                }
                FilterType.BACKGROUND,
                FilterType.BACKGROUND_CUSTOM -> {
                    newFilter = GlBackgroundFilter(context, filterSettings, segmentationEnabled, frameBuffer)
                }
                else -> Unit
            }
            // For NONE, newFilter is null, so this post just releases and removes the current
            // filter on the handler thread.
            handler?.post {
                filter?.release()
                filter = newFilter
            }
        }
    }
}
