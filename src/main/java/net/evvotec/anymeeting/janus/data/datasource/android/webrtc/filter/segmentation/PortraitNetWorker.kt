/*
 * Runs a TensorFlow Lite person-segmentation model on camera frames and must be called on a thread
 * with a current GL context. segment draws the frame's OES texture upright into a 160x160
 * offscreen framebuffer and reads it back into a Bitmap. It scales the pixels to 0..1 floats, runs
 * the interpreter and wraps output tensor 1 as the mask. UsageOptimiser averages the last three
 * inference times. While the frame size stays the same, it returns the previous mask for enough
 * frames to space inference about 28.57 ms apart.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation

import am.webrtc.GlRectDrawer
import am.webrtc.RendererCommon
import am.webrtc.TextureBufferImpl
import am.webrtc.VideoFrame
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.util.Size
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.HashMap
import kotlin.math.ceil
import kotlin.math.min
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl.GlTextureFrameBufferImpl
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.gpu.GpuDelegate
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * Class for processing frames with the PortraitNet segmentation model.
 */
class PortraitNetWorker(context: Context) {

    private var lastResult: SegmentationResult? = null

    /**
     * Three slots of inference time in milliseconds, all 0 at the start. The average always
     * divides by 3, even before three runs have been recorded.
     */
    private val optimiser = UsageOptimiser().apply { frameTimes = LongArray(3) }
    internal val rectDrawer = GlRectDrawer()
    internal val frameBuffer = GlTextureFrameBufferImpl()
    /**
     * One RGBA8 readback of 160*160*4 = 102400 bytes.
     */
    private val pixelBuffer =
        ByteBuffer.allocateDirect(
            160 *
            160 * 4
        )

    /**
     * If this is null, outputTensorCount falls back to 0, no mask is produced and segment returns
     * null.
     */
    internal var interpreter: Interpreter?

    init {
        // Maps the model read-only at the asset's offset and length. The mapping stays valid after
        // the channel and streams are closed.
        val buffer = context.assets.openFd("portraitnet_v37_mobile.tflite").use { assetFileDescriptor ->
            FileInputStream(assetFileDescriptor.fileDescriptor).use { inputStream ->
                val fileChannel = inputStream.channel
                val startOffset: Long = assetFileDescriptor.startOffset
                val declaredLength: Long = assetFileDescriptor.declaredLength
                fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }

        val options = Interpreter.Options()
        val gpuDelegate = GpuDelegate()
        options.addDelegate(gpuDelegate)
        options.setNumThreads(3)
        interpreter = Interpreter(buffer, options)
    }

    /**
     * Returns null for frames that are not TextureBufferImpl, or when no mask is produced.
     */
    fun segment(frame: VideoFrame): SegmentationResult? {
        val frameSize = Size(frame.rotatedWidth, frame.rotatedHeight)

        val texture = (frame.buffer as? TextureBufferImpl)?.run {
            // the transform matrix might have vertical flipping in it so we need to correct it
            val matrix = Matrix(transformMatrix).apply {
                // With pre-operations the flip is applied to coordinates first, then the rotation,
                // then the frame's own transform.
                preRotate(frame.rotation.toFloat(), 0.5f, 0.5f)
                preScale(1f, -1f, 0.5f, 0.5f)
            }
            val frameMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix)

            // Every frame is squeezed to 160x160 regardless of aspect ratio.
            frameBuffer.setSize(
                160,
                160
            )
            // clear leaves the framebuffer bound, so drawOes renders into it and glReadPixels
            // reads from it.
            frameBuffer.clear()
            rectDrawer.drawOes(
                textureId,
                frameMatrix,
                frame.rotatedWidth,
                frame.rotatedHeight,
                /* viewportX= */0,
                /* viewportY= */0,
                /* viewportWidth= */
                160,
                /* viewportHeight= */
                160
            )
            pixelBuffer.clear()
            GLES20.glReadPixels(
                /* x= */0,
                /* y= */0,
                /* width= */
                160,
                /* height= */
                160,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                pixelBuffer
            )
            // Rewinds the buffer so copyPixelsFromBuffer reads from the first byte.
            pixelBuffer.clear()
            Bitmap.createBitmap(
                160,
                160, Bitmap.Config.ARGB_8888).apply {
                copyPixelsFromBuffer(pixelBuffer)
            }
        } ?: return null

        val last = lastResult
        if (last?.size == frameSize) {
            // The post-decrement tests the old value. Example: with an average of 60 ms, ceil(2.1)
            // - 1 = 2, so two frames reuse the mask before the next run. An average under 28.57 ms
            // gives 0 and no skipping, and the skip count is capped at 10.
            if (optimiser.skipFrames-- > 0) {
                // The old mask is paired with the new frame's bitmap and size.
                return last?.let { SegmentationResult(it.mask, frameSize, texture) }
            }
            // 28.57 ms is the frame time at 35 fps
            val frameAvgTime = optimiser.frameTimes.sum() / 3.0
            optimiser.skipFrames = min(
                ceil(frameAvgTime / 28.571428571428573).toInt() - 1,
                10
            )
        }
        // Timing covers preprocessing and inference but not the GL readback above.
        optimiser.startTimeMillis = System.currentTimeMillis()

        val tensorImage = TensorImage(DataType.FLOAT32).apply { load(texture) }
        // NormalizeOp(0, 255) computes (x - 0) / 255, so 255 becomes 1.0.
        val processor = ImageProcessor.Builder()
            .add(NormalizeOp(0f, 255f))
            .build()
        val processedImage = processor.process(tensorImage)
        val imageBuffer = processedImage.tensorBuffer.buffer

        val outputMap = HashMap<Int, TensorBuffer>()

        val outputTensorCount = interpreter?.outputTensorCount ?: 0
        for (index in 0 until outputTensorCount) {
            // Every output is preallocated as 1x160x160x1 floats, which is 25600 values.
            outputMap[index] = TensorBuffer.createFixedSize(intArrayOf(1, 160, 160, 1), DataType.FLOAT32)
        }

        interpreter?.runForMultipleInputsOutputs(arrayOf(imageBuffer), outputMap.mapValues { it.value.buffer })

        // Output index 1 is the one used as the mask.
        val mask = outputMap[1]?.floatArray
        val result = mask?.let { SegmentationResult(it, frameSize, texture) }

        // A null result clears lastResult, so the next call runs inference instead of skipping.
        lastResult = result
        // The index advances before the write, so the first time lands in slot 1 and the slots are
        // reused in a ring.
        optimiser.index = (optimiser.index + 1).mod(optimiser.frameTimes.size)
        optimiser.frameTimes.set(optimiser.index, System.currentTimeMillis() - optimiser.startTimeMillis)

        return result
    }

    /** Optimise the usage of the segmentation task. */
    private class UsageOptimiser {
        lateinit var frameTimes: LongArray
        var index = 0
        var skipFrames = 0
        var startTimeMillis = 0L
    }
}
