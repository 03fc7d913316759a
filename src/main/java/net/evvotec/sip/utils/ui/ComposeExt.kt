/*
 * Compose helpers for classic views. setThemedContent supplies the given logger through
 * LocalUnidroidLogger and wraps the content in UnidroidTheme. The theme is dark when the current
 * context theme's night mode flags equal UI_MODE_NIGHT_YES. setToggle builds on it to show a
 * Toggle driven by a state provider.
 */
package net.evvotec.sip.utils.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.daldevo.unidroid.common.component.selection.Toggle
import com.daldevo.unidroid.core.log.LocalUnidroidLogger
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.ui.component.util.ContextUtils

fun ComposeView.setThemedContent(
    logger: UnidroidLoggerBridge,
    content: @Composable () -> Unit
) = setContent {

    CompositionLocalProvider(LocalUnidroidLogger provides logger) {
        // The flags come from the theme of the composition's current context.
        val isDarkTheme = (ContextUtils.getNightModeFlags(LocalContext.current.theme) == Configuration.UI_MODE_NIGHT_YES)
        UnidroidTheme(darkTheme = isDarkTheme) {
            content()
        }
    }
}

fun ComposeView.setToggle(
    logger: UnidroidLoggerBridge,
    state: ToggleStatesProvider,
    onToggle: () -> Unit,
) = setThemedContent(logger = logger) {
    // enabled is read from onState and checked from offState, and each tap is forwarded to
    // onToggle.
    Toggle(
        enabled = state.onState.value,
        checked = state.offState.value
    ) {
        onToggle()
    }
}
