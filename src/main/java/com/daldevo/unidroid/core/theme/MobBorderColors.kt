/*
 * Holds the seven border colors a theme supplies, for intense outlines, buttons and input fields,
 * as one immutable value. equals, hashCode and toString each walk the same seven properties in
 * declaration order, so equal instances hash alike and print alike.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobBorderColors(
    val borderIntense: Color,
    val btnDangerous: Color,
    val btnDefault: Color,
    val inputDangerous: Color,
    val inputFocused: Color,
    val intense: Color,
    val intenseDisabled: Color,
) {
    /**
     * Returns false at the first border color that differs. A new constructor property needs a
     * check here and a matching term in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobBorderColors) return false
        if (borderIntense != other.borderIntense) return false
        if (btnDangerous != other.btnDangerous) return false
        if (btnDefault != other.btnDefault) return false
        if (inputDangerous != other.inputDangerous) return false
        if (inputFocused != other.inputFocused) return false
        if (intense != other.intense) return false
        if (intenseDisabled != other.intenseDisabled) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold in the same order as equals. With hashes 1 and 2 for the
     * first two colors, the value is 33 before btnDefault is folded in.
     */
    override fun hashCode(): Int {
        var result = borderIntense.hashCode()
        result = 31 * result + btnDangerous.hashCode()
        result = 31 * result + btnDefault.hashCode()
        result = 31 * result + inputDangerous.hashCode()
        result = 31 * result + inputFocused.hashCode()
        result = 31 * result + intense.hashCode()
        result = 31 * result + intenseDisabled.hashCode()

        return result
    }

    override fun toString(): String {
        val borderIntense = borderIntense.toString()
        val btnDangerous = btnDangerous.toString()
        val btnDefault = btnDefault.toString()
        val inputDangerous = inputDangerous.toString()
        val inputFocused = inputFocused.toString()
        val intense = intense.toString()
        val intenseDisabled = intenseDisabled.toString()

        // Prints MobBorderColors(name=value, ...) with no separator after intenseDisabled.
        return "MobBorderColors(" +
                "borderIntense=$borderIntense, " +
                "btnDangerous=$btnDangerous, " +
                "btnDefault=$btnDefault, " +
                "inputDangerous=$inputDangerous, " +
                "inputFocused=$inputFocused, " +
                "intense=$intense, " +
                "intenseDisabled=$intenseDisabled" +
                ")"
    }
}
