/*
 * Frees one of a VideoPublishProcessor's GL-backed resources, chosen by mode: its frame buffer,
 * its filter or its segmenter. It is a Runnable that the processor posts to its handler. Each
 * branch detaches the resource from the processor before freeing it, so a repeated run finds null
 * and does nothing. The GLES20 delete calls act on whatever GL context is current on the thread
 * running the task.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter

import android.opengl.GLES20

/**
 * @param processor [VideoPublishProcessor] to execute actions
 * @param mode can be only from constants
 */
class VideoPublishCleanupTask constructor(
    private val processor: VideoPublishProcessor,
    private val mode: Int
) : Runnable {
    companion object {
        /**
         * Any other mode matches no branch, and run then does nothing.
         */
        const val K_CLEANUP_FRAME_BUFFER = 2
        const val K_CLEANUP_FILTER = 1
        const val K_CLEANUP_SEGMENTER = 0
    }

    override fun run() {
        when (mode) {
            K_CLEANUP_FRAME_BUFFER -> {
                val frameBuffer = processor.frameBuffer
                if (frameBuffer != null) {
                    // The buffer is detached first so the processor no longer hands out a buffer
                    // whose GL names are being deleted.
                    processor.frameBuffer = null
                    GLES20.glDeleteTextures(1, intArrayOf(frameBuffer.textureId), 0)
                    // Zeroing the ids and size marks the object as empty; GL ignores name 0 if it
                    // is ever deleted again.
                    frameBuffer.textureId = 0
                    GLES20.glDeleteFramebuffers(1, intArrayOf(frameBuffer.framebufferId), 0)
                    frameBuffer.framebufferId = 0
                    frameBuffer.width = 0
                    frameBuffer.height = 0
                }
            }

            K_CLEANUP_FILTER -> {
                val filter = processor.filter
                if (filter != null) {
                    processor.filter = null
                    filter.release()
                }
            }

            K_CLEANUP_SEGMENTER -> {
                val segmenter = processor.segmenter
                if (segmenter != null) {
                    processor.segmenter = null

                    // The interpreter may already be null; it is closed before the segmenter's own
                    // frame buffer and drawer are released.
                    segmenter.interpreter?.close()
                    segmenter.interpreter = null

                    // These are single-element arrays because the GLES20 delete calls take an
                    // array plus an offset.
                    val tex = intArrayOf(0)
                    val buf = intArrayOf(0)

                    val frameBuffer = segmenter.frameBuffer
                    tex[0] = frameBuffer.textureId
                    GLES20.glDeleteTextures(1, tex, 0)
                    frameBuffer.textureId = 0

                    buf[0] = frameBuffer.framebufferId
                    GLES20.glDeleteFramebuffers(1, buf, 0)
                    frameBuffer.framebufferId = 0

                    frameBuffer.width = 0
                    frameBuffer.height = 0

                    segmenter.rectDrawer.release()
                }
            }
        }
    }
}
