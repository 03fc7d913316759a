/*
 * Builds a horizontally scrolling Material 3 tab row whose tabs keep their natural widths instead
 * of sharing the screen equally. A custom SubcomposeLayout measure policy lays out the tabs first,
 * then the divider, then the indicator. Each step needs a value from the one before it: the row's
 * width and height come from the tabs, and the indicator needs the tab positions gathered while
 * the tabs are placed. Selection state stays with the caller, which gets indices through
 * onTabClick and passes selectedTabIndex back in.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab as MaterialTab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * ## Material 3 Scrollable Tabs
 *
 * Compactly display a scrollable list of tabs and panels to any Compose
 * application on Android.
 *
 * @see [androidx.compose.material3.TabRow]
 */
@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    tabs: List<Tab>,
    modifier: Modifier = Modifier,
    edgePadding: Dp = 0.dp,
    onTabClick: (Int) -> Unit = {},
    indicator: @Composable (tabPositions: List<ScrollableTabPosition>) -> Unit = { tabPositions ->
        tabPositions.getOrNull(selectedTabIndex)?.let { selectedTab ->
            TabRowDefaults.Indicator(
                Modifier.wrapContentTabIndicatorOffset(selectedTab, selectedTab.width),
            )
        }
    },
    divider: @Composable () -> Unit = {},
) {
    // A tab is selected only when its list index equals selectedTabIndex, and a click reports that
    // index. An index outside the list therefore leaves every tab unselected.
    val tabsContent: @Composable () -> Unit = {
        tabs.forEachIndexed { index, tab ->
            MaterialTab(
                selected = index == selectedTabIndex,
                onClick = { onTabClick(index) },
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tab.title,
                        style = UnidroidTheme.typography.body1,
                    )
                }
            }
        }
    }

    Surface(modifier = modifier) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // The scroll helper is rebuilt only when the scroll state or coroutine scope changes, and
        // it is also one of the keys of the measure policy.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState, coroutineScope)
        }

        // Lays the tabs out side by side, then places the divider at the bottom
        // and the indicator over the whole row.
        val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
            edgePadding,
            tabsContent,
            divider,
            indicator,
            scrollableTabData,
        ) {
            { constraints ->
                val padding = edgePadding.roundToPx()
                // Setting minWidth to 0 lets each tab take its own content width rather than being
                // stretched to a minimum passed in from outside.
                val tabPlaceables = subcompose("tabs", tabsContent).map {
                    it.measure(constraints.copy(minWidth = 0))
                }
                // For example, 16 dp edge padding at density 2 gives 32 px; tabs of 100, 120 and
                // 80 px then give a width of 32 * 2 + 300 = 364 px.
                val layoutWidth = padding * 2 + tabPlaceables.sumOf { it.width }
                // With no tabs the height falls back to 0, and the width is just the padding on
                // both sides.
                val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

                layout(layoutWidth, layoutHeight) {
                    val tabPositions = mutableListOf<ScrollableTabPosition>()
                    // Continuing the example, tabs start at x = 32, 132 and 252 px, so the end
                    // padding is left after the last tab.
                    var left = padding
                    tabPlaceables.forEach { placeable ->
                        placeable.placeRelative(left, 0)
                        // Positions are stored in dp because the indicator lambda and
                        // wrapContentTabIndicatorOffset work in dp.
                        tabPositions.add(ScrollableTabPosition(left.toDp(), placeable.width.toDp()))
                        left += placeable.width
                    }

                    // The divider is measured only after layoutWidth is known, so it spans the
                    // whole row. Its minHeight of 0 lets it keep its own thin height, and it is
                    // placed flush with the bottom edge.
                    subcompose("divider", divider).forEach {
                        val placeable = it.measure(
                            constraints.copy(minWidth = layoutWidth, maxWidth = layoutWidth, minHeight = 0),
                        )
                        placeable.placeRelative(0, layoutHeight - placeable.height)
                    }

                    // The indicator is composed last because it reads tabPositions, which is
                    // filled only during the tab placement above. It gets a box the size of the
                    // row, so its own modifiers must place it within that box.
                    subcompose("indicator") { indicator(tabPositions) }.forEach {
                        it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                    }
                }
            }
        }

        // The horizontal scroll lets the row be wider than the screen. When the row is narrower,
        // wrapContentSize keeps it at the start, and clipToBounds hides tabs scrolled out of view.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
            measurePolicy = measurePolicy,
        )
    }
}
