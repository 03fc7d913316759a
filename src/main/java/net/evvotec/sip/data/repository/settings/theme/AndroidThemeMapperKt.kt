@file:JvmName("AndroidThemeMapperKt")

package net.evvotec.sip.data.repository.settings.theme

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Returns the receiver when its uiMode already matches. Otherwise the receiver must be an androidx
 * ContextThemeWrapper, whose themeResId is reused for a copy with the new uiMode.
 */
fun Context.withUiMode(uiMode: Int): Context {
    val currentUiNightMode = resources.configuration.uiMode
    if (currentUiNightMode != uiMode) {
        if (this !is ContextThemeWrapper) {
            throw IllegalStateException("required ContextThemeWrapper to know current themeRes")
        }
        val config = Configuration(resources.configuration)
        config.uiMode = uiMode
        return ContextThemeWrapper(
            this,
            themeResId
        ).apply {
            applyOverrideConfiguration(config)
        }
    }
    return this
}
