/*
 * Lists fifteen icon theme keys under UiThemeResourceType, covering interaction states such as
 * hovered and pressed, status tones, calm and muted shades, and inverted variants.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class IconUiThemeResourceType : UiThemeResourceType {
    UiIconDefault,
    UiIconDisabled,
    UiIconError,
    UiIconErrorCalm,
    UiIconHovered,
    UiIconIntense,
    UiIconInteractive,
    UiIconInverted,
    UiIconInvertedDisabled,
    UiIconInvertedMuted,
    UiIconMain,
    UiIconMainCalm,
    UiIconMainMuted,
    UiIconPressed,
    UiIconWarning,
}
