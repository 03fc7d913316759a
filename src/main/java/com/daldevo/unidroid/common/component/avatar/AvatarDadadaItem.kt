/*
 * Renders one lazy-list item: an Avatar whose content is a fixed string wrapped as a URL, drawn at
 * the size and shape given to the constructor, with a Busy indicator and 8 dp top padding.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AvatarDadadaItem(
    val size: AvatarSize,
    val shape: AvatarShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        Avatar(
            modifier = Modifier.padding(top = 8.dp),
            content = AvatarContent.Url("dadada"),
            size = size,
            shape = shape,
            indicator = AvatarIndicator.Busy,
        )
    }
}
