package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Composable
import com.daldevo.unidroid.core.Typography
import com.daldevo.unidroid.core.LocalTypography

object UnidroidTheme {
    /**
     * Getters read CompositionLocals, so only composable code can call them and recomposes on
     * change.
     */
    val colors: Colors
        @Composable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current
}
