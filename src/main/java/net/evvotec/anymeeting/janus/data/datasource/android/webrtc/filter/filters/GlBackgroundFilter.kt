/*
 * Draws a camera frame over a still background image, using a segmentation mask for alpha, into a
 * shared GL frame buffer. The background bitmap is loaded once, when the filter is built. Each
 * applyFilter call first works out the frame's rotated texture matrix. It then rebuilds the
 * background scaling matrix only when the size changes, and resizes and clears the frame buffer.
 * The mask drawer then loads the mask and background and draws the frame, and the result is
 * wrapped as a new RGB texture frame. release frees the drawer's shader and textures and the YUV
 * converter.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters

import actions.ActionRunnable

import am.webrtc.RendererCommon
import am.webrtc.TextureBufferImpl
import am.webrtc.VideoFrame
import am.webrtc.YuvConverter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.opengl.GLES20
import android.os.Handler
import android.util.Size

import com.squareup.picasso.Picasso

import java.io.File

import kotlin.math.max

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl.GlTextureFrameBufferImpl
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl.GlTextureMaskDrawer
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation.SegmentationResult
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter

class GlBackgroundFilter(
    context: Context,
    private val filter: VideoFilter,
    internal var mirrored: Boolean,
    private val frameBuffer: GlTextureFrameBufferImpl
) : ITextureFilter {

    private val maskDrawer = GlTextureMaskDrawer()
    private val yuvConverter = YuvConverter()
    /**
     * Picasso's get() loads synchronously, so building the filter blocks until the image is
     * decoded. A null resource, an unmatched type or any load error leaves background null, and
     * frames are then drawn with no background.
     */
    private val background: Bitmap? = filter.resource?.let { resource ->
        runCatching {
            // Filter type ordinal 2 loads a bundled asset, ordinal 3 a file from internal storage
            when (filter.type.ordinal) {
                2 -> {
                    Picasso.get()
                        .load("file:///android_asset/$resource")
                        .get()
                }

                3 -> {
                    val file = File(context.filesDir, resource)
                    // Drops Picasso's cached copy for this file's URI, so a file replaced at the
                    // same path is decoded again.
                    Picasso.get().invalidate(Uri.fromFile(file))
                    Picasso.get()
                        .load(file)
                        .get()
                }

                else -> null
            }
        }.getOrNull()
    }

    /**
     * The negative sentinel size never matches a real frame, so the first frame always builds
     * imageMatrix.
     */
    private var lastSize: Size = Size(-1, -1)

    /**
     * If a frame is not a texture buffer, the matrix from the previous frame, or null, is passed
     * to drawFrame.
     */
    private var frameMatrix: FloatArray? = null
    internal var imageMatrix: FloatArray? = null

    override val type: VideoFilter = filter

    override fun applyFilter(
        frame: VideoFrame,
        segmentation: SegmentationResult?,
        glHandler: Handler?,
    ): VideoFrame? {
        // Without a GL handler no output texture buffer can be built, so no filtered frame is
        // produced.
        if (glHandler == null) return null

        val frameTextureBuffer = frame.buffer as? VideoFrame.TextureBuffer

        // Rotation is applied to a copy of the buffer's transform matrix on every frame, since the
        // transform can change without the rotated size changing.
        if (frameTextureBuffer != null) {
            val rotatedMatrix = Matrix(frameTextureBuffer.transformMatrix)
            rotatedMatrix.preRotate(frame.rotation.toFloat(), 0.5f, 0.5f)
            frameMatrix =
                RendererCommon.convertMatrixFromAndroidGraphicsMatrix(rotatedMatrix)
        }

        // lastSize is only updated here.
        if (background != null &&
            (imageMatrix == null || frame.rotatedWidth != lastSize.width || frame.rotatedHeight != lastSize.height)
        ) {
            // Worked example: a 1280x720 frame over a 640x480 bitmap gives scaleX 2 and scaleY
            // -1.5. Both frame sides are larger, so both are divided by max(2, 1.5) = 2, giving 1
            // and -0.75. A smaller frame skips the division.
            lastSize = Size(frame.rotatedWidth, frame.rotatedHeight)
            val matrix = Matrix()
            var scaleX = frame.rotatedWidth.toFloat() / background.width
            var scaleY = -frame.rotatedHeight.toFloat() / background.height
            if (frame.rotatedWidth > background.width && frame.rotatedHeight > background.height) {
                val scale = max(
                    frame.rotatedWidth.toFloat() / background.width,
                    frame.rotatedHeight.toFloat() / background.height
                )

                scaleX /= scale
                scaleY /= scale
            }

            // A change to mirrored takes effect only when this block runs again, that is, when
            // imageMatrix is null or the rotated size changes.
            if (mirrored) {
                scaleX = -scaleX
            }

            // Scaling pivots on the texture centre (0.5, 0.5), and the negative Y factor flips the
            // image vertically about it.
            matrix.setScale(scaleX, scaleY, 0.5f, 0.5f)
            this.imageMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix)
        }

        // The buffer is resized to the rotated frame and cleared on every call, before anything is
        // drawn into it.
        frameBuffer.apply {
            setSize(frame.rotatedWidth, frame.rotatedHeight)
            clear()
        }

        maskDrawer.apply {
            prepareShader(frame.rotatedWidth, frame.rotatedHeight)
            segmentation?.let {
                // An empty mask is not uploaded.
                if (it.mask.isNotEmpty()) {
                    loadAlphaTexture(it.mask)
                }
            }
            if (background != null) {
                // The qualified reference reads this filter's matrix from inside the drawer's
                // apply block.
                loadBackground(background, this@GlBackgroundFilter.imageMatrix)
            }
            drawFrame(frame, frameMatrix)
        }

        // Rotation has already gone into frameMatrix and the rotated dimensions, so the output
        // carries rotation 0 and an identity transform.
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
     * Deletes both drawer textures in one call and zeroes their ids. The shared frameBuffer is
     * left to its owner.
     */
    override fun release() {
        maskDrawer.apply {
            shader?.release()
            shader = null
            GLES20.glDeleteTextures(2, intArrayOf(alphaTextureId, backgroundTextureId), 0)
            alphaTextureId = 0
            backgroundTextureId = 0
        }
        yuvConverter.release()
    }
}
