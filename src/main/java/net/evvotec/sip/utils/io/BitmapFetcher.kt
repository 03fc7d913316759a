/*
 * Adapts a Glide fetcher of Drawables into one of Bitmaps. Loading, cleanup and cancellation are
 * passed to the wrapped fetcher, and each Drawable it delivers is converted with toBitmap before
 * it reaches the caller's callback.
 */
package net.evvotec.sip.utils.io

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

internal class BitmapFetcher(
    private val fetcher: DataFetcher<Drawable>
) : DataFetcher<Bitmap> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        fetcher.loadData(priority, object : DataFetcher.DataCallback<Drawable> {
            override fun onLoadFailed(e: Exception) {
                callback.onLoadFailed(e)
            }

            override fun onDataReady(data: Drawable?) {
                // A null Drawable is passed on as null rather than reported as a failure.
                callback.onDataReady(data?.toBitmap())
            }
        })
    }

    override fun cleanup() {
        fetcher.cleanup()
    }

    override fun cancel() {
        fetcher.cancel()
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        // Reported as a disk cache source whatever the wrapped fetcher reports.
        return DataSource.DATA_DISK_CACHE
    }
}
