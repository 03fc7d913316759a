/*
 * Gathers eleven button colors: default, dangerous, disabled and neutral backgrounds, three
 * pressed backgrounds, one icon tint and three text colors. The class is a plain immutable value.
 * equals compares all eleven in order, hashCode folds them in that same order, and toString lists
 * them. Any change to the constructor must therefore be mirrored in all three methods.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobButtonColors(
    val bgDangerous: Color,
    val bgDefault: Color,
    val bgDisabled: Color,
    val bgNeutralIntense: Color,
    val bgPressedDangerous: Color,
    val bgPressedDefault: Color,
    val bgPressedTransparent: Color,
    val iconNeutralIntense: Color,
    val textDefault: Color,
    val textInverted: Color,
    val textCalm: Color,
) {
    /**
     * Equality is by value over all eleven colors, not by reference. Two instances built
     * separately from the same colors compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects other color groups, such as MobBgColors, even when their colors match.
        if (other !is MobButtonColors) return false
        if (bgDangerous != other.bgDangerous) return false
        if (bgDefault != other.bgDefault) return false
        if (bgDisabled != other.bgDisabled) return false
        if (bgNeutralIntense != other.bgNeutralIntense) return false
        if (bgPressedDangerous != other.bgPressedDangerous) return false
        if (bgPressedDefault != other.bgPressedDefault) return false
        if (bgPressedTransparent != other.bgPressedTransparent) return false
        if (iconNeutralIntense != other.iconNeutralIntense) return false
        if (textDefault != other.textDefault) return false
        if (textInverted != other.textInverted) return false
        if (textCalm != other.textCalm) return false

        return true
    }

    /**
     * Combines the eleven hashes with the 31-multiplier fold, in the same order as equals, so
     * equal instances keep equal hash codes. Overflow wraps silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = bgDangerous.hashCode()
        result = 31 * result + bgDefault.hashCode()
        result = 31 * result + bgDisabled.hashCode()
        result = 31 * result + bgNeutralIntense.hashCode()
        result = 31 * result + bgPressedDangerous.hashCode()
        result = 31 * result + bgPressedDefault.hashCode()
        result = 31 * result + bgPressedTransparent.hashCode()
        result = 31 * result + iconNeutralIntense.hashCode()
        result = 31 * result + textDefault.hashCode()
        result = 31 * result + textInverted.hashCode()
        result = 31 * result + textCalm.hashCode()

        return result
    }

    override fun toString(): String {
        val bgDangerous = bgDangerous.toString()
        val bgDefault = bgDefault.toString()
        val bgDisabled = bgDisabled.toString()
        val bgNeutralIntense = bgNeutralIntense.toString()
        val bgPressedDangerous = bgPressedDangerous.toString()
        val bgPressedDefault = bgPressedDefault.toString()
        val bgPressedTransparent = bgPressedTransparent.toString()
        val iconNeutralIntense = iconNeutralIntense.toString()
        val textDefault = textDefault.toString()
        val textInverted = textInverted.toString()
        val textCalm = textCalm.toString()

        // The last entry, textCalm, has no trailing comma before the closing parenthesis.
        return "MobButtonColors(" +
                "bgDangerous=$bgDangerous, " +
                "bgDefault=$bgDefault, " +
                "bgDisabled=$bgDisabled, " +
                "bgNeutralIntense=$bgNeutralIntense, " +
                "bgPressedDangerous=$bgPressedDangerous, " +
                "bgPressedDefault=$bgPressedDefault, " +
                "bgPressedTransparent=$bgPressedTransparent, " +
                "iconNeutralIntense=$iconNeutralIntense, " +
                "textDefault=$textDefault, " +
                "textInverted=$textInverted, " +
                "textCalm=$textCalm" +
                ")"
    }
}
