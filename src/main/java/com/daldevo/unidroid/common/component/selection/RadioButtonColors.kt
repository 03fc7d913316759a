/*
 * Lets the Material radio button draw in one of two fixed colors, chosen only by selection. The
 * enabled flag is ignored, and rememberUpdatedState keeps one State whose value follows the
 * selected flag.
 */
package com.daldevo.unidroid.common.component.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class RadioButtonColors(
    private val selectedRadioColor: Color,
    private val unselectedRadioColor: Color,
) : androidx.compose.material.RadioButtonColors {

    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        return rememberUpdatedState(
            if (selected) selectedRadioColor else unselectedRadioColor,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioButtonColors) return false
        if (selectedRadioColor != other.selectedRadioColor) return false
        if (unselectedRadioColor != other.unselectedRadioColor) return false
        return true
    }

    /**
     * Hashes the same two colors that equals compares, as 31 times the selected hash plus the
     * unselected hash, so equal instances hash alike.
     */
    override fun hashCode() =
        31 * selectedRadioColor.hashCode() + unselectedRadioColor.hashCode()

    override fun toString() =
        "RadioButtonColors(selectedRadioColor=$selectedRadioColor, unselectedRadioColor=$unselectedRadioColor)"
}
