/*
 * Builds the raise-hand animations for one view: showing it by scaling up and sliding, bouncing
 * it, sliding it back out, and hiding it with scale, slide and fade. Each method returns an
 * AnimatorSet that it never starts, so the caller must start it. Distances are fractions of the
 * view's height including margins, and all vertical motion runs through translationY.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model.raisehand

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import net.evvotec.anymeeting.extensions.ui.viewHeight

internal object HandAnimation {
    /**
     * Scales from 70% to full size while translationY moves from half a height below view.y to
     * translationOffset; only the slide is given 400 ms, so the scale animators keep their own
     * default duration.
     */
    fun showHand(view: View, translationOffset: Float): AnimatorSet {
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1f)
        val slideUp = createTranslationAnimator(
            view,
            view.y + view.viewHeight(withMargins = true) / 2,
            translationOffset
        ).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
        }
        return AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY, slideUp)
        }
    }

    fun hideHand(view: View, startY: Float, translationOffset: Float): AnimatorSet {
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.7f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f)
        // With a single value, alpha animates from whatever it currently is down to 0.5, not to
        // full transparency.
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.5f)
        val slideOut = createTranslationAnimator(
            view,
            startY - view.viewHeight(withMargins = true),
            translationOffset
        ).apply {
            interpolator = AccelerateInterpolator()
        }

        return AnimatorSet().apply {
            // Because it is set on the AnimatorSet, this 400 ms overrides the duration of all four
            // child animators.
            duration = 400
            playTogether(scaleDownX, scaleDownY, slideOut, fadeOut)
        }
    }

    /**
     * Moves down a third of the height and back; two reversed repeats give three 350 ms runs,
     * ending at the lower point. Example: a height of 90 moves between startY and startY + 30 for
     * 1050 ms in total.
     */
    fun bounceHand(view: View, startY: Float): AnimatorSet {
        val bounce = createTranslationAnimator(
            view,
            startY,
            startY + view.viewHeight(withMargins = true) / 3
        ).apply {
            repeatCount = 2
            duration = 350
            repeatMode = ObjectAnimator.REVERSE
        }

        return AnimatorSet().apply {
            play(bounce)
        }
    }

    /**
     * Starts at startY plus a third of the height, which is where bounceHand ends, then rises to a
     * full height above startY in 200 ms.
     */
    fun slideOutHand(view: View, startY: Float): AnimatorSet {
        val slideOut = createTranslationAnimator(
            view,
            startY + view.viewHeight(withMargins = true) / 3,
            startY - view.viewHeight(withMargins = true)
        ).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }
        return AnimatorSet().apply {
            play(slideOut)
        }
    }

    /**
     * A null startY falls back to view.y as the starting translationY.
     */
    internal fun createTranslationAnimator(view: View, startY: Float?, endY: Float) =
        ObjectAnimator.ofFloat(view, "translationY", startY ?: view.y, endY)

}
