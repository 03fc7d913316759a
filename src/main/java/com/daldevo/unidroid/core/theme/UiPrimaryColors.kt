package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiPrimaryColors(
    val alternate: Color,
    val bg: Color,
    val error: Color,
    val main: Color,
    val neutral: Color,
    val success: Color,
    val warning: Color,
) {
    // Screens read the accent and interactive colour under this name.
    val secondary: Color get() = alternate
}
