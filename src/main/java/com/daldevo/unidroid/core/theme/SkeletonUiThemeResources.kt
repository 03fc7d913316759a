/*
 * Wraps a name and a map of nested theme resources keyed by nullable strings, with equality,
 * hashing and text form built from both fields.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
public class SkeletonUiThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : UiThemeResources {
    public override fun equals(other: Any?): Boolean {
        // The type test makes this unequal to any other resource class, even when the map and name
        // match.
        if (this === other) return true
        if (other !is SkeletonUiThemeResources) return false
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        // Hashes the same two fields equals compares, so equal instances always produce equal hash
        // codes.
        var result = resources.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "SkeletonUiThemeResources(resources=$resources, name=$name)"
}
