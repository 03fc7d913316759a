/*
 * Gives the Material button a fixed palette of four colors. Each composable getter picks the
 * enabled or disabled color and wraps it with rememberUpdatedState, so one State object is kept at
 * the call site while its value follows the latest enabled flag. Value-based equals and hashCode
 * make two instances with the same four colors interchangeable.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Marked immutable because the four private colors are set only in the constructor. Together with
 * equals, this lets Compose skip recomposing a button that is handed an equal palette.
 */
@Immutable
internal class ButtonColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
) : androidx.compose.material.ButtonColors {

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) contentColor else disabledContentColor)
    }

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) backgroundColor else disabledBackgroundColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }

    override fun toString() = "ButtonColors(backgroundColor=$backgroundColor, contentColor=$contentColor, " +
        "disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor)"
}
