/*
 * Preview helpers. UnidroidPreviewLazy places list content inside the app theme, on a full-size
 * lazy column painted with the theme's background colour. ScreenPreviews is a multi-preview
 * annotation that renders a composable once at a phone size and once at a tablet size. The two
 * private composables exercise these preview annotations.
 */
package com.daldevo.unidroid.common.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.core.theme.LocalBackgroundColor
import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
public fun UnidroidPreviewLazy(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // LocalBackgroundColor is read inside UnidroidTheme's content, so it sees whatever value that
    // theme provides.
    UnidroidTheme(darkTheme = darkTheme) {
        // Background comes before padding in the chain, so the 2 dp side strips are painted with
        // the background colour too.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(LocalBackgroundColor.current, RectangleShape)
                .padding(horizontal = 2.dp),
            content = content
        )
    }
}

/**
 * Shows a screen preview at phone and tablet sizes.
 */
@Preview(name = "Phone", widthDp = 411, heightDp = 891)
@Preview(name = "Tablet", widthDp = 1280, heightDp = 800)
annotation class ScreenPreviews

/**
 * Rendered once for each size declared by ScreenPreviews: 411x891 and 1280x800 dp.
 */
@ScreenPreviews
@Composable
private fun UnidroidPreview() {
    Surface {
        Row(modifier = Modifier.fillMaxWidth()) {
        }
    }
}

@Preview
@Composable
private fun UnidroidPreviewFilled() {
    Surface {
        Box(modifier = Modifier.fillMaxWidth()) {
        }
    }
}
