/*
 * Maps a domain Theme to an Android Resources.Theme whose night bits match it. The light and night
 * themes are each built once, on first read, from a copy of the context made by withUiMode, and
 * then reused. mapToAndroidTheme picks one of them, or for Theme.System follows the system
 * UiModeManager night mode, and logs the choice.
 */
package net.evvotec.sip.data.repository.settings.theme

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.utils.extensions.getUiModeManager
import net.evvotec.sip.utils.theme.getNightModeName
import net.evvotec.sip.utils.theme.getThemeUiModeName
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 0)
class AndroidThemeMapper constructor(
    private val context: Context,
) {

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.Theme)

    /**
     * Built on first read without locking. If the context's night bits are already "no",
     * withUiMode returns the context itself, so this is the context's own theme. Otherwise
     * withUiMode throws IllegalStateException unless the context is an androidx
     * ContextThemeWrapper.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val lightTheme: Resources.Theme by lazy(LazyThreadSafetyMode.NONE) {
        context.withUiMode(Configuration.UI_MODE_NIGHT_NO).theme.also {
            logger.logObjectDebug("[lightAndroidTheme initialize, uiMode = ${it.getThemeUiModeName()}]")
        }
    }

    /**
     * Same as lightTheme, but with the night bits set to "yes".
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val nightTheme: Resources.Theme by lazy(LazyThreadSafetyMode.NONE) {
        context.withUiMode(Configuration.UI_MODE_NIGHT_YES).theme.also {
            logger.logObjectDebug("[nightAndroidTheme initialize, uiMode = ${it.getThemeUiModeName()}]")
        }
    }

    fun mapToAndroidTheme(theme: Theme): Resources.Theme {
        // Read for every theme, but only System uses it to choose; for Light and Night it only
        // feeds the log line.
        val systemNightMode = context.getUiModeManager().nightMode
        val androidUiMode: Resources.Theme = when (theme) {
            Theme.Light -> lightTheme
            Theme.Night -> nightTheme
            // Only the system values YES and NO select a cached theme. Any other mode, such as
            // MODE_NIGHT_AUTO, returns the context's current theme unchanged.
            Theme.System ->
                when (systemNightMode) {
                    UiModeManager.MODE_NIGHT_YES -> nightTheme
                    UiModeManager.MODE_NIGHT_NO -> lightTheme
                    else -> context.theme
                }
        }
        val contextThemeUiMode = androidUiMode.getThemeUiModeName()
        val appThemeUiMode = systemNightMode.getNightModeName()
        logger.logObjectDebug("[mapToAndroidTheme, app theme = $theme, context ui mode = $contextThemeUiMode, system ui mode = $appThemeUiMode]")
        return androidUiMode
    }
}
