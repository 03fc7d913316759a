/*
 * Pairs the default skeleton colour with its inverted counterpart, immutably.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiSkeletonColors(
    val default: Color,
    val inverted: Color,
)
