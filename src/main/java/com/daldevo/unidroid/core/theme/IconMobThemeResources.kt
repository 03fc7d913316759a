/*
 * Mobile icon resources, a MobThemeResources with an optional name and nullable-keyed children.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class IconMobThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : MobThemeResources
