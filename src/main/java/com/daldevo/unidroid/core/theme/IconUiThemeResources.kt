package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

/**
 * Omitted resources or name stay null.
 */
@Immutable
data class IconUiThemeResources(
    val resources: Resources? = null,
    val name: String? = null,
) : UiThemeResources
