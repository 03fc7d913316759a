/*
 * Serves image input streams to Glide for string models by picking the first
 * IImageDownloadProvider in the list whose canHandle accepts the model. The nested fetcher opens
 * the stream synchronously in loadData and keeps it so that cleanup can close it. It reports the
 * provider's data source, and the cache key is the model string.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.IOException
import java.io.InputStream
import net.evvotec.sip.domain.interactors.images.IImageDownloadProvider
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class ImageModelLoader(
    private val context: Context,
    private val providers: List<IImageDownloadProvider>
) : ModelLoader<String, InputStream> {

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.Common)

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // List order decides which provider wins when several accept the same model, and no match
        // gives null.
        val provider = providers.firstOrNull { it.canHandle(model) }
        return provider?.let {
            ModelLoader.LoadData(ObjectKey(model), ImageDataFetcher(context, model, provider, logger))
        }
    }

    override fun handles(model: String): Boolean {
        return providers.any { it.canHandle(model) }
    }

    private class ImageDataFetcher(
        private val context: Context,
        private val uri: String,
        private val provider: IImageDownloadProvider,
        private val logger: ILogger
    ) : DataFetcher<InputStream> {

        /**
         * Set only after a successful open, so cleanup closes nothing when the open failed.
         */
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // A null stream counts as a failure rather than empty data. Only IOException is
                // caught and wrapped, and other exceptions leave loadData.
                provider.openStream(context, uri)?.let {
                    callback.onDataReady(it)
                    stream = it
                } ?: run {
                    callback.onLoadFailed(IllegalStateException("Could not get image stream by uri: $uri"))
                }
            } catch (e: IOException) {
                callback.onLoadFailed(RuntimeException("Exception occured while getting image stream by uri: $uri", e))
            }
        }

        override fun cleanup() {
            try {
                stream?.close()
            } catch (e: IOException) {
                // Close errors are logged and not rethrown.
                logger.logThrowableWithoutContext(e, "Could not close image stream.")
            }
        }

        /**
         * There is nothing to cancel because loadData finishes its work before returning.
         */
        override fun cancel() {
            // do nothing
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        override fun getDataSource(): DataSource {
            return provider.getDataSource()
        }

    }

}
