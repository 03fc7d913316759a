/*
 * Tints the view's background with each animated value, which must be an Int colour or the cast
 * fails.
 */
package net.evvotec.sip.ui.component.widgets

import android.animation.ValueAnimator

internal class BackgroundTintListener(private val view: ProgressIndeterminateView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.getBackground().setTint(animation.animatedValue as Int)
    }
}
