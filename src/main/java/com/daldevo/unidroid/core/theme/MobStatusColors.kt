/*
 * Wraps one neutral status color in an immutable value whose equality, hash and text all come from
 * that color alone.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobStatusColors(
    val neutral: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobStatusColors) return false
        // Two instances are equal exactly when their neutral colors are equal.
        if (neutral != other.neutral) return false

        return true
    }

    override fun hashCode(): Int {
        var result = neutral.hashCode()

        return result
    }

    override fun toString(): String {
        val neutral = neutral.toString()

        return "MobStatusColors(" +
                "neutral=$neutral" +
                ")"
    }
}
