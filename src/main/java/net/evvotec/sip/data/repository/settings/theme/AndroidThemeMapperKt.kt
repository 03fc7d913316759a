@file:JvmName("AndroidThemeMapperKt")

package net.evvotec.sip.data.repository.settings.theme

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Returns the receiver when the night bits of its uiMode already match. Otherwise the receiver must be an androidx
 * ContextThemeWrapper, whose themeResId is reused for a copy with the new uiMode.
 */
fun Context.withUiMode(uiMode: Int): Context {
    val currentUiNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    if (currentUiNightMode != (uiMode and Configuration.UI_MODE_NIGHT_MASK)) {
        if (this !is ContextThemeWrapper) {
            throw IllegalStateException("required ContextThemeWrapper to know current themeRes")
        }
        val config = Configuration(resources.configuration)
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
            (uiMode and Configuration.UI_MODE_NIGHT_MASK)
        return ContextThemeWrapper(
            this,
            themeResId
        ).apply {
            applyOverrideConfiguration(config)
        }
    }
    return this
}
