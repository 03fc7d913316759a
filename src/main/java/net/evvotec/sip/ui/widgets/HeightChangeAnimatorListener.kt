/*
 * Puts an ExpandableLayout back to WRAP_CONTENT height once its height animation ends or is
 * cancelled, then runs an optional callback.
 */
package net.evvotec.sip.ui.widgets

import android.animation.Animator
import android.view.ViewGroup

internal class HeightChangeAnimatorListener(
    private val layoutParams: ViewGroup.LayoutParams,
    private val layout: ExpandableLayout,
    private val onEndCallback: (() -> Unit) = {}
) : Animator.AnimatorListener {
    // Set by whichever of end or cancel runs first. It is cleared in onAnimationStart, so a
    // restart of the same animator resets the height again.
    private var finished = false

    override fun onAnimationStart(animation: Animator) {
        finished = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (finished) return
        finished = true
        // WRAP_CONTENT lets the layout follow later content changes instead of keeping the last
        // animated pixel height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        layout.layoutParams = layoutParams

        onEndCallback()
    }

    // ValueAnimator.cancel() also calls onAnimationEnd, so the reset and onEndCallback run only
    // once per run.
    override fun onAnimationCancel(animation: Animator) {
        if (finished) return
        finished = true
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        layout.layoutParams = layoutParams

        onEndCallback()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
