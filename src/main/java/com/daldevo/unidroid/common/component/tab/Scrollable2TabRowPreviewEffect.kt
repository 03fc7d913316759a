/*
 * Shows ScrollableTabRow with five numbered tabs in a 411 by 91 dp preview, also registered with
 * Showkase. Clicking a tab writes its index into remembered state, so the highlighted tab and
 * indicator follow the clicks.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview

import com.airbnb.android.showkase.annotation.ShowkaseComposable
import com.daldevo.unidroid.core.preview.UnidroidPreviewFilled

@Preview(
    widthDp = 411,
    heightDp = 91,
)
@Composable
@ShowkaseComposable
private fun Scrollable2TabRowPreview() {
    UnidroidPreviewFilled {
        val tabs = List(5) { index -> Tab(title = "Tab ${index + 1}") }
        // The row holds no selection of its own, so this state is what makes clicks visible;
        // starting at 0 selects the first tab.
        var selectedTabIndex by remember { mutableStateOf(0) }

        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            tabs = tabs,
            onTabClick = { index -> selectedTabIndex = index },
        )
    }
}
