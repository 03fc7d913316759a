/*
 * Mobile background resources that are MobThemeResources themselves, so these maps can nest.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class BgMobThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : MobThemeResources
