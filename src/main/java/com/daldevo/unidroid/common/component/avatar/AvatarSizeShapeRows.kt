package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.lazy.LazyListScope

/** Fills the lazy rows of the preview for one avatar [size] and [shape]; [kind] selects which row is built. */
class AvatarSizeShapeRows(
    val size: AvatarSize,
    val shape: AvatarShape,
    val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Any kind other than 0 builds the background grid, and size and shape are passed to every
        // item.
        when (kind) {
            0 -> {
                scope.item { sizeShapeRowItem1(size, shape) }
                scope.item { sizeShapeRowItem2(size, shape) }
                scope.item { sizeShapeRowItem3(size, shape) }
            }

            else -> {
                // VideoConference is never shown, so each background gets one item per remaining
                // icon.
                AvatarBackground.entries.forEach { background ->
                    val icons = AvatarIcon.entries.filter { it != AvatarIcon.VideoConference }
                    icons.forEach { icon ->
                        scope.item { sizeShapeBackgroundItem(icon, background, size, shape) }
                    }
                }
            }
        }
    }
}
