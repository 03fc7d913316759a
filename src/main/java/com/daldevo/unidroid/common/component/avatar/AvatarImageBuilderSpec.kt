/*
 * Bundles a URL avatar with its size, shape and shape dimension.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.ui.unit.Dp

internal data class AvatarImageBuilderSpec(
    val content: AvatarContent.Url,
    val avatarSize: AvatarSize,
    val shapeSize: Dp,
    val shape: AvatarShape
)
