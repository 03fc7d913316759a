/*
 * Implements Material SwitchColors with four fixed colors. Track and thumb each pick their checked
 * or unchecked color from the checked flag alone, so a disabled switch looks like an enabled one.
 * Results go through rememberUpdatedState, giving one State per call site whose value follows the
 * flag, and equals and hashCode compare all four colors.
 */
package com.daldevo.unidroid.common.component.selection

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Immutable holds because the colors are private vals set once. Compose can then skip work when an
 * equal ToggleColors is passed.
 */
@Immutable
internal class ToggleColors(
    private val checkedThumbColor: Color,
    private val uncheckedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedTrackColor: Color,
) : SwitchColors {

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(if (checked) checkedTrackColor else uncheckedTrackColor)
    }

    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(if (checked) checkedThumbColor else uncheckedThumbColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleColors) return false
        if (checkedThumbColor != other.checkedThumbColor) return false
        if (uncheckedThumbColor != other.uncheckedThumbColor) return false
        if (checkedTrackColor != other.checkedTrackColor) return false
        if (uncheckedTrackColor != other.uncheckedTrackColor) return false
        return true
    }

    /**
     * Folds the four color hashes in the field order that equals checks, multiplying by 31 before
     * each addition.
     */
    override fun hashCode(): Int {
        var result = checkedThumbColor.hashCode()
        result = 31 * result + uncheckedThumbColor.hashCode()
        result = 31 * result + checkedTrackColor.hashCode()
        result = 31 * result + uncheckedTrackColor.hashCode()
        return result
    }

    override fun toString() = "ToggleColors(checkedThumbColor=$checkedThumbColor, uncheckedThumbColor=$uncheckedThumbColor, " +
        "checkedTrackColor=$checkedTrackColor, uncheckedTrackColor=$uncheckedTrackColor)"
}
