/*
 * Makes a modifier that places an indicator of a given width centred under a tab and slides it
 * there with a 250 ms animation whenever the target position changes. Because it uses composed,
 * each place it is used keeps its own animation state.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Moves the indicator to the centre of the current tab with an animation.
 *
 * @param currentTabPosition position of the selected tab
 * @param tabWidth width of the indicator
 */
@Composable
fun Modifier.wrapContentTabIndicatorOffset(
    currentTabPosition: ScrollableTabPosition,
    tabWidth: Dp,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // These properties only appear in layout inspection tools; they do not affect layout.
        properties["currentTabPosition"] = currentTabPosition
        properties["tabWidth"] = tabWidth
    },
) {
    // For a tab at left 32 dp and 100 dp wide with a 60 dp indicator, the target is 32 + (100 -
    // 60) / 2 = 52 dp. With the scrollable row's default, tabWidth equals the tab width, so the
    // target is just the tab's left edge.
    val indicatorOffset by animateFloatAsState(
        targetValue = (currentTabPosition.left + (currentTabPosition.width - tabWidth) / 2).value,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    // Filling the width and then wrapping to BottomStart pins the indicator to the bottom-left of
    // the row-sized box. The animated offset then shifts it right, and width(tabWidth) gives it
    // its final size.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset.dp)
        .width(tabWidth)
}
