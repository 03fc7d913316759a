/*
 * Groups named nested theme resources under nullable string keys and treats two instances with
 * equal map and name as the same value.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

/**
 * Tells Compose that public values never change after construction, so an equal instance passed
 * again can skip recomposition.
 */
@Immutable
public class PrimaryUiThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : UiThemeResources {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check keeps a different wrapper class with identical fields from counting as
        // equal.
        if (other !is PrimaryUiThemeResources) return false
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = resources.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "PrimaryUiThemeResources(resources=$resources, name=$name)"
}
