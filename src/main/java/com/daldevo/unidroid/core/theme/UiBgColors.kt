/*
 * Holds nine named background colors for the UI theme; as a data class, equality and hashing use
 * all nine, and this module alone can construct it.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public data class UiBgColors internal constructor(
    public val accented: Color,
    public val default: Color,
    public val defaultComponent: Color,
    public val defaultPage: Color,
    public val disabled: Color,
    public val hovered: Color,
    public val intense: Color,
    public val inverted: Color,
    public val selected: Color
)
