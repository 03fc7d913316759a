/*
 * Pairs a Compose color with a name and an optional base color name, as one kind of the sealed
 * theme resource, and compares, hashes and prints instances by all three fields.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public class ThemeColor internal constructor(
    public val color: Color,
    public val baseColorName: String?,
    public val name: String
) : ThemeResource {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeColor) return false
        if (this.color != other.color) return false
        // Two null base names count as equal, and null never equals a non-null name.
        if (this.baseColorName != other.baseColorName) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = color.hashCode()
        // A null base name adds 0; example: color hash 1, null base and name hash 2 give (31 * 1 +
        // 0) * 31 + 2 = 963.
        result = 31 * result + (baseColorName?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String =
            "ThemeColor(color=$color, baseColorName=$baseColorName, name=$name)"
}
