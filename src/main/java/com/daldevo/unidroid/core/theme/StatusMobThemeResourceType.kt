/*
 * Holds a single mobile status theme key, the neutral one.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class StatusMobThemeResourceType : MobThemeResourceType {
    MobStatusNeutral,
}
