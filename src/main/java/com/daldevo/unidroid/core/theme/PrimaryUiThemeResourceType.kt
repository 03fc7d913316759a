/*
 * Lists seven primary theme keys under UiThemeResourceType: main, alternate, background, neutral
 * and three status tones.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class PrimaryUiThemeResourceType : UiThemeResourceType {
    UiPrimaryAlternate,
    UiPrimaryBg,
    UiPrimaryError,
    UiPrimaryMain,
    UiPrimaryNeutral,
    UiPrimarySuccess,
    UiPrimaryWarning,
}
