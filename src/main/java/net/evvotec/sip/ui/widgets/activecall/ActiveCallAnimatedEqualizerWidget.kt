/*
 * Drives a looping equalizer animation built on MotionLayout. Construction inflates the layout
 * into the widget and fails at once if any of the five equalizer views is absent. After the first
 * layout pass, it rebuilds the motion scene a single time. When a transition completes, the
 * listener starts the next one, so a single call to startAnimation keeps the five constraint sets
 * cycling. The show and hide calls only change visibility, and startAnimation checks that
 * visibility before starting.
 */
package net.evvotec.sip.ui.widgets.activecall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.component.widgets.RoundedCornerView
import net.evvotec.sip.utils.ui.setVisibleOrGone as setVisible

class ActiveCallAnimatedEqualizerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Read lazily, on the first start or chained transition, and then reused for every step of the
     * cycle.
     */
    private val transitionDuration: Int by lazy {
        resources.getInteger(R.integer.active_call_equalizer_transition_duration)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.active_call_equalizer_view, this)

        // The looked-up views are discarded; each lookup only checks that the inflated layout
        // contains the view, and a missing one ends construction with its resource name.
        findViewById<RoundedCornerView>(R.id.equalizer) ?: missingView(R.id.equalizer)
        findViewById<RoundedCornerView>(R.id.equalizerLeft) ?: missingView(R.id.equalizerLeft)
        findViewById<RoundedCornerView>(R.id.equalizerLeftCorner)
            ?: missingView(R.id.equalizerLeftCorner)
        findViewById<RoundedCornerView>(R.id.equalizerRight) ?: missingView(R.id.equalizerRight)
        findViewById<RoundedCornerView>(R.id.equalizerRightCorner)
            ?: missingView(R.id.equalizerRightCorner)

        // The listener removes itself on the first layout pass, so rebuildScene() runs only once per widget.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                rebuildScene()
            }
        })
        // Chains the keyframes one -> two -> three -> four -> five -> one.
        setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, state: Int) {
                // The state is the id of the constraint set just reached, so reaching three sets
                // up three to four. Any id other than one to five does nothing, which ends the
                // chain.
                when (state) {
                    R.id.one -> {
                        setTransition(R.id.one, R.id.two)
                        // Set after setTransition because the duration applies to the transition
                        // currently selected.
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }

                    R.id.two -> {
                        setTransition(R.id.two, R.id.three)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }

                    R.id.three -> {
                        setTransition(R.id.three, R.id.four)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }

                    R.id.four -> {
                        setTransition(R.id.four, R.id.five)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }

                    R.id.five -> {
                        // Closing the chain from five back to one makes the cycle repeat with no
                        // further calls.
                        setTransition(R.id.five, R.id.one)
                        setTransitionDuration(transitionDuration)
                        transitionToEnd()
                    }
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }
        })
    }

    /**
     * Returning Nothing lets this sit on the right of an elvis operator. The message carries the
     * full resource name rather than the bare integer id.
     */
    private fun missingView(@IdRes id: Int): Nothing {
        val name = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }


    /**
     * Does nothing unless the widget is VISIBLE, so INVISIBLE or GONE leaves it still. It always
     * restarts at one to two, whatever state the scene is in.
     */
    fun startAnimation() {
        if (visibility == VISIBLE) {
            setTransition(R.id.one, R.id.two)
            setTransitionDuration(transitionDuration)
            transitionToEnd()
        }
    }

    /**
     * Locks on the widget instance. Showing does not start the animation; that still needs
     * startAnimation.
     */
    @Synchronized
    fun showEqualizer() {
        this.setVisible(true)
        // Asks for a fresh layout pass so the newly shown widget is measured and placed.
        requestLayout()
    }

    @Synchronized
    fun hideEqualizer() {
        this.setVisible(false)
    }
}
