/*
 * UI background resources holding an optional name and nullable-keyed MobThemeResources entries.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class BgUiThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : UiThemeResources
