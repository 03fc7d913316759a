/*
 * Composable object whose body only calls TabSlots.values() and uses none of the result.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.runtime.Composable

object ScrollableTabRowComposable2{
    @Composable
    operator fun invoke(){
        TabSlots.values()
    }
}
