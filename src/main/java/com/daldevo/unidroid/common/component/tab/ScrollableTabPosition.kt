/*
 * Holds a tab's horizontal placement as a left offset and a width.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Both values are Dp, so they are density independent.
 */
@Immutable
data class ScrollableTabPosition (
    val left: Dp,
    val width: Dp
)
