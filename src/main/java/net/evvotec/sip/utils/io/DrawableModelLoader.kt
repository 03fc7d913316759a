/*
 * Claims only string models that start with URI_PREFIX and gives each one a DrawableFetcher keyed
 * by the uri string. The theme resolver it passes maps the repository's optional theme to an
 * Android theme and falls back to Theme.System when none is stored.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class DrawableModelLoader(
    private val context: Context,
    private val themeMapper: AndroidThemeMapper,
    private val themeRepository: IThemeRepository,
) : ModelLoader<String, Drawable> {

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.Theme)

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Drawable>? {
        // Any other string gets null, the same split that handles uses.
        return model
            .takeIf { it.startsWith(URI_PREFIX) }
            ?.let { uri ->
                ModelLoader.LoadData(
                    ObjectKey(uri),
                    DrawableFetcher(logger, context, { theme -> themeMapper.mapToAndroidTheme(theme.orElse(Theme.System)) }, uri, themeRepository)
                )
            }
    }

    override fun handles(model: String): Boolean {
        return model.startsWith(URI_PREFIX)
    }

    private companion object {
        const val URI_PREFIX = "android.resource://net.serverdata.ringscape/drawable/"
    }
}
