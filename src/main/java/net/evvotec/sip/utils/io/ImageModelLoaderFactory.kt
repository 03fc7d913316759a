/*
 * Glide model-loader factory that maps String models to InputStream loads by handing each build
 * call a new ImageModelLoader over the given download providers. It holds no resources of its own,
 * so teardown has nothing to release.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import net.evvotec.sip.domain.interactors.images.IImageDownloadProvider

class ImageModelLoaderFactory(
    private val context: Context,
    private val modelLoaders: List<IImageDownloadProvider>
) : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return ImageModelLoader(context, modelLoaders)
    }

    override fun teardown() {}
}
