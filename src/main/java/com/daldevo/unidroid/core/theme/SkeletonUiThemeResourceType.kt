/*
 * Holds two skeleton theme keys, one default and one inverted.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class SkeletonUiThemeResourceType : UiThemeResourceType {
    UiSkeletonDefault,
    UiSkeletonInverted,
}
