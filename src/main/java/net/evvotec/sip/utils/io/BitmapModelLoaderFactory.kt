/*
 * Builds a String-to-Bitmap loader on top of whatever String-to-Drawable loader the multi-factory
 * provides, so Bitmap requests reuse Drawable loading.
 */
package net.evvotec.sip.utils.io

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class BitmapModelLoaderFactory : ModelLoaderFactory<String, Bitmap> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> {
        return BitmapModelLoader(multiFactory.build(String::class.java, Drawable::class.java))
    }

    /**
     * The factory holds nothing, so there is nothing to release.
     */
    override fun teardown() {
        // do nothing
    }

}
