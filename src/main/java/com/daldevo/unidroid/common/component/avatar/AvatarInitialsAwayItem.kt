/*
 * Renders one lazy-list item: an Avatar showing Initials content built without arguments, with an
 * Away indicator, 8 dp top padding and the size and shape given to the constructor.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AvatarInitialsAwayItem(
    val size: AvatarSize,
    val shape: AvatarShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        Avatar(
            modifier = Modifier.padding(top = 8.dp),
            content = AvatarContent.Initials(),
            size = size,
            shape = shape,
            indicator = AvatarIndicator.Away,
        )
    }
}
