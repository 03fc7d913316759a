/*
 * Compose-immutable UI avatar resources: optional name plus a nullable-keyed MobThemeResources
 * map.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class AvatarUiThemeResources(
    val resources: Map<String?, MobThemeResources>? = null,
    val name: String? = null,
) : UiThemeResources
