/*
 * Composable object that draws a single Divider when invoked as a function.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Composable

import com.daldevo.unidroid.common.component.divider.Divider

/**
 * operator invoke lets callers write ScrollableTabRowComposable1() like a plain composable.
 */
object ScrollableTabRowComposable1{
    @Composable
    operator fun invoke(){
        Divider()
    }
}
