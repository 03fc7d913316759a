/*
 * Contract for ScreenCaptureTask's listener, which receives the final screenshot bitmap once
 * drawing finishes.
 */
package sdk.pendo.io.capture

import android.graphics.Bitmap

interface BitmapConsumer {
    fun onBitmapReady(bitmap: Bitmap)
}
