/*
 * Pairs an Int resource with a type value bounded by UiThemeResourceType.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
data class UiThemeResource<T : UiThemeResourceType>(
    val resource: Int,

    val type: T,
)
