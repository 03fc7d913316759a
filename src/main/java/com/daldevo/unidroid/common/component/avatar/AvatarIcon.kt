/*
 * Four immutable icon kinds an avatar can show, such as Group.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
enum class AvatarIcon {
    External,
    Group,
    VideoConference,
    Conference
}
