/*
 * Holds a name and a nullable-keyed map of nested theme resources, giving instances equality,
 * hashing and text form based on both fields.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
public class TextUiThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : UiThemeResources {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextUiThemeResources) return false
        // A map entry under the null key takes part in the comparison like any other key.
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = resources.hashCode()
        // Combines the map hash and name hash the same way equals orders its checks, keeping equal
        // instances at equal hashes.
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "TextUiThemeResources(resources=$resources, name=$name)"
}
