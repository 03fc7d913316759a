/*
 * Runs a looping equalizer animation on a MotionLayout that has five bar views. Each finished
 * transition starts the next one, so the scene cycles start → middleLeft → endLeft → middleRight →
 * endRight → start for as long as no other transition interrupts it. show and hide switch the
 * widget's visibility. show restarts the loop only when the last transition has reached its end.
 * After the first layout pass, the scene is rebuilt once.
 */
package net.evvotec.sip.ui.component.widgets.activecall

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.widgets.RoundedCornerView
import net.evvotec.sip.utils.ui.setVisibleOrGone

class ActiveCallAnimatedEqualizerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * The duration resource is read on first access and then cached, so every transition in the
     * cycle gets the same value.
     */
    private val transitionDurationLazy = lazy {
        resources.getInteger(R.integer.animation_duration_100).toInt()
    }

    private val transitionDuration
        get() = transitionDurationLazy.value

    @Synchronized
    fun show() {
        setVisibleOrGone(true)

        // Restart the loop only if the previous transition has already finished
        if (progress >= 1.0f) {
            startAnimation()
        }

        requestLayout()
    }

    @Synchronized
    fun hide() {
        setVisibleOrGone(false)
    }

    init {
        inflate(context, R.layout.active_call_animated_equalizer, this@ActiveCallAnimatedEqualizerWidget)
        // These lookups only check that each bar exists and then discard the result. A layout that
        // lacks any bar fails here at construction, not later during the animation.
        ViewBindings.findChildViewById<RoundedCornerView>(this, R.id.col1) ?: throw missingViewException(R.id.col1)
        ViewBindings.findChildViewById<RoundedCornerView>(this, R.id.col2) ?: throw missingViewException(R.id.col2)
        ViewBindings.findChildViewById<RoundedCornerView>(this, R.id.col3) ?: throw missingViewException(R.id.col3)
        ViewBindings.findChildViewById<RoundedCornerView>(this, R.id.col4) ?: throw missingViewException(R.id.col4)
        ViewBindings.findChildViewById<RoundedCornerView>(this, R.id.col5) ?: throw missingViewException(R.id.col5)

        // The listener removes itself first, so rebuildScene runs exactly once, on the first
        // global layout after the view has been measured.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                rebuildScene()
            }
        })
        setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, transitionId: Int) {
                // Each completed state picks the next pair, which closes the five-step cycle. For
                // example, completing middleRight queues middleRight → endRight. A completed id
                // that is not in this list matches no branch, and the loop stops there.
                when (transitionId) {
                    R.id.start -> {
                        setTransition(R.id.start, R.id.middleLeft)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }
                    R.id.middleLeft -> {
                        setTransition(R.id.middleLeft, R.id.endLeft)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }
                    R.id.endLeft -> {
                        setTransition(R.id.endLeft, R.id.middleRight)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }
                    R.id.middleRight -> {
                        setTransition(R.id.middleRight, R.id.endRight)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }
                    R.id.endRight -> {
                        setTransition(R.id.endRight, R.id.start)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }
                }
            }
        })
    }

    /**
     * Nothing starts while the widget is hidden. This is why show() changes visibility before
     * calling this method. The loop always restarts from the start state, whatever state the scene
     * was left in.
     */
    fun startAnimation() {
        if (visibility == VISIBLE) {
            setTransition(R.id.start, R.id.middleLeft)
            setTransitionDuration(transitionDuration)
            transitionToEnd()
        }
    }

    /**
     * getResourceName throws Resources.NotFoundException for an id it cannot resolve, and that
     * would replace this exception.
     */
    private fun missingViewException(viewId: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
    }
}
