/*
 * Fade and slide helpers for View, built on the view's own ViewPropertyAnimator. That animator is
 * shared by every animate() call on the view, so each helper replaces or cancels whatever ran
 * before. animateTranslationY, animateVisibility and fadeVisibility take their duration from the
 * file-level defaultDuration, which is filled from the system short animation time on first use.
 */
package net.evvotec.anymeeting.extensions.ui

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Starts fully transparent and visible before fading in; a duration or delay of 0 keeps the
 * animator's current values. The empty listener still replaces any earlier listener, such as one
 * left by animateDisappear.
 */
fun View.animateAppear(duration: Long = 0L, startDelay: Long = 0L): ViewPropertyAnimator {
    alpha = 0f
    visibility = View.VISIBLE
    val animator = animate()
        .alpha(1f)
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {}

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
    if (duration > 0L) {
        animator.duration = duration
    }
    if (startDelay > 0L) {
        animator.startDelay = startDelay
    }
    animator.start()

    return animator
}

/**
 * endAction gets true when the fade finished and false when it was cancelled; the view's
 * visibility is never changed here.
 */
fun View.animateDisappear(duration: Long = 0L, endAction: (endState: Boolean) -> Unit): ViewPropertyAnimator {
    alpha = 1f
    val animator = animate()
        .alpha(0f)
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {}

            private var cancelled = false

            override fun onAnimationEnd(p0: Animator?) {
                // Removes this listener from the shared animator, so later animations on the view
                // do not call endAction again.
                this@animateDisappear.animate().setListener(null)
                endAction(!cancelled)
            }

            override fun onAnimationCancel(p0: Animator?) {
                cancelled = true
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
    if (duration > 0L) {
        animator.duration = duration
    }
    animator.start()

    return animator
}

fun View.animateTranslationY(
    startTranslationY: Float,
    targetTranslationY: Float,
    endAction: (() -> Unit)?
) {
    translationY = -startTranslationY
    // If resources is null the duration is 0 and the cache stays 0, so the lookup is tried again
    // on the next call; a null endAction adds no end action.
    animate()
        .translationY(targetTranslationY)
        .setDuration(
            defaultDuration.takeIf { it > 0L } ?: (resources
                ?.getInteger(android.R.integer.config_shortAnimTime)
                ?.toLong()
                ?: 0L).also { defaultDuration = it }
        )
        .withEndAction(endAction?.let { action -> Runnable { action() } })
        .start()
}

// System short animation duration, looked up once and then reused
private var defaultDuration = 0L

/**
 * The hidden position is one measured height away: with a height of 120 it is -120 (up) when
 * verticalGravity is true and 120 (down) otherwise.
 */
fun View.animateVisibility(show: Boolean, verticalGravity: Boolean) {
    val targetAlpha = if (show) 1f else 0f
    val targetTranslationY = if (show) {
        0f
    } else if (verticalGravity) {
        -measuredHeight.toFloat()
    } else {
        measuredHeight.toFloat()
    }
    // When the view is already in the requested state (visible and shown, or GONE/INVISIBLE and
    // hidden), it jumps to the target values with no animation.
    if ((visibility == View.VISIBLE) == show) {
        animate().cancel()
        alpha = targetAlpha
        translationY = targetTranslationY
    } else {
        // Otherwise it becomes visible when the animation starts and is set to GONE only after a
        // hide animation ends.
        animate()
            .alpha(targetAlpha)
            .translationY(targetTranslationY)
            .setDuration(
                defaultDuration.takeIf { it > 0L } ?: (resources
                    ?.getInteger(android.R.integer.config_shortAnimTime)
                    ?.toLong()
                    ?: 0L).also { defaultDuration = it }
            )
            .withStartAction { visibility = View.VISIBLE }
            .withEndAction { if (!show) visibility = View.GONE }
            .start()
    }
}

/**
 * Stops the running property animation of the view where it is (its end action does not run).
 */
fun View.stopAnimation() {
    animate().cancel()
    // Also clears any Animation started with startAnimation, not just the property animation.
    clearAnimation()
}

/**
 * Shows (VISIBLE) or hides (GONE) the view; with animate it fades over the system short
 * animation time, otherwise it changes at once.
 */
fun View.fadeVisibility(visible: Boolean, animate: Boolean) {
    // Cancelling drops a running fade's end action, so an earlier fade-out cannot set GONE after
    // this call.
    animate().cancel()
    if (!animate) {
        // The alpha is reset so that a view left half-faded is shown fully opaque.
        alpha = 1f
        visibility = if (visible) View.VISIBLE else View.GONE
        return
    }
    if (visible && visibility != View.VISIBLE) {
        // A hidden view starts transparent so it fades in from nothing.
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate()
        .alpha(if (visible) 1f else 0f)
        .setDuration(
            defaultDuration.takeIf { it > 0L } ?: (resources
                ?.getInteger(android.R.integer.config_shortAnimTime)
                ?.toLong()
                ?: 0L).also { defaultDuration = it }
        )
        .withEndAction { if (!visible) visibility = View.GONE }
        .start()
}
