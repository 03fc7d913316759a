/*
 * Lists nine general background theme keys under UiThemeResourceType, covering page, component,
 * state and inverted surfaces.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class BgUiThemeResourceType : UiThemeResourceType {
    UiBgAccented,
    UiBgDefault,
    UiBgDefaultComponent,
    UiBgDefaultPage,
    UiBgDisabled,
    UiBgHovered,
    UiBgIntense,
    UiBgInverted,
    UiBgSelected,
}
