/*
 * Renders one lazy-list item: an Avatar whose content is a fixed remote image URL, with a Busy
 * indicator, 8 dp top padding and the size and shape given to the constructor.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AvatarKitten100Item(
    val size: AvatarSize,
    val shape: AvatarShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        // Differs from AvatarKitten50Item only in the URL string.
        Avatar(
            modifier = Modifier.padding(top = 8.dp),
            content = AvatarContent.Url("https://placekitten.com/100/100"),
            size = size,
            shape = shape,
            indicator = AvatarIndicator.Busy,
        )
    }
}
