/*
 * Shows an indeterminate progress drawable whose tint cycles through a list of colors. The init
 * block sets the background to an AnimatedVectorDrawable, builds the color list, and sets up a
 * looping ValueAnimator. The animator's evaluator turns each frame into a color int, and that int
 * is applied as the drawable's tint. The two fields are assigned only in init, so start and stop
 * can rely on them. Those two methods run or halt the drawable and the tint animator together.
 */
package net.evvotec.sip.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.animation.ColorEvaluator
import net.evvotec.sip.ui.util.ContextUtils

class ProgressIndeterminateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs, DEFAULT_VALUE), Animatable {

    private val drawable: AnimatedVectorDrawable
    private val animator: ValueAnimator

    /**
     * Only the drawable's state is checked, because start and stop always change the drawable and
     * the animator as a pair.
     */
    override fun isRunning() = drawable.isRunning

    override fun start() {
        if (!isRunning()) {
            drawable.start()
            animator.start()
        }
    }

    override fun stop() {
        if (isRunning()) {
            drawable.stop()
            animator.cancel()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        this.setBackgroundResource(R.drawable.progress_indeterminate_material)
        // The cast throws ClassCastException if the background resource is not an
        // AnimatedVectorDrawable.
        this.drawable = background as AnimatedVectorDrawable
        var colors: List<Int> = listOf(
            ContextUtils.resolveThemeColor(context, R.attr.uiIconMain),
            ContextUtils.resolveThemeColor(context, R.attr.uiIconMainCalm),
            ContextUtils.resolveThemeColor(context, R.attr.uiIconMainMuted)
        )
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressIndeterminateView)
            // Comma-separated list of theme attribute or color resource names
            val string = typedArray.getString(0)
            if (!string.isNullOrEmpty()) {
                val colorList = ArrayList<Int>()
                // Colors is replaced as soon as the attribute is non-empty, so if no name
                // resolves, the evaluator gets an empty list.
                colors = colorList
                // Names are trimmed, so "a, b" looks up "b" without its leading space.
                val colorStrings = string.split(',').map { it.trim() }
                colorStrings.forEach { colorString ->
                    val attributeId = context.resources.getIdentifier(
                        colorString, "attr", context.packageName
                    )
                    // getIdentifier returns 0 for an unknown name, and DEFAULT_VALUE is 0, so this
                    // test means the name was found.
                    if (attributeId != DEFAULT_VALUE) {
                        colorList.add(ContextUtils.resolveThemeColor(context, attributeId))
                        // A theme attribute takes priority over a color resource with the same
                        // name.
                        return@forEach
                    }

                    val colorId = context.resources.getIdentifier(
                        colorString, "color", context.packageName
                    )
                    // A name that matches neither an attribute nor a color is skipped silently.
                    if (colorId != DEFAULT_VALUE) {
                        colorList.add(context.getColor(colorId))
                    }
                }
            }
            typedArray.recycle()
        }

        val colorEvaluator = ColorEvaluator(
            colors,
            context.resources.getInteger(R.integer.indeterminate_progress_duration_one_color),
            context.resources.getInteger(R.integer.indeterminate_progress_duration_change_color)
        )

        val duration = colorEvaluator.totalDuration
        // With the linear interpolator, a frame at 1500 ms of a 3000 ms total gives the evaluator
        // fraction 0.5 with bounds 0 and 3000.
        this.animator = ValueAnimator.ofInt(0, duration).apply {
            this.duration = duration.toLong()
            // The cycle repeats until stop cancels it.
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { drawable.setTint(it.animatedValue as Int) }
            interpolator = LinearInterpolator()
            setEvaluator(colorEvaluator)
        }
    }
}
