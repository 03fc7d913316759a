/*
 * Holds the title shown for one tab, marked immutable for Compose stability.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Immutable

@Immutable
data class Tab(
    val title: String,
)
