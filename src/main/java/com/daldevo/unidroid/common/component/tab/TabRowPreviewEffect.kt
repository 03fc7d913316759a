/*
 * Shows the fixed TabRow with five labelled tabs in a default-sized preview, also listed in
 * Showkase. A remembered index is updated on each click, so switching tabs and moving the
 * indicator can be tried in interactive preview.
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

@Preview
@Composable
@ShowkaseComposable
private fun TabRowPreview() {
    UnidroidPreviewFilled {
        val tabs = listOf(Tab("Test 1"), Tab("Test 2"), Tab("Test 3"), Tab("Test 4"), Tab("Test 5"))
        // Starts with the first tab selected; without this state the clicks would have no visible
        // effect.
        var selectedTabIndex by remember { mutableStateOf(0) }

        TabRow(
            selectedTabIndex = selectedTabIndex,
            tabs = tabs,
            onTabClick = { index -> selectedTabIndex = index },
        )
    }
}
