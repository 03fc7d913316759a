/*
 * Maps night-mode integer values to readable constant names, with an UNKNOWN label for anything
 * outside the listed constants.
 */
package net.evvotec.sip.utils.theme

import android.app.UiModeManager
import android.content.res.Configuration
import android.content.res.Resources
import net.evvotec.sip.ui.component.util.ContextUtils

fun Resources.Theme.getThemeUiModeName(): String {
    // The result is matched against Configuration UI_MODE_NIGHT constants. These are a different
    // set from the UiModeManager modes matched by getNightModeName below.
    return when (ContextUtils.getNightModeFlags(this)) {
        Configuration.UI_MODE_NIGHT_YES -> "UI_MODE_NIGHT_YES"
        Configuration.UI_MODE_NIGHT_NO -> "UI_MODE_NIGHT_NO"
        Configuration.UI_MODE_NIGHT_UNDEFINED -> "UI_MODE_NIGHT_UNDEFINED"
        else -> "UI_MODE_UNKNOWN"
    }
}

fun Int.getNightModeName(): String {
    return when (this) {
        UiModeManager.MODE_NIGHT_NO -> "MODE_NIGHT_NO"
        UiModeManager.MODE_NIGHT_YES -> "MODE_NIGHT_YES"
        UiModeManager.MODE_NIGHT_AUTO -> "MODE_NIGHT_AUTO"
        UiModeManager.MODE_NIGHT_CUSTOM -> "MODE_NIGHT_CUSTOM"
        else -> "MODE_UNKNOWN"
    }
}
