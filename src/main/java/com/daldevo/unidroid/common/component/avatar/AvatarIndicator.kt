/*
 * Ten immutable status indicators for an avatar, from None through Host.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
enum class AvatarIndicator {
    None,
    Online,
    Away,
    OnBreak,
    Busy,
    OnCall,
    DnD,
    ScreenShare,
    Offline,
    Host
}
