/*
 * Holds one theme's color groups, each in its own snapshot state and seeded from the constructor
 * arguments. The alias getters and functions below read those states, so anything reading an alias
 * is recomposed when the underlying group is replaced.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The whole palette of one theme, one group a property. UnidroidTheme keeps one instance and
 * writes fresh groups into it, so the groups are observable state: readers recompose when a group
 * changes.
 */
@Stable
class Colors(
    mobBg: MobBgColors,
    mobBorder: MobBorderColors,
    mobButton: MobButtonColors,
    mobNotification: MobNotificationColors,
    mobStatus: MobStatusColors,
    mobText: MobTextColors,
    mobIcon: MobIconColors,
    mobToggle: MobToggleColors,
    uiBg: UiBgColors,
    uiBorder: UiBorderColors,
    uiIcon: UiIconColors,
    uiPrimary: UiPrimaryColors,
    uiSkeleton: UiSkeletonColors,
    uiText: UiTextColors,
    uiAvatarBg: UiAvatarBgColors,
    uiStatus: UiStatusColors,
) {
    /**
     * Each group is a separate state, so assigning a new group invalidates only the readers of
     * that group.
     */
    var mobBg by mutableStateOf(mobBg)
    var mobBorder by mutableStateOf(mobBorder)
    var mobButton by mutableStateOf(mobButton)
    var mobNotification by mutableStateOf(mobNotification)
    var mobStatus by mutableStateOf(mobStatus)
    var mobText by mutableStateOf(mobText)
    var mobIcon by mutableStateOf(mobIcon)
    var mobToggle by mutableStateOf(mobToggle)
    var uiBg by mutableStateOf(uiBg)
    var uiBorder by mutableStateOf(uiBorder)
    var uiIcon by mutableStateOf(uiIcon)
    var uiPrimary by mutableStateOf(uiPrimary)
    var uiSkeleton by mutableStateOf(uiSkeleton)
    var uiText by mutableStateOf(uiText)
    var uiAvatarBg by mutableStateOf(uiAvatarBg)
    var uiStatus by mutableStateOf(uiStatus)

    // Screens read the text and icon groups under these names.
    val text: UiTextColors get() = uiText
    /**
     * icons, icon and icon() all return the same uiIcon group.
     */
    val icons: UiIconColors get() = uiIcon
    val icon: UiIconColors get() = uiIcon
    /**
     * background returns the whole mob background group, while screenBackground below picks only
     * its primary color.
     */
    val background: MobBgColors get() = mobBg
    /**
     * accent and interactive are both the uiPrimary group.
     */
    val accent: UiPrimaryColors get() = uiPrimary
    val interactive: UiPrimaryColors get() = uiPrimary
    /**
     * These single colors read through the current group, so they follow when mobBg or uiText is
     * replaced.
     */
    val screenBackground: Color get() = mobBg.primary
    val primaryText: Color get() = uiText.default
    val disabledText: Color get() = uiText.disabled
    /**
     * text() and textColors() return the same group as the text property.
     */
    fun text(): UiTextColors = uiText
    fun textColors(): UiTextColors = uiText
    fun icon(): UiIconColors = uiIcon
    /**
     * border() is the only accessor for uiBorder apart from the property itself.
     */
    fun border(): UiBorderColors = uiBorder
}
