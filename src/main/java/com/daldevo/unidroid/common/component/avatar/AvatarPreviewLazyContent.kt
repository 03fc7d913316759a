/*
 * Builds the avatar preview list: a lazy preview container holding one group of items for each
 * shape and size pair, followed by one item for each indicator.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldevo.unidroid.common.preview.UnidroidPreviewLazy

class AvatarPreviewLazyContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        UnidroidPreviewLazy(Modifier, false) {
            // Each shape and size pair adds three items in order: the URL avatar row, the Initials
            // avatar and the Resource avatar row. For example, 2 shapes and 3 sizes give 18 items
            // before the indicator items.
            AvatarShape.entries.forEach { shape ->
                AvatarSize.entries.forEach { size ->
                    item(content = AvatarSizeShapeRowsItem(size, shape))
                    item(content = AvatarInitialsAwayItem(size, shape))
                    item(content = AvatarSizeShapeRowsKindOneItem(size, shape))
                }
            }
            AvatarIndicator.entries.forEach { indicator ->
                item(content = AvatarIndicatorItem(indicator))
            }
        }
    }
}
