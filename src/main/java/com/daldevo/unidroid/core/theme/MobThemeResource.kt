/*
 * Pairs a theme resource with the KClass given for it, and compares pairs by value over both
 * parts.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import kotlin.reflect.KClass

@Immutable
class MobThemeResource<T : MobThemeResourceType>(
    val resource: T,
    val type: KClass<T>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Generic arguments are erased at run time, so the check uses the star projection.
        // Equality then rests on comparing the stored resource and type.
        if (other !is MobThemeResource<*>) return false
        if (resource != other.resource) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resource.hashCode()
        result = 31 * result + type.hashCode()

        return result
    }

    override fun toString(): String {
        return "MobThemeResource(" +
                "resource=$resource, " +
                "type=$type" +
                ")"
    }
}
