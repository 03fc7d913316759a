/*
 * Builds avatar preview list content as a function over LazyListScope, so an instance can be
 * passed wherever a LazyListScope lambda is expected; kind chooses which set of items is added.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.lazy.LazyListScope

/** Fills the lazy rows of the avatar previews; [kind] selects which preview row is built. */
class AvatarPreviewRows(val kind: Int) : (LazyListScope) -> Unit {
    /**
     * Items are only registered here, and each item's composable runs later when the lazy list
     * shows it.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item { coilAvatarPreviewItem1() }
                scope.item { coilAvatarPreviewItem2() }
                scope.item { coilAvatarPreviewItem3() }
            }

            1 -> {
                // Items are background-major, so one background's icons stay together, with one
                // item per icon except VideoConference.
                AvatarBackground.entries.forEach { background ->
                    val icons = AvatarIcon.entries.filter { it != AvatarIcon.VideoConference }
                    icons.forEach { icon ->
                        scope.item { coilAvatarBackgroundItem(icon, background) }
                    }
                }
            }

            else -> {
                // Every kind other than 0 or 1, negatives included, lands here: three items per
                // size and shape pair, then one item per indicator.
                AvatarSize.entries.forEach { size ->
                    AvatarShape.entries.forEach { shape ->
                        scope.item { sizeShapeItem1(size, shape) }
                        scope.item { sizeShapeItem2(size, shape) }
                        scope.item { sizeShapeItem3(size, shape) }
                    }
                }
                AvatarIndicator.entries.forEach { indicator ->
                    scope.item { indicatorItem(indicator) }
                }
            }
        }
    }
}
