/*
 * Holds the text colours for one mode. The getters below store nothing: each returns one of the
 * constructor fields.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiTextColors(
    val default: Color,
    val disabled: Color,
    val error: Color,
    val inverted: Color,
    val invertedDisabled: Color,
    val invertedMuted: Color,
    val link: Color,
    val linkNeutral: Color,
    val muted: Color,
    val mutedIntense: Color,
    val warning: Color,
) {
    /**
     * primary and text1 both return default, while tertiary and text3 both return muted.
     */
    val primary: Color get() = default
    val secondary: Color get() = mutedIntense
    val tertiary: Color get() = muted
    val text1: Color get() = default
    val text3: Color get() = muted
    val danger1: Color get() = error
}
