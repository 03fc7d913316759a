/*
 * Renders one horizontal LazyRow of three avatars that share one size and shape: the fixed-string
 * URL item, then the two remote image URL items, in that order.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable

class AvatarSizeShapeRowsItem(
    val size: AvatarSize,
    val shape: AvatarShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        LazyRow {
            item(content = AvatarDadadaItem(size, shape))
            item(content = AvatarKitten50Item(size, shape))
            item(content = AvatarKitten100Item(size, shape))
        }
    }
}
