/*
 * Shows an indeterminate spinner whose animated vector background runs while a colour animator
 * cycles a tint over it. Colours come from three theme attributes by default, or from a
 * comma-separated list of attribute or colour resource names in the view's styleable attribute.
 * start and stop drive both animations together. Both they and isRunning depend on the vector
 * drawable's running state.
 */
package net.evvotec.sip.ui.component.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.animators.ColorEvaluator
import net.evvotec.sip.ui.component.util.ContextUtils

class ProgressIndeterminateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0), Animatable {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    val animatedDrawable: AnimatedVectorDrawable

    private val colorAnimator: ValueAnimator

    init {
        setBackgroundResource(R.drawable.round_spinner_a21)
        // The cast throws ClassCastException if the resource does not inflate to an
        // AnimatedVectorDrawable.
        animatedDrawable = background as AnimatedVectorDrawable

        val startColor = ContextUtils.resolveColorAttr(context, R.attr.colorSecondary50)
        val midColor = ContextUtils.resolveColorAttr(context, R.attr.colorSecondary100)
        val endColor = ContextUtils.resolveColorAttr(context, R.attr.colorSecondary200)

        val colors = if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ProgressIndeterminateView
            )
            val resName = typedArray.getString(0)
            val parsedColors = if (resName.isNullOrEmpty()) {
                mutableListOf(startColor, midColor, endColor)
            } else {
                // Each entry is either a theme attribute or a color resource name
                val resIds = resName.split(',')
                val colorList = mutableListOf<Int>()
                // Each name is looked up first as an attribute, then as a colour, in the app's
                // package. Names matching neither are skipped, and entries are used as written
                // without trimming, so an unmatched list yields no colours.
                for (r in resIds) {
                    var colId = context.resources
                        .getIdentifier(r, "attr", context.packageName)

                    if (colId != 0) {
                        colorList.add(ContextUtils.resolveColorAttr(context, colId))
                        continue
                    }

                    colId = context.resources
                        .getIdentifier(r, "color", context.packageName)
                    if (colId != 0) {
                        colorList.add(context.getColor(colId))
                    }
                }
                colorList
            }
            typedArray.recycle()
            parsedColors
        } else {
            mutableListOf(startColor, midColor, endColor)
        }

        val colorEvaluator = ColorEvaluator(
            colors,
            context.resources.getInteger(R.integer.idsProgressIndeterminateViewDurationMarker1),
            context.resources.getInteger(R.integer.idsProgressIndeterminateViewDurationMarker2)
        )
        // Runs linearly from 0 to totalDuration over totalDuration milliseconds and repeats
        // forever, so each frame's input follows elapsed time within one cycle. The value from the
        // evaluator is applied as a SRC_ATOP tint on the background.
        colorAnimator = ValueAnimator.ofInt(DEFAULT_VALUE, colorEvaluator.totalDuration).apply {
            duration = colorEvaluator.totalDuration.toLong()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                background.colorFilter = PorterDuffColorFilter(
                    it.animatedValue as Int,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            interpolator = LinearInterpolator()
            setEvaluator(colorEvaluator)
        }
    }

    override fun isRunning() = animatedDrawable.isRunning

    /**
     * Gated on the drawable's state, so a second start restarts neither animation, and stop
     * cancels only while running.
     */
    override fun start() {
        if (!animatedDrawable.isRunning) {
            animatedDrawable.start()
            colorAnimator.start()
        }
    }

    override fun stop() {
        if (animatedDrawable.isRunning) {
            animatedDrawable.stop()
            colorAnimator.cancel()
        }
    }
}
