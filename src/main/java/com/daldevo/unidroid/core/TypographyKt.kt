/*
 * Defines the font family used by the default text styles, a default Material 3 typography, and
 * the composition local through which Typography reaches composables.
 */
package com.daldevo.unidroid.core

import androidx.compose.material3.Typography as M3Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.daldevo.unidroid.R
import androidx.compose.ui.text.font.FontWeight

/**
 * Maps each font resource to one weight; the bold file is registered as SemiBold, which is the
 * weight header2 requests in Typography.
 */
@Suppress("MagicNumber")
internal val fontFamily = FontFamily(
    listOf(
        Font(
            resId = R.font.dm_sans_medium,
            weight = FontWeight.Medium
        ),
        Font(
            resId = R.font.dm_sans_regular,
            weight = FontWeight.Normal
        ),
        Font(
            resId = R.font.dm_sans_bold,
            weight = FontWeight.SemiBold
        ),
        Font(
            resId = R.font.dm_sans_light,
            weight = FontWeight.Light
        )
    )
)

internal val material3Typography = M3Typography()

/**
 * Static local: changing the provided value recomposes everything below the provider, and a read
 * with no provider gets a Typography built from all defaults.
 */
internal val LocalTypography = staticCompositionLocalOf { Typography() }
