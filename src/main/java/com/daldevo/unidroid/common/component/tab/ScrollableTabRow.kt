/*
 * Defines a shared 250 ms fast-out-slow-in tween for animating float values.
 */
package com.daldevo.unidroid.common.component.tab

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

val indicatorAnimationSpec = tween<Float>(
    durationMillis = 250,
    easing = FastOutSlowInEasing,
)
