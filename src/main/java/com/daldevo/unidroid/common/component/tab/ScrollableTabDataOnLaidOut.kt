/*
 * Suspends while scrollState animates to the given value using indicatorAnimationSpec.
 */
package com.daldevo.unidroid.common.component.tab

internal suspend fun ScrollableTabData.onLaidOut(
    index: Int
) {
    scrollState.animateScrollTo(
        value = index,
        animationSpec = indicatorAnimationSpec
    )
}
