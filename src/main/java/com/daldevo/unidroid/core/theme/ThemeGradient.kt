/*
 * Stores an ordered list of Compose colors under a name, as one kind of the sealed theme resource,
 * with equality and hashing over both.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public class ThemeGradient internal constructor(
    public val colors: List<Color>,
    public val name: String
) : ThemeResource {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeGradient) return false
        // List equality depends on order, so the same colors reversed form a different gradient.
        if (this.colors != other.colors) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = colors.hashCode()
        // Example: a list hash of 4 and a name hash of 2 give 31 * 4 + 2 = 126.
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "ThemeGradient(colors=$colors, name=$name)"
}
