/*
 * Compose-immutable pairing of a color with an optional display name.
 */
package com.daldevo.unidroid.core.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class BaseColor(
    val color: Color,
    val name: String? = null,
)
