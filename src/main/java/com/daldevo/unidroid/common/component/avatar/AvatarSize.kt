/*
 * Five immutable avatar sizes, declared in order from S to XXL.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
enum class AvatarSize {
    S,
    M,
    L,
    XL,
    XXL
}
