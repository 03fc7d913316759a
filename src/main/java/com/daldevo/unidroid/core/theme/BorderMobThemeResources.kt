/*
 * Mobile border resources, a MobThemeResources that can nest inside other resource maps.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class BorderMobThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : MobThemeResources
