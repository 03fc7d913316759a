/*
 * Lists seven mobile border theme keys, typed as MobThemeResourceType, for buttons, inputs and
 * intense borders.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class BorderMobThemeResourceType : MobThemeResourceType {
    MobBorderBorderIntense,
    MobBorderBtnDangerous,
    MobBorderBtnDefault,
    MobBorderInputDangerous,
    MobBorderInputFocused,
    MobBorderIntense,
    MobBorderIntenseDisabled,
}
