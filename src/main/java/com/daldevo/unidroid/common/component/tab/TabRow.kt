/*
 * Wraps the Material 3 TabRow to give a fixed, non-scrolling row of themed text tabs driven by an
 * index. Each Tab becomes a Material tab whose label uses the theme's body1 style, and clicks are
 * reported by list index. The default indicator slides under the selected tab, and because it uses
 * getOrNull, an out-of-range selectedTabIndex draws no indicator instead of throwing.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Tab as MaterialTab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow as MaterialTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * ### Material 3 Tabs
 *
 * Compactly display a group of [@Tab]s and panels to any Compose
 * application on Android.
 *
 * @see [androidx.compose.material3.TabRow]
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    tabs: List<Tab>,
    modifier: Modifier = Modifier,
    onTabClick: (Int) -> Unit = {},
    divider: @Composable () -> Unit = {},
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        tabPositions.getOrNull(selectedTabIndex)?.let { selectedTab ->
            with(TabRowDefaults) {
                // tabIndicatorOffset is a member of TabRowDefaults, which is why the call is
                // wrapped in with(TabRowDefaults).
                Indicator(Modifier.tabIndicatorOffset(selectedTab))
            }
        }
    },
) {
    MaterialTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        indicator = indicator,
        divider = divider,
    ) {
        // Tabs are emitted in list order, so the position list the Material row passes to the
        // indicator lines up with the tabs indices.
        tabs.forEachIndexed { index, tab ->
            MaterialTab(
                selected = index == selectedTabIndex,
                onClick = { onTabClick(index) },
                text = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = tab.title,
                            style = UnidroidTheme.typography.body1,
                        )
                    }
                },
            )
        }
    }
}
