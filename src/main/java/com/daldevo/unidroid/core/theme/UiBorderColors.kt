/*
 * Holds twelve border colors for the UI theme as a data class, plus an alias that reads one of
 * them, with creation limited to this module.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public data class UiBorderColors internal constructor(
    public val error: Color,
    public val intense: Color,
    public val intenseDisabled: Color,
    public val inverted: Color,
    public val invertedDisabled: Color,
    public val invertedMuted: Color,
    public val invertedSelected: Color,
    public val main: Color,
    public val neutral: Color,
    public val selected: Color,
    public val success: Color,
    public val warning: Color
) {
    /**
     * Read from neutral on every access; since it sits outside the constructor it takes no part in
     * equals, hashCode, copy or toString.
     */
    public val divider: Color get() = neutral
}
