/*
 * Supplies theme-based ButtonColors, read from UnidroidTheme inside composition, for primary and
 * secondary buttons.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.daldevo.unidroid.core.theme.UnidroidTheme

object ButtonDefaults {
    @Composable
    fun primaryButtonColors(): ButtonColors {
        // Containers stay transparent in both enabled and disabled states, so only the content
        // color shows state.
        return ButtonColors(
            containerColor = Color.Transparent,
            contentColor = UnidroidTheme.colors.uiPrimary.main,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = UnidroidTheme.colors.uiText.disabled
        )
    }

    /**
     * Matches primary except for the enabled content color, which is muted text.
     */
    @Composable
    fun secondaryButtonColors(): ButtonColors {
        return ButtonColors(
            containerColor = Color.Transparent,
            contentColor = UnidroidTheme.colors.uiText.muted,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = UnidroidTheme.colors.uiText.disabled
        )
    }

}
