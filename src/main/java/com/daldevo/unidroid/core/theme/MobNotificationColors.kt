/*
 * Wraps a single default notification background color in an immutable value that compares, hashes
 * and prints by that one color.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobNotificationColors(
    val bgDefault: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobNotificationColors) return false
        if (bgDefault != other.bgDefault) return false

        return true
    }

    override fun hashCode(): Int {
        // With only one property the hash is the color's own hash. A second property would need
        // the 31-multiplier fold.
        var result = bgDefault.hashCode()

        return result
    }

    override fun toString(): String {
        val bgDefault = bgDefault.toString()

        return "MobNotificationColors(" +
                "bgDefault=$bgDefault" +
                ")"
    }
}
