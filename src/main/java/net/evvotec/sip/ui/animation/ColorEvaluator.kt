package net.evvotec.sip.ui.animation

import android.animation.ArgbEvaluator
import android.animation.TypeEvaluator

/**
 * Evaluates color transitions for a sequence of colors.
 * Each color is held for [holdDuration], then transitions to the next color
 * during [transitionDuration]; the last color transitions back to [colors[0]].
 * The start and end values passed to [evaluate] are ignored.
 */
class ColorEvaluator(
    private val colors: List<Int>,
    private val holdDuration: Int,
    private val transitionDuration: Int,
) : TypeEvaluator<Int> {

    private val argbEvaluator = ArgbEvaluator()

    val totalDuration = (colors.size * holdDuration) + (colors.size * transitionDuration)

    // Each segment maps a time range to a function giving the color at a position in that range
    private val segments: List<Pair<IntRange, (Int) -> Int>> =
        with(ArrayList<Pair<IntRange, (Int) -> Int>>()) {

            for ((index, startColor) in colors.withIndex()) {
                val holdStart = index * (holdDuration + transitionDuration)
                val holdEnd = holdDuration + holdStart
                add(Pair(holdStart..holdEnd, { _: Int -> startColor }))

                val nextColor = colors[(index + 1) % colors.size]
                val colorFunction = { position: Int ->
                    argbEvaluator.evaluate(
                        (position - holdEnd).toFloat() / transitionDuration,
                        startColor,
                        nextColor
                    ) as Int
                }
                add(Pair(holdEnd..holdEnd + transitionDuration, colorFunction))
            }

            this

        }

    override fun evaluate(
        fraction: Float,
        startValue: Int,
        endValue: Int
    ): Int {
        val elapsedTime = (fraction * totalDuration).toInt()

        val segmentIndex = segments.binarySearch { (range, _) ->
            when {
                range.last < elapsedTime -> -1
                elapsedTime < range.first -> 1
                else -> 0
            }
        }

        return segments[segmentIndex].second(elapsedTime)
    }
}
