/*
 * Draws a Material 3 divider, always half a dp thick, in the theme's neutral border colour,
 * leaving only the modifier open to callers.
 */
package com.daldevo.unidroid.common.component.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun Divider(
    modifier: Modifier = Modifier
) {
    androidx.compose.material3.Divider(
        modifier = modifier,
        color = UnidroidTheme.colors.uiBorder.neutral,
        thickness = 0.5.dp
    )
}
