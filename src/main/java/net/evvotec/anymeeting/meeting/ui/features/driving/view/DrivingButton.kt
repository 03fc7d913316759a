/*
 * Custom FrameLayout that shows the mic button image over a Lottie sound-wave animation. Setting
 * isMicMuted or isTalking runs updateState, which picks the animation speed, scale and background.
 * Taps and long presses on the image go through separate listener objects to the
 * DrivingButtonListener that setListener stores. The owner sets the icon and enabled state
 * directly.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.JvmOverloads
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ViewDrivingButtonBinding

class DrivingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so it is inflated before the click listeners are attached to
     * binding.image.
     */
    val binding =
        ViewDrivingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Internal so the click listener classes can read it. While it is null, presses are dropped.
     */
    internal var listener: DrivingButtonListener? = null

    /**
     * Java callers see the setter as setIsMicMuted.
     */
    @set:JvmName("setIsMicMuted")
    var isMicMuted: Boolean = false
        set(value) {
            field = value
            // Runs on every assignment, including the same value, which restarts the scale
            // animation.
            updateState()
        }

    var isTalking: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    init {
        val clickListener = DrivingButtonClickListener(this)

        binding.image.setOnClickListener(clickListener)

        binding.image.setOnLongClickListener(DrivingButtonLongClickListener(this))
    }

    private fun updateState() = binding.run {
        // Muted wins over talking, so the animation stops and shrinks to half size even if
        // isTalking is true.
        when {
            isMicMuted -> {
                animation.cancelAnimation()
                animateScale(animation, 0.5f)
            }
            isTalking -> {
                // The animation starts only when it is idle. Switching between talking and idle
                // then changes only the speed (1.5 vs 0.3) and scale, without restarting it.
                if (!animation.isAnimating) {
                    animation.setAnimation(R.raw.talk_sound_wave_near_mouth)
                    animation.playAnimation()
                }
                animation.speed = 1.5f
                animateScale(animation, scale = 1.0f)
            }
            else -> {
                if (!animation.isAnimating) {
                    animation.setAnimation(R.raw.talk_sound_wave_near_mouth)
                    animation.playAnimation()
                }
                animation.speed = 0.3f
                animateScale(animation, scale = 0.95f)
            }
        }
        image.setBackgroundResource(if (isMicMuted) R.drawable.muted_background else R.drawable.listening_background)
    }

    fun setListener(listener: DrivingButtonListener) {
        this.listener = listener
    }

    fun setCanUnmuteState(canUnmute: Boolean) {
        // A disabled image stops delivering clicks and long presses to the two listeners.
        binding.image.isEnabled = canUnmute
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.image.setImageResource(icon)
    }

    companion object {
        /**
         * Starts from the view's current scale, so a new call retargets toward the latest value.
         */
        private fun animateScale(view: LottieAnimationView, scale: Float) {
            view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
