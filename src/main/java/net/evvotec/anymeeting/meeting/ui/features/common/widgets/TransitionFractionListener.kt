/*
 * Passes a ValueAnimator's progress to an AnimateTransitionDialogFragment on every frame, either
 * as is or flipped to run from 1 down to 0.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.animation.ValueAnimator

class TransitionFractionListener(
    val fragment: AnimateTransitionDialogFragment,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 reports the progress reversed
            0 -> {
                // For example, a fraction of 0.25 is reported as 0.75.
                fragment.onAnimationProgress((1 - animation.animatedFraction))
            }

            else -> {
                fragment.onAnimationProgress(animation.animatedFraction)
            }
        }
    }
}
