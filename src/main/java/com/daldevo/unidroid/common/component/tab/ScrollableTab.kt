/*
 * Holds one tab's optional title and an optional indicator composable that receives a Modifier.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Both fields default to null, so ScrollableTab() has neither title nor indicator.
 */
data class ScrollableTab(
    val title: String? = null,
    val indicator: (@Composable (Modifier) -> Unit)? = null
)
