/*
 * Bundles five text colors, for error and link actions, inverted text and narrow links, into an
 * immutable value. Equality, hashing and printing all cover the five colors.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobTextColors(
    val errorAction: Color,
    val linkAction: Color,
    val invertedMuted: Color,
    val invertedOverlay: Color,
    val linkNarrow: Color,
) {
    /**
     * Compares all five colors in declaration order. A MobIconColors with the same invertedOverlay
     * is still unequal, because the type check fails first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobTextColors) return false
        if (errorAction != other.errorAction) return false
        if (linkAction != other.linkAction) return false
        if (invertedMuted != other.invertedMuted) return false
        if (invertedOverlay != other.invertedOverlay) return false
        if (linkNarrow != other.linkNarrow) return false

        return true
    }

    /**
     * Folds the five hashes in the same order as equals, so equal values share a hash.
     */
    override fun hashCode(): Int {
        var result = errorAction.hashCode()
        result = 31 * result + linkAction.hashCode()
        result = 31 * result + invertedMuted.hashCode()
        result = 31 * result + invertedOverlay.hashCode()
        result = 31 * result + linkNarrow.hashCode()

        return result
    }

    override fun toString(): String {
        val errorAction = errorAction.toString()
        val linkAction = linkAction.toString()
        val invertedMuted = invertedMuted.toString()
        val invertedOverlay = invertedOverlay.toString()
        val linkNarrow = linkNarrow.toString()

        // The output ends with linkNarrow and the closing parenthesis.
        return "MobTextColors(" +
                "errorAction=$errorAction, " +
                "linkAction=$linkAction, " +
                "invertedMuted=$invertedMuted, " +
                "invertedOverlay=$invertedOverlay, " +
                "linkNarrow=$linkNarrow" +
                ")"
    }
}
