/*
 * Bundles sixteen avatar background colors, two per hue family, in a data class whose generated
 * equals, hashCode and toString cover every field.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The internal constructor lets only this module build the set; every color must be supplied, with
 * no defaults.
 */
@Immutable
public data class UiAvatarBgColors internal constructor(
    public val main1: Color,
    public val main2: Color,
    public val alternate1: Color,
    public val alternate2: Color,
    public val red1: Color,
    public val red2: Color,
    public val yellow1: Color,
    public val yellow2: Color,
    public val neutral1: Color,
    public val neutral2: Color,
    public val orange1: Color,
    public val orange2: Color,
    public val green1: Color,
    public val green2: Color,
    public val teal1: Color,
    public val teal2: Color
)
