/*
 * Sets a view's layout height to each animated integer, so an integer ValueAnimator resizes the
 * view frame by frame.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires an animator producing Int values.
        val value = animation.animatedValue as Int
        view.layoutParams = view.layoutParams.apply {
            this.height = value
        }
    }
}
