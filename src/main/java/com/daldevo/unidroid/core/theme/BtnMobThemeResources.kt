/*
 * Mobile button resources, itself a MobThemeResources, so other maps can hold it.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class BtnMobThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : MobThemeResources
