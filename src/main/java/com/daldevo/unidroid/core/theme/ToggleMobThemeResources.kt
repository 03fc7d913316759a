package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
public class ToggleMobThemeResources internal constructor(
    public val resources: Map<String?, MobThemeResources>,
    public val name: String
) : MobThemeResources {
    public override fun equals(other: Any?): Boolean {
        // The identity check comes first so a possibly large map is never compared with itself.
        if (this === other) return true
        if (other !is ToggleMobThemeResources) return false
        if (this.resources != other.resources) return false
        if (this.name != other.name) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash uses the same two fields as equals, so equal instances always hash alike.
        var result = resources.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun toString(): String = "ToggleMobThemeResources(resources=$resources, name=$name)"
}
