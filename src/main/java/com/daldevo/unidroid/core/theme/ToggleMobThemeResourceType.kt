/*
 * Holds two mobile theme keys for a toggle's track and handle in the off state.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class ToggleMobThemeResourceType : MobThemeResourceType {
    MobToggleTrackOff,
    MobToggleHandleOff,
}
