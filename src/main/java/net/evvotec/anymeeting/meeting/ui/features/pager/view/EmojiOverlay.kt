/*
 * Floats reaction emojis over a frame layout. Each showEmoji call inflates a child holding an
 * image and an optional user name. It places the child either on a given screen rectangle,
 * converted to overlay coordinates, or near the bottom of the overlay. It then runs an animation
 * set that drifts the child upward while swaying it sideways. When a rectangle is given, a 250 ms
 * grow step runs first, and the name stays hidden until the drift starts. The end listener removes
 * the child, so each emoji exists only while its animation runs.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import net.evvotec.anymeeting.extensions.ui.viewHeight
import net.evvotec.anymeeting.extensions.ui.viewWidth
import kotlin.math.roundToInt

class EmojiOverlay
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Each addView call receives a copy made through LayoutParams(source), so children never share
    // one params object.
    private val wrapContentParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    )

    // Puts the view at the overlay's bottom edge, horizontally at 70% of the overlay width shifted
    // left by 0 to just under half the view width; e.g. overlay 1000, view 100, random 0.3 gives
    // 700 - 0.3 * 100 = 670.
    private fun setDefaultPosition(view: View) {
        view.translationY = this.viewHeight(true)
        val startX = this.viewWidth(true) * 0.7f
        val random = Math.random().toFloat() / 2
        view.translationX = startX - random * view.viewWidth(true)
    }

    // The rect is in screen coordinates; a null rect selects the default start position and a
    // simpler animation without the grow step.
    fun showEmoji(@DrawableRes emoji: Int, user: String?, rect: RectF?) {
        var emojiBounds: RectF? = null

        rect?.let {
            val location = IntArray(2)
            getLocationOnScreen(location)
            // offset changes the caller's RectF in place, moving it from screen to overlay
            // coordinates by subtracting the overlay's own screen position.
            it.offset(-location[0].toFloat(), -location[1].toFloat())

            emojiBounds = it
        }

        val view = LayoutInflater.from(context).inflate(
            R.layout.view_reaction_emoji, this, false
        )
        view.findViewById<ImageView>(R.id.ivReactionEmoji)?.setImageResource(emoji)
        view.findViewById<TextView>(R.id.tvUserReactionName)?.let {
            // A null or blank name hides the label entirely instead of showing empty text.
            if (user.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.text = user
            }
        }

        // Passing 0, 0 measures with unspecified specs, giving the view a measured size before it
        // has been laid out.
        view.measure(0, 0)
        if (emojiBounds != null) {
            val emojiView = view.findViewById<View>(R.id.ivReactionEmoji)
            // Scales the whole child so the emoji image matches the rect; e.g. a 60 px wide rect
            // and a 120 px wide image give scaleX 0.5.
            view.scaleX = emojiBounds!!.width() / emojiView.viewWidth(true)
            view.scaleY = emojiBounds!!.height() / emojiView.viewHeight(true)
            view.translationX = emojiBounds!!.left
            view.translationY = emojiBounds!!.top
        } else {
            setDefaultPosition(view)
        }
        addView(view, LayoutParams(wrapContentParams))

        val removeCallback = {
            removeView(view)
        }

        val animatorSet: AnimatorSet

        if (emojiBounds != null) {
            // With a single value, each animator runs from the current scale set above up to 1.3.
            val scaleXAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleX", 1.3f)
            val scaleYAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleY", 1.3f)
            view.findViewById<View>(R.id.tvUserReactionName).alpha = 0f

            val futureValueAnimator = AnimatorSet()
            futureValueAnimator.duration = 250
            futureValueAnimator.playTogether(scaleXAnimator, scaleYAnimator)
            animatorSet = AnimatorSet()
            // The grow step runs first, and the drift, which scales back to 1.0 and fades the name
            // in, starts only after it ends.
            animatorSet.playSequentially(futureValueAnimator, createEmojiAnimator(view))
        } else {
            animatorSet = createEmojiAnimator(view)
        }

        animatorSet.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                // Removing the child here is the only cleanup, so every emoji leaves the overlay
                // when its set finishes.
                override fun onAnimationEnd(animation: Animator) {
                    removeCallback()
                }
            }
        )

        animatorSet.start()
    }

    companion object {
        private fun createEmojiAnimator(view: View): AnimatorSet {
            // Total drift time is random, between 4000 and 5000 ms.
            val time = (4000 + Math.random() * 1000).toLong()
            val width = view.viewWidth(true).toFloat()

            val dx = ObjectAnimator
                .ofFloat(view, "translationX", view.translationX, view.translationX + width)
            // repeats is 0 to 3. The sway plays 3 + repeats passes of time / (3 + repeats) each,
            // so it fills the drift time; e.g. repeats 1 and time 4400 give four 1100 ms passes,
            // alternating right by one view width and back.
            val repeats = (Math.random() * 3).roundToInt()
            dx.repeatCount = 2 + repeats
            dx.duration = time / (3 + repeats)
            dx.repeatMode = ValueAnimator.REVERSE

            // Animates from the current translationY to minus the view height, carrying the emoji
            // above the overlay's top edge.
            val dy = ObjectAnimator.ofFloat(view, "translationY", -view.viewHeight(true).toFloat())
            dy.duration = time

            val scaleXAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f)
            scaleXAnimator.duration = 250L
            val scaleYAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f)
            scaleYAnimator.duration = 250L
            val alpha = ObjectAnimator.ofFloat(
                view.findViewById<View>(R.id.tvUserReactionName), "alpha", 1.0f
            )
            alpha.duration = 250L

            return AnimatorSet().also {
                it.playTogether(dy, dx, scaleXAnimator, scaleYAnimator, alpha)
            }
        }
    }
}
