/*
 * Animates raised-hand symbols over the meeting view. Each showHand call inflates a hand,
 * optionally with a label, and places it. With source coordinates the hand is scaled and
 * positioned over that rect; otherwise it starts at a default spot near the bottom, offset by how
 * many hands are already animating. It then runs a show, bounce, slide-out and hide sequence,
 * removes the view and calls onEnd.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.ui.viewHeight
import net.evvotec.anymeeting.extensions.ui.viewWidth
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.pager.model.raisehand.HandAnimation

class RaiseHandOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Counts the hands currently animating. It is incremented after start and decremented on end,
     * and it shifts each default x position by a further 30dp.
     */
    private var handCount = 0
    private val handLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Lazy, so it is computed once from the overlay height at first use; later size changes are
     * not picked up.
     */
    private val yourTopY by lazy {
        viewHeight(true) / 3f
    }
    private val otherTopY by lazy {
        viewHeight(true) / 2f
    }

    private fun View.setDefaultPosition() {
        // The hand starts at the overlay's bottom edge. In landscape, x is the margin plus the
        // hand's own width plus the per-hand offset.
        translationY = this@RaiseHandOverlay.viewHeight(true).toFloat()
        if (context.isLandscape) {
            val margin = context.getDimenPixelSize(R.dimen.overlay_margin) + viewWidth(true)
            translationX = ((context.dpIntToPx(SYMBOL_OFFSET_DP) * handCount) + margin).toFloat()
        } else {
            val margin = context.getDimenPixelSize(R.dimen.overlay_margin_part)
            // Portrait centres the hand in the first quarter of the overlay width. For example,
            // width 1000 and hand 100 give (250 - 100) / 2 = 75, plus the margin.
            val width = (this@RaiseHandOverlay.viewWidth(true) / 4 - viewWidth(true)) / 2 + margin
            translationX = ((context.dpIntToPx(SYMBOL_OFFSET_DP) * handCount) + width).toFloat()
        }
    }

    fun showHand(label: String?, handCoordinates: RectF?, onEnd: (() -> Unit)?) {

        // getLocationOnScreen here is the overlay's own method. The caller's RectF is shifted in
        // place from screen coordinates to overlay-local coordinates.
        val rect = handCoordinates?.apply {
            val position = IntArray(2)
            getLocationOnScreen(position)
            offset(-(position[0].toFloat()), -(position[1].toFloat()))
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_raised_hand, this, false)
        view.findViewById<TextView>(R.id.handLabelTv)?.apply {
            if (!label.isNullOrBlank()) {
                text = label
            } else {
                visibility = View.GONE
            }
        }
        // Measuring with unspecified specs (0) gives the not-yet-attached view a size, so the
        // scale and position maths below can use it.
        view.measure(0, 0)
        rect?.let {
            val hand = view.findViewById<View>(R.id.handDrawable)
            view.scaleX = rect.width() / hand.viewWidth(true)
            view.scaleY = rect.height() / hand.viewHeight(true)
            view.translationX = rect.left
            view.translationY = rect.top
        } ?: view.setDefaultPosition()
        addView(view, LayoutParams(handLayoutParams))

        // With coordinates, the hand restarts at scale 0.7 and first runs a 200 ms translation
        // built from the hand's vertical centre. It then shows, bounces, slides out and hides
        // around a third of the overlay height.
        val rootAnimationSet = if (handCoordinates != null) {
            AnimatorSet().apply {
                view.scaleX = 0.7f
                view.scaleY = 0.7f
                val rectCenter = view.y + view.viewHeight(true) / 2
                val resizing = HandAnimation.createTranslationAnimator(view, null, rectCenter).apply {
                    duration = 200L
                    interpolator = AccelerateDecelerateInterpolator()
                }
                val set = AnimatorSet()
                set.play(resizing)
                playSequentially(
                    set,
                    HandAnimation.showHand(view, yourTopY),
                    HandAnimation.bounceHand(view, yourTopY),
                    HandAnimation.slideOutHand(view, yourTopY),
                    HandAnimation.hideHand(view, yourTopY, viewHeight(true))
                )
            }
        } else
            AnimatorSet().apply {
                // Without coordinates, the height is random in the range from otherTopY up to
                // otherTopY plus half the hand's height.
                val randomY = otherTopY + Math.random() * view.viewHeight(true) / 2
                playSequentially(
                    HandAnimation.showHand(view, randomY.toFloat()),
                    HandAnimation.bounceHand(view, randomY.toFloat()),
                    HandAnimation.slideOutHand(view, randomY.toFloat()),
                    HandAnimation.hideHand(view, randomY.toFloat(), viewHeight(true))
                )
            }
        rootAnimationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // On end, the hand is removed and its slot in handCount is freed before onEnd
                // runs.
                removeView(view)
                handCount--
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        rootAnimationSet.start()
        handCount++
    }

    companion object {
        private const val SYMBOL_OFFSET_DP = 30
    }
}
