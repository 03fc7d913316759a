/*
 * Renders one lazy-list item: an Avatar with Resource content made from the given icon and
 * background, at the given size and shape, with an OnBreak indicator and 8 dp top padding.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AvatarResourceOnBreakItem(
    val icon: AvatarIcon,
    val background: AvatarBackground,
    val size: AvatarSize,
    val shape: AvatarShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        Avatar(
            modifier = Modifier.padding(top = 8.dp),
            content = AvatarContent.Resource(icon, background),
            size = size,
            shape = shape,
            indicator = AvatarIndicator.OnBreak,
        )
    }
}
