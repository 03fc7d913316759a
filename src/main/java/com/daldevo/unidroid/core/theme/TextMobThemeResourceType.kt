/*
 * Holds two mobile text theme keys for error and link actions.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class TextMobThemeResourceType : MobThemeResourceType {
    MobTextErrorAction,
    MobTextLinkAction,
}
