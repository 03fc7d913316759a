/*
 * Holds fifteen toggle colors. Three are named by track and handle state. The other twelve are
 * m3-prefixed and give a thumb, track and border color for each mix of checked or unchecked and
 * enabled or disabled. The instance is immutable and compares, hashes and prints by all fifteen
 * colors in declaration order, so a color added to the constructor must also be added to equals,
 * hashCode and toString.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobToggleColors(
    val trackOff: Color,
    val handleOff: Color,
    val handleEnable: Color,
    val m3CheckedThumb: Color,
    val m3CheckedTrack: Color,
    val m3CheckedBorder: Color,
    val m3UncheckedThumb: Color,
    val m3UncheckedTrack: Color,
    val m3UncheckedBorder: Color,
    val m3DisabledCheckedThumb: Color,
    val m3DisabledCheckedTrack: Color,
    val m3DisabledCheckedBorder: Color,
    val m3DisabledUncheckedThumb: Color,
    val m3DisabledUncheckedTrack: Color,
    val m3DisabledUncheckedBorder: Color,
) {
    /**
     * Stops at the first of the fifteen colors that differs. The order affects only how much work
     * is done, never the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobToggleColors) return false
        // The three colors without the m3 prefix are compared first, ahead of the twelve state
        // colors.
        if (trackOff != other.trackOff) return false
        if (handleOff != other.handleOff) return false
        if (handleEnable != other.handleEnable) return false
        if (m3CheckedThumb != other.m3CheckedThumb) return false
        if (m3CheckedTrack != other.m3CheckedTrack) return false
        if (m3CheckedBorder != other.m3CheckedBorder) return false
        if (m3UncheckedThumb != other.m3UncheckedThumb) return false
        if (m3UncheckedTrack != other.m3UncheckedTrack) return false
        if (m3UncheckedBorder != other.m3UncheckedBorder) return false
        // Disabled colors are compared like the rest, so two instances that differ only in a
        // disabled border are unequal.
        if (m3DisabledCheckedThumb != other.m3DisabledCheckedThumb) return false
        if (m3DisabledCheckedTrack != other.m3DisabledCheckedTrack) return false
        if (m3DisabledCheckedBorder != other.m3DisabledCheckedBorder) return false
        if (m3DisabledUncheckedThumb != other.m3DisabledUncheckedThumb) return false
        if (m3DisabledUncheckedTrack != other.m3DisabledUncheckedTrack) return false
        if (m3DisabledUncheckedBorder != other.m3DisabledUncheckedBorder) return false

        return true
    }

    /**
     * Folds fifteen hashes as result = 31 * result + next. If the first two colors hash to 1 and
     * 2, the running value is 33 after handleOff. Each later color multiplies the running value by
     * 31 again before adding its own hash.
     */
    override fun hashCode(): Int {
        var result = trackOff.hashCode()
        result = 31 * result + handleOff.hashCode()
        result = 31 * result + handleEnable.hashCode()
        result = 31 * result + m3CheckedThumb.hashCode()
        result = 31 * result + m3CheckedTrack.hashCode()
        result = 31 * result + m3CheckedBorder.hashCode()
        result = 31 * result + m3UncheckedThumb.hashCode()
        result = 31 * result + m3UncheckedTrack.hashCode()
        result = 31 * result + m3UncheckedBorder.hashCode()
        result = 31 * result + m3DisabledCheckedThumb.hashCode()
        result = 31 * result + m3DisabledCheckedTrack.hashCode()
        result = 31 * result + m3DisabledCheckedBorder.hashCode()
        result = 31 * result + m3DisabledUncheckedThumb.hashCode()
        result = 31 * result + m3DisabledUncheckedTrack.hashCode()
        result = 31 * result + m3DisabledUncheckedBorder.hashCode()

        return result
    }

    /**
     * Turns each color into text once, into a local with the same name that shadows the property,
     * so the template below reads the strings.
     */
    override fun toString(): String {
        val trackOff = trackOff.toString()
        val handleOff = handleOff.toString()
        val handleEnable = handleEnable.toString()
        val m3CheckedThumb = m3CheckedThumb.toString()
        val m3CheckedTrack = m3CheckedTrack.toString()
        val m3CheckedBorder = m3CheckedBorder.toString()
        val m3UncheckedThumb = m3UncheckedThumb.toString()
        val m3UncheckedTrack = m3UncheckedTrack.toString()
        val m3UncheckedBorder = m3UncheckedBorder.toString()
        val m3DisabledCheckedThumb = m3DisabledCheckedThumb.toString()
        val m3DisabledCheckedTrack = m3DisabledCheckedTrack.toString()
        val m3DisabledCheckedBorder = m3DisabledCheckedBorder.toString()
        val m3DisabledUncheckedThumb = m3DisabledUncheckedThumb.toString()
        val m3DisabledUncheckedTrack = m3DisabledUncheckedTrack.toString()
        val m3DisabledUncheckedBorder = m3DisabledUncheckedBorder.toString()

        // Prints MobToggleColors(...) with all fifteen entries separated by a comma and space, and
        // none after the last.
        return "MobToggleColors(" +
                "trackOff=$trackOff, " +
                "handleOff=$handleOff, " +
                "handleEnable=$handleEnable, " +
                "m3CheckedThumb=$m3CheckedThumb, " +
                "m3CheckedTrack=$m3CheckedTrack, " +
                "m3CheckedBorder=$m3CheckedBorder, " +
                "m3UncheckedThumb=$m3UncheckedThumb, " +
                "m3UncheckedTrack=$m3UncheckedTrack, " +
                "m3UncheckedBorder=$m3UncheckedBorder, " +
                "m3DisabledCheckedThumb=$m3DisabledCheckedThumb, " +
                "m3DisabledCheckedTrack=$m3DisabledCheckedTrack, " +
                "m3DisabledCheckedBorder=$m3DisabledCheckedBorder, " +
                "m3DisabledUncheckedThumb=$m3DisabledUncheckedThumb, " +
                "m3DisabledUncheckedTrack=$m3DisabledUncheckedTrack, " +
                "m3DisabledUncheckedBorder=$m3DisabledUncheckedBorder" +
                ")"
    }
}
