/*
 * Lists eleven text theme keys under UiThemeResourceType, including link, muted, error and warning
 * tones and inverted variants.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class TextUiThemeResourceType : UiThemeResourceType {
    UiTextDefault,
    UiTextDisabled,
    UiTextError,
    UiTextInverted,
    UiTextInvertedDisabled,
    UiTextInvertedMuted,
    UiTextLink,
    UiTextLinkNeutral,
    UiTextMuted,
    UiTextMutedIntense,
    UiTextWarning,
}
