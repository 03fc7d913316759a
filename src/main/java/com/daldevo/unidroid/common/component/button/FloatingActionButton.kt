/*
 * Wraps the Material 3 floating action button with a fixed circle shape and a theme-based default
 * container color, passing click handling and content straight through.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.FloatingActionButton as MaterialFloatingActionButton

import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun FloatingActionButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        content: @Composable () -> Unit,
        containerColor: Color = UnidroidTheme.colors.mobBg.primary,
) {
    // The shape is fixed here, so callers can set only the modifier, click action, content and
    // container color.
    MaterialFloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            shape = CircleShape,
            containerColor = containerColor,
            content = content,
    )
}
