/*
 * Composable object that draws one Divider, callable through its invoke operator.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Composable

import com.daldevo.unidroid.common.component.divider.Divider

object TabRowComposable1{
    @Composable
    operator fun invoke(){
        Divider()
    }
}
