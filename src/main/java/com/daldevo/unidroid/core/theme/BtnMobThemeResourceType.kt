/*
 * Lists nine mobile button theme keys: six backgrounds, including two pressed states, plus one
 * icon key and two text keys.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class BtnMobThemeResourceType : MobThemeResourceType {
    MobBtnBgDangerous,
    MobBtnBgDefault,
    MobBtnBgDisabled,
    MobBtnBgNeutralIntense,
    MobBtnBgPressedDangerous,
    MobBtnBgPressedDefault,
    MobBtnIconNeutralIntense,
    MobBtnTextDefault,
    MobBtnTextInverted,
}
