/*
 * Loads a drawable resource named by an android.resource uri and inflates it with the app's
 * current theme. loadData reads the stored theme from the repository on the I/O scheduler. On the
 * main thread it maps that theme to a Resources.Theme through themeResolver, looks the drawable up
 * by name and hands it to Glide's callback. The subscription is kept in pendingObserver so that a
 * new load or cancel can dispose it, and once it is disposed the callback is never called.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.io.IOException
import java.util.Optional
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.ILogger

internal class DrawableFetcher(
    private val logger: ILogger,
    private val context: Context,
    private val themeResolver: (Optional<Theme>) -> Resources.Theme,
    private val uri: String,
    private val themeRepository: IThemeRepository,
) : DataFetcher<Drawable> {

    /**
     * Holds the latest theme subscription and is not cleared when the load finishes.
     */
    private var pendingObserver: ConsumerSingleObserver<Optional<Theme>>? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        // Disposes an earlier theme lookup so that its consumer cannot deliver into this fetcher
        // after a reload.
        pendingObserver?.disposeQuietly()

        val observer = themeRepository.themes
            .subscribeOn(Rx3Schedulers.ioScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                ConsumerSingleObserver<Optional<Theme>>(
                    Consumer {
                        logger.logObjectDebug("[loadData, getCurrentTheme, app theme = ${it.orElse(null)}]")

                        val theme = themeResolver.invoke(it)

                        loadResource(theme, callback)
                    },
                    Consumer { err ->
                        logger.logErrorWithMessage(err, "[loadData, failed to load current app theme]")
                        // A failed theme lookup fails the whole load, and no unthemed fallback is
                        // tried.
                        callback.onLoadFailed(RuntimeException("Exception occurred while getting saved theme", err))
                    }
                )
            )

        pendingObserver = observer
    }

    private fun loadResource(theme: Resources.Theme, callback: DataFetcher.DataCallback<in Drawable>) {
        try {
            val resourceName = uri.substringAfterLast("/", uri)
            // getIdentifier returns 0 for an unknown name, which takeUnless turns into null and so
            // into the failure branch below.
            val drawable = context.resources
                .getIdentifier(resourceName, "drawable", "net.serverdata.ringscape")
                .takeUnless { it == 0 }
                ?.let { resId -> DrawableDecoderCompat.getDrawable(context, resId, theme) }
            if (drawable != null) {
                callback.onDataReady(drawable)
            } else {
                logger.logObjectDebug("[loadResource, failed to load themed drawable, uri = $uri]")
                callback.onLoadFailed(IllegalStateException("Could not get image stream by uri: $uri"))
            }
        } catch (e: IOException) {
            logger.logErrorWithMessage(e, "[loadResource, failed to load themed resource, uri = $uri]")
            callback.onLoadFailed(RuntimeException("Exception occurred while getting image stream by uri: $uri", e))
        }
    }

    override fun cleanup() {
        // do nothing
    }

    override fun cancel() {
        pendingObserver?.disposeQuietly()
    }

    override fun getDataClass(): Class<Drawable> {
        return Drawable::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.DATA_DISK_CACHE
    }
}
