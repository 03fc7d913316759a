package net.evvotec.sip.ui.component.adapters.chat.viewholders

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * Top edge of an image bubble with a cut of [size] at its start, [offset] in from the corner, so
 * the image clears the sender line above it.
 */
class InnerCutTopEdgeTreatment(
    private val size: Float,
    private val offset: Float = 0f
) : EdgeTreatment() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val cut = size * interpolation
        shapePath.lineTo(offset, 0f)
        shapePath.lineTo(offset + cut, cut)
        shapePath.lineTo(length, cut)
    }
}

/**
 * Bottom edge of an image bubble that steps out by [height] over [width] at its end, leaving room
 * for the reactions line below it.
 */
class OuterCutBottomEdgeTreatment(
    private val width: Float,
    private val height: Float
) : EdgeTreatment() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val stepWidth = width * interpolation
        val stepHeight = height * interpolation
        shapePath.lineTo(length - stepWidth, 0f)
        shapePath.lineTo(length - stepWidth, -stepHeight)
        shapePath.lineTo(length, -stepHeight)
    }
}
