/*
 * Context helpers for starting a service, in the foreground when configuration asks for it, and
 * for obtaining the UI mode manager.
 */
@file:JvmName("ContextExtensions")

package net.evvotec.sip.utils.extensions

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

fun Context.startServiceCompat(intent: Intent?, appConfigRepository: IAppConfigRepository?) {
    // A foreground start is used only when isUseStartForegroundService is set. A null intent
    // starts nothing.
    if (appConfigRepository?.isUseStartForegroundService == true && intent != null) {
        // On API 26 and above this uses startForegroundService, so the started service must
        // promptly call startForeground.
        ContextCompat.startForegroundService(this, intent)
    } else {
        intent?.let { startService(it) }
    }
}

fun Context.getUiModeManager(): UiModeManager {
    return getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
}
