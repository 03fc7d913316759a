/*
 * Keeps a name with a map of nested theme resources under nullable string keys, and gives the pair
 * value semantics for comparison and hashing.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

/**
 * The internal constructor means only code in this module can create instances; other code reads
 * the public fields.
 */
@Immutable
public class StatusMobThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : MobThemeResources {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusMobThemeResources) return false
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = resources.hashCode()
        // Folds in the name after the map, as in 31 * mapHash + nameHash, matching the fields
        // equals checks.
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "StatusMobThemeResources(resources=$resources, name=$name)"
}
