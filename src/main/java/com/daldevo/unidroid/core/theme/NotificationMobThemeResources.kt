/*
 * Holds a named set of nested theme resources keyed by nullable strings, and compares, hashes and
 * prints instances by content rather than identity.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
public class NotificationMobThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : MobThemeResources {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationMobThemeResources) return false
        // Map equality compares entry by entry, so each nested resource is checked with its own
        // equals.
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = resources.hashCode()
        // Example: a resources hash of 2 and a name hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "NotificationMobThemeResources(resources=$resources, name=$name)"
}
