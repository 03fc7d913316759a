/*
 * Creates a DrawableModelLoader for Glide from the context, theme mapper and theme repository
 * given at construction. build ignores the multi-factory and makes a new loader on each call, and
 * teardown releases nothing because the factory holds no resources of its own.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository

class DrawableModelLoaderFactory(
    private val context: Context,
    private val themeMapper: AndroidThemeMapper,
    private val themeRepository: IThemeRepository,
) : ModelLoaderFactory<String, Drawable> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Drawable> {
        return DrawableModelLoader(context, themeMapper, themeRepository)
    }

    override fun teardown() {
        // do nothing
    }
}
