/*
 * Makes Bitmap load data for string models by asking a Drawable loader for its load data and
 * wrapping that fetcher in BitmapFetcher.
 */
package net.evvotec.sip.utils.io

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

class BitmapModelLoader(
    private val delegateLoader: ModelLoader<String, Drawable>
) : ModelLoader<String, Bitmap> {

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap>? {
        return delegateLoader.buildLoadData(model, width, height, options)?.let {
            // Keeps the delegate's source and alternate keys, and returns null when the delegate
            // has no load data for the model.
            ModelLoader.LoadData(it.sourceKey, it.alternateKeys, BitmapFetcher(it.fetcher))
        }
    }

    override fun handles(model: String): Boolean {
        return delegateLoader.handles(model)
    }
}
