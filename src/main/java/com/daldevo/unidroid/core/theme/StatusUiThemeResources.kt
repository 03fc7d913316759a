/*
 * Stores a name and a map of nested theme resources keyed by nullable strings, comparing, hashing
 * and printing instances by those two fields.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
public class StatusUiThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : UiThemeResources {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusUiThemeResources) return false
        // Maps compare by their entries, so two separately built maps with the same content still
        // match here.
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = resources.hashCode()
        // Example: a map hash of 3 and a name hash of 1 give 31 * 3 + 1 = 94.
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "StatusUiThemeResources(resources=$resources, name=$name)"
}
