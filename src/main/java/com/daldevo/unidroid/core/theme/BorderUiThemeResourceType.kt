/*
 * Lists twelve border theme keys under UiThemeResourceType: status borders (error, success,
 * warning), main, neutral, selected, and inverted variants with disabled, muted and selected
 * states.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class BorderUiThemeResourceType : UiThemeResourceType {
    UiBorderError,
    UiBorderIntense,
    UiBorderIntenseDisabled,
    UiBorderInverted,
    UiBorderInvertedDisabled,
    UiBorderInvertedMuted,
    UiBorderInvertedSelected,
    UiBorderMain,
    UiBorderNeutral,
    UiBorderSelected,
    UiBorderSuccess,
    UiBorderWarning,
}
