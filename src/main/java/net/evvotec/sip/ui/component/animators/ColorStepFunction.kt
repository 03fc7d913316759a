/*
 * Blends startColor toward endColor by how far index has moved past startPosition, as a fraction
 * of the evaluator's transitionDuration; e.g. start 100, duration 40 and index 120 give 0.5.
 */
package net.evvotec.sip.ui.component.animators

internal class ColorStepFunction(
    private val evaluator: ColorEvaluator,
    private val startPosition: Int,
    private val startColor: Int,
    private val endColor: Int,
) : (Int) -> Int {

    override fun invoke(index: Int): Int {
        return evaluator.argbEvaluator.evaluate(
            (index - startPosition).toFloat() / evaluator.transitionDuration,
            startColor,
            endColor
        ) as Int
    }
}
