/*
 * Renders one horizontal LazyRow of OnBreak Resource avatars that share one size and shape.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable

class AvatarSizeShapeRowsKindOneItem(
    val size: AvatarSize,
    val shape: AvatarShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        LazyRow {
            // Icons form the outer loop, so every background is shown for one icon before the next
            // icon starts. For example, 2 icons and 3 backgrounds give 6 items.
            AvatarIcon.entries.forEach { icon ->
                AvatarBackground.entries.forEach { background ->
                    item(content = AvatarResourceOnBreakItem(icon, background, size, shape))
                }
            }
        }
    }
}
