package net.evvotec.sip.ui.component.animators

import android.animation.ArgbEvaluator
import android.animation.TypeEvaluator

/**
 * A type evaluator (Int->Int) that, given a progress renders the colors from provided palette.
 * Transition of colors (backwards and forwards) - like dropping dye into the water.
 *
 * @param colors colors to be rendered.
 * @param holdDuration time in between transitions. Should be positive.
 * @param transitionDuration the time in the middle - when transition is actually happening. Should be positive.
 */
class ColorEvaluator(
    private val colors: List<Int>,
    private val holdDuration: Int,
    internal val transitionDuration: Int,
) : TypeEvaluator<Int> {
    /**
     * Each color owns one hold plus one transition; e.g. 3 colors, hold 100, transition 50 gives
     * 450.
     */
    val totalDuration = colors.size * (holdDuration + transitionDuration)

    internal val argbEvaluator = ArgbEvaluator()
    private val segments = mutableListOf<Pair<IntRange, (Int) -> Int>>()

    init {
        colors.forEachIndexed { index, color ->
            val startHold = index * (holdDuration + transitionDuration)
            val endHold = startHold + holdDuration
            segments.add(startHold..endHold to { _ -> color })

            // The last color fades back into the first, so the cycle can repeat without a jump.
            val nextColor = colors[(index + 1) % colors.size]
            // Ranges are inclusive, so a boundary index is in two segments; both give the same
            // color there.
            val startTransition = endHold
            val endTransition = startTransition + transitionDuration
            val stepFunction = ColorStepFunction(this, startTransition, color, nextColor)
            segments.add(startTransition..endTransition to stepFunction)
        }
    }

    /**
     * startValue and endValue are ignored; fraction alone picks the color. For fraction outside
     * 0..1 no segment matches and the lookup throws.
     */
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        val index = (fraction * totalDuration).toInt()
        // Segments are ordered by range, so the one holding the index is found by binary search
        val (_, evaluator) = segments[segments.binarySearch { (range, _) ->
            when {
                index < range.first -> 1
                index > range.last -> -1
                else -> 0
            }
        }]
        return evaluator(index)
    }
}
