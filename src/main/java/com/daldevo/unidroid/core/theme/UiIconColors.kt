/*
 * Holds fifteen icon colors as a data class, with three alias getters that read existing fields,
 * and only this module can construct instances.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public data class UiIconColors internal constructor(
    public val default: Color,
    public val disabled: Color,
    public val error: Color,
    public val errorCalm: Color,
    public val hovered: Color,
    public val intense: Color,
    public val interactive: Color,
    public val inverted: Color,
    public val invertedDisabled: Color,
    public val invertedMuted: Color,
    public val main: Color,
    public val mainCalm: Color,
    public val mainMuted: Color,
    public val pressed: Color,
    public val warning: Color
) {
    /**
     * Each alias reads its field on access, so a copy with a new default, mainMuted or interactive
     * changes the matching alias, and none of the aliases is compared in equals.
     */
    public val primary: Color get() = default
    public val secondary: Color get() = mainMuted
    public val actionable2: Color get() = interactive
}
