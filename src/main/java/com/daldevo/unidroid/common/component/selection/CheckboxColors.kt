/*
 * Maps a checkbox's ToggleableState to fixed colors for the Material checkbox. The box fill and
 * the border each follow the state, while the checkmark keeps one color. Every getter wraps its
 * pick in rememberUpdatedState, so the same State updates as the state changes. The enabled flag
 * plays no part, so a disabled checkbox draws like an enabled one. equals and hashCode cover all
 * three colors.
 */
package com.daldevo.unidroid.common.component.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

@Immutable
internal class CheckboxColors(
    private val checkedColor: Color,
    private val uncheckedColor: Color,
    private val checkmarkColor: Color,
) : androidx.compose.material.CheckboxColors {

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        return rememberUpdatedState(
            when (state) {
                ToggleableState.On -> checkedColor
                // An unchecked box has a transparent fill, leaving only the uncheckedColor border
                // visible.
                ToggleableState.Off -> Color.Transparent
                // Indeterminate fills with uncheckedColor, and the border below uses the same
                // color, so fill and border match.
                ToggleableState.Indeterminate -> uncheckedColor
            },
        )
    }

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        return rememberUpdatedState(checkmarkColor)
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        return rememberUpdatedState(
            when (state) {
                ToggleableState.On -> checkedColor
                ToggleableState.Off, ToggleableState.Indeterminate -> uncheckedColor
            },
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckboxColors) return false
        if (checkedColor != other.checkedColor) return false
        if (uncheckedColor != other.uncheckedColor) return false
        if (checkmarkColor != other.checkmarkColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = checkedColor.hashCode()
        result = 31 * result + uncheckedColor.hashCode()
        result = 31 * result + checkmarkColor.hashCode()
        return result
    }

    override fun toString() =
        "CheckboxColors(checkedColor=$checkedColor, uncheckedColor=$uncheckedColor, checkmarkColor=$checkmarkColor)"
}
