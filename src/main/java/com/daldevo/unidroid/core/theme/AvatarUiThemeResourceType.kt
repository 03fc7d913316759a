/*
 * Lists eight avatar background theme keys, each usable wherever a UiThemeResourceType is
 * expected.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class AvatarUiThemeResourceType : UiThemeResourceType {
    UiAvatarBgMain,
    UiAvatarBgAlternate,
    UiAvatarBgRed,
    UiAvatarBgYellow,
    UiAvatarBgNeutral,
    UiAvatarBgOrange,
    UiAvatarBgGreen,
    UiAvatarBgTeal,
}
