/*
 * Groups five status colours (success, away, warning, error, neutral) into one immutable value.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiStatusColors(
    val success: Color,
    val away: Color,
    val warning: Color,
    val error: Color,
    val neutral: Color,
)
