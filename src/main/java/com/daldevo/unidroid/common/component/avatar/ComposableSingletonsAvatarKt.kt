package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Composable

/**
 * Draws the avatar image described by the given [AvatarImageBuilderSpec].
 */
internal val avatarImageBuilder: @Composable (AvatarImageBuilderSpec) -> Unit = { builderSpec ->
    AvatarImage(
        builderSpec.content,
        builderSpec.avatarSize,
        builderSpec.id,
        builderSpec.shape,
    )
}

/**
 * Draws the avatar image described by the given [AvatarImageBuilderSpec].
 */
internal val avatarImageBuilderFromAvatarBin: @Composable (AvatarImageBuilderSpec) -> Unit = {
    AvatarImageFromAvatarBin(
        it.content,
        it.avatarSize,
        it.id,
        it.shape,
    )
}
