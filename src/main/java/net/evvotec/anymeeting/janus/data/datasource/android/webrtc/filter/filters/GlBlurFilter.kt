/*
 * Blurs the segmentation bitmap with a RenderScript intrinsic blur, then draws the camera frame
 * over it through the segmentation mask into a shared GL frame buffer. applyFilter needs a
 * non-empty mask and a GL handler. It reuses its RenderScript allocations while the bitmap's byte
 * count stays the same, blurs the bitmap in place, and then has the mask drawer load the mask and
 * the blurred bitmap and draw the frame. The result is returned as a new RGB texture frame.
 * release tears down the GL, RenderScript and converter resources.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters

import actions.ActionRunnable

import am.webrtc.RendererCommon
import am.webrtc.TextureBufferImpl
import am.webrtc.VideoFrame
import am.webrtc.YuvConverter

import android.content.Context
import android.graphics.Matrix
import android.opengl.GLES20
import android.os.Handler
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Size

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl.GlTextureFrameBufferImpl
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl.GlTextureMaskDrawer
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation.SegmentationResult
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter

class GlBlurFilter(
    context: Context,
    private val frameBuffer: GlTextureFrameBufferImpl
) : ITextureFilter {

    /**
     * A RenderScript context is created once per filter and destroyed in release.
     */
    private val renderScript = RenderScript.create(context)
    /**
     * The radius of 12 is inside the (0, 25] range that ScriptIntrinsicBlur accepts.
     */
    private val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        .apply { setRadius(12f) }
    private val maskDrawer = GlTextureMaskDrawer()
    private val yuvConverter = YuvConverter()

    /**
     * Both allocations are sized to the segmentation bitmap and rebuilt whenever its byte count
     * changes.
     */
    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null

    private var frameMatrix: FloatArray? = null

    private var lastSize = Size(-1, -1)

    /**
     * A new value is built on every read: a blur filter with no resource.
     */
    override val type: VideoFilter
        get() = VideoFilter(FilterType.BLUR, null)

    override fun applyFilter(
        frame: VideoFrame,
        segmentation: SegmentationResult?,
        glHandler: Handler?
    ): VideoFrame? {
        // Blurring needs both the mask and the segmentation bitmap, so without them, or without a
        // GL handler, no frame is produced.
        if (segmentation == null || segmentation.mask.isEmpty() || glHandler == null) return null

        val frameTextureBuffer = frame.buffer as? VideoFrame.TextureBuffer

        if (frameTextureBuffer != null &&
            (frame.rotatedWidth != lastSize.width || frame.rotatedHeight != lastSize.height)
        ) {
            frameTextureBuffer.transformMatrix.preRotate(frame.rotation.toFloat(), 0.5f, 0.5f)
            frameMatrix =
                RendererCommon.convertMatrixFromAndroidGraphicsMatrix(frameTextureBuffer.transformMatrix)
        }

        val background = segmentation.bitmap
        // On the first call inputAllocation is null, so the check fails and both allocations are
        // created. createFromBitmap fills the input from the bitmap. A later 256x144 ARGB_8888
        // bitmap (147456 bytes) with the same count only copies new pixels in.
        if (inputAllocation?.bytesSize != background.byteCount) {
            inputAllocation?.destroy()
            outputAllocation?.destroy()

            inputAllocation = Allocation.createFromBitmap(renderScript, background)
            // The output shares the input's type, so the blur writes a result of identical size
            // and format.
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation?.type)
        } else {
            inputAllocation?.copyFrom(background)
        }

        val input = inputAllocation!!
        val output = outputAllocation!!
        blurScript.setInput(input)
        blurScript.forEach(output)
        // The blurred pixels are written back into the segmentation result's own bitmap, so the
        // caller's bitmap is changed.
        output.copyTo(background)

        frameBuffer.apply {
            setSize(frame.rotatedWidth, frame.rotatedHeight)
            clear()
        }

        maskDrawer.apply {
            prepareShader(frame.rotatedWidth, frame.rotatedHeight)
            loadAlphaTexture(segmentation.mask)
            // The blurred bitmap is passed with no matrix, unlike the scaled image in
            // GlBackgroundFilter.
            loadBackground(background, null)
            drawFrame(frame, frameMatrix)
        }

        return VideoFrame(
            TextureBufferImpl(
                frame.rotatedWidth,
                frame.rotatedHeight,
                VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.textureId,
                Matrix(),
                glHandler,
                yuvConverter,
                ActionRunnable(2)
            ),
            0,
            frame.timestampNs
        )
    }

    /**
     * Frees the drawer's shader and textures, the blur script, the RenderScript context, both
     * allocations and the converter. The shared frameBuffer is left to its owner.
     */
    override fun release() {
        maskDrawer.apply {
            shader?.release()
            shader = null
            GLES20.glDeleteTextures(2, intArrayOf(alphaTextureId, backgroundTextureId), 0)
            alphaTextureId = 0
            backgroundTextureId = 0
        }
        blurScript.destroy()
        renderScript.destroy()
        inputAllocation?.destroy()
        outputAllocation?.destroy()
        yuvConverter.release()
    }
}
