/*
 * Five immutable background variants for an avatar, including Fraud and Spam.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
enum class AvatarBackground {
    Default,
    Alternate,
    Fraud,
    Spam,
    Suspicious
}
