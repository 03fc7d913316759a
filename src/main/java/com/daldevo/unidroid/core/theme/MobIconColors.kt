/*
 * Pairs two icon colors, invertedOverlay and narrow, in an immutable value whose equals, hashCode
 * and toString each cover both.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobIconColors(
    val invertedOverlay: Color,
    val narrow: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobIconColors) return false
        if (invertedOverlay != other.invertedOverlay) return false
        if (narrow != other.narrow) return false

        return true
    }

    /**
     * The result is 31 * hash(invertedOverlay) + hash(narrow), so swapping the two colors usually
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = invertedOverlay.hashCode()
        result = 31 * result + narrow.hashCode()

        return result
    }

    override fun toString(): String {
        val invertedOverlay = invertedOverlay.toString()
        val narrow = narrow.toString()

        return "MobIconColors(" +
                "invertedOverlay=$invertedOverlay, " +
                "narrow=$narrow" +
                ")"
    }
}
