package sdk.pendo.io.capture

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy

import androidx.annotation.RequiresApi

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.screenshot.Screenshots

class ScreenCaptureTask(
    val screens: List<Screenshots.Screen>,
    private val finalBitmap: Bitmap,
    val listener: BitmapConsumer
) {

    /**
     * Captures the first screen with PixelCopy, draws the remaining screens onto the final bitmap
     * and then hands the final bitmap to the listener.
     */
    @RequiresApi
    fun processScreens() {
        // Without a dispatcher this runs on Dispatchers.Default, and the job is not bound to any
        // lifecycle.
        GlobalScope.launch {
            // screens must be non-empty, because next() on an empty iterator throws
            // NoSuchElementException.
            val iterator = screens.iterator()

            // Start processing the first screen
            val captureResult = captureScreen(iterator.next())
            if (captureResult?.first != PixelCopy.SUCCESS) {
                return@launch
            }

            // Process the remaining screens
            while (iterator.hasNext()) {
                val rect = iterator.next()
                // Drawing waits until the first capture returns, so later screens land on top of
                // the PixelCopy output.
                ScreenBitmapDrawer.draw(rect, finalBitmap)
            }
            // Notify listener that the final bitmap is ready
            listener.onBitmapReady(finalBitmap)
        }
    }

    /**
     * Captures a screenshot of the specified screen into the final bitmap.
     * Utilizes PixelCopy for capturing and is wrapped with a timeout to prevent indefinite waiting.
     *
     *
     * @param rect The screen to capture.
     * @return A pair containing the result code from PixelCopy and the captured bitmap.
     */
    @RequiresApi
    suspend fun captureScreen(rect: Screenshots.Screen): Pair<Int, Bitmap?>? {
        var result: Pair<Int, Bitmap?>? = null
        // If no callback arrives within 5000 ms, this cancels the wait and throws
        // TimeoutCancellationException.
        withTimeout(5000L) {
            result = suspendCancellableCoroutine<Pair<Int, Bitmap?>> { continuation ->
                val listener = PixelCopyListener(continuation, this@ScreenCaptureTask)

                val currentActivity = sdk.pendo.io.activities.ActivityProvider.getInstance().getCurrentActivity()
                try {
                    // The copy writes straight into finalBitmap, and the callback runs on the main
                    // thread through this handler.
                    PixelCopy.request(
                        currentActivity.window,
                        rect.bounds,
                        finalBitmap,
                        listener,
                        Handler(Looper.getMainLooper())
                    )
                } catch (e: Exception) {
                    PendoLogger.e(e, e.message, "PixelCopy.request")
                    continuation.resume(Pair(PixelCopy.ERROR_UNKNOWN, null))
                }
            }
        }
        // Normal completion means the listener has set this, because a timeout throws before this
        // point.
        return result
    }

    private class PixelCopyListener(
        private val continuation: Continuation<Pair<Int, Bitmap?>>,
        private val task: ScreenCaptureTask
    ) :
        PixelCopy.OnPixelCopyFinishedListener {
        override fun onPixelCopyFinished(copyResult: Int) {
            if (copyResult != PixelCopy.SUCCESS) {
                PendoLogger.e("PixelCopyCaptureScreen -> PixelCopyFinished: $copyResult")
            }
            // Resumes on failure too, so callers get the result code and must check it themselves.
            continuation.resume(Pair(copyResult, task.finalBitmap))
        }
    }

    companion object
}
