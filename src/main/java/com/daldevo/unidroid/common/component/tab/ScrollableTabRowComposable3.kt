/*
 * Fills the pager page with a centered line of themed text naming the page number.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.daldevo.unidroid.core.theme.UnidroidTheme

object ScrollableTabRowComposable3 {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int){
        // fillMaxSize with Center arrangement and CenterHorizontally puts the text in the middle
        // of the page both ways.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The color comes from UnidroidTheme, so it follows the active theme.
            Text(
                text = "Current page ${page + 1}",
                color = UnidroidTheme.colors.uiText.default
            )
        }
    }
}
