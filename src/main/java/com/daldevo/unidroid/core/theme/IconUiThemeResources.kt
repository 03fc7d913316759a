/*
 * UI icon resources pairing an optional name with a nullable-keyed MobThemeResources map.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class IconUiThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : UiThemeResources
