/*
 * Two immutable outline shapes for an avatar: Square or Circle.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
enum class AvatarShape {
    Square,
    Circle
}
