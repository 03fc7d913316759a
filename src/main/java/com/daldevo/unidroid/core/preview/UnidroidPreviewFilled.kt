package com.daldevo.unidroid.core.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldevo.unidroid.core.theme.LocalBackgroundColor
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * Hosts a component preview inside UnidroidTheme (dark by default), full width on the theme's
 * background.
 */
@Composable
fun UnidroidPreviewFilled(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit
) {
    UnidroidTheme(darkTheme = darkTheme) {
        Box(modifier = Modifier.fillMaxWidth().background(LocalBackgroundColor.current)) {
            content()
        }
    }
}
