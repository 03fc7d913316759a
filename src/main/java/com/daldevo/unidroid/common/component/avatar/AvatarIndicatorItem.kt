/*
 * Renders one lazy-list item: an Avatar with Resource content built without arguments, 8 dp top
 * padding and the given indicator; size and shape are not passed, so only the indicator differs
 * between instances.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AvatarIndicatorItem(
    val indicator: AvatarIndicator,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        Avatar(
            modifier = Modifier.padding(top = 8.dp),
            content = AvatarContent.Resource(),
            indicator = indicator,
        )
    }
}
