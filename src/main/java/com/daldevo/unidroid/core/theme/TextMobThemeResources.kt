/*
 * Pairs a name with nested theme resources keyed by nullable strings, so instances act as values
 * in equality checks, hash-based collections and printed output.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

/**
 * Declares instances unchanging to Compose, which lets it skip recomposition when an equal
 * instance arrives again.
 */
@Immutable
public class TextMobThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : MobThemeResources {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A matching map and name in a different wrapper class still fail this check.
        if (other !is TextMobThemeResources) return false
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = resources.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "TextMobThemeResources(resources=$resources, name=$name)"
}
