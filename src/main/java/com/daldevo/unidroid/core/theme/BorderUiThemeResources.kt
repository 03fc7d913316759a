/*
 * UI border resources: an optional name and a map from nullable keys to MobThemeResources.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class BorderUiThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : UiThemeResources
