/*
 * Pairs a ScrollState with a CoroutineScope for scrollable tab handling.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.CoroutineScope

/**
 * The scope parameter is not a property, so only scrollState is readable.
 */
internal class ScrollableTabData constructor(
    val scrollState: ScrollState,
    scope: CoroutineScope
)
