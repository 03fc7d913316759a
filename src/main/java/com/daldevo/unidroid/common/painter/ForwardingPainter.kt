/*
 * Wraps another Painter and hands its drawing to a caller-supplied function, which receives a
 * ForwardingDrawInfo snapshot holding the wrapped painter plus the current alpha and color filter.
 * Compose pushes alpha and filter changes through applyAlpha and applyColorFilter, and each one
 * rebuilds the snapshot. onDraw then passes the latest snapshot to the function, while the
 * reported size comes straight from the wrapped painter.
 */
package com.daldevo.unidroid.common.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * A [Painter] that hands the drawing of the provided [painter] to [drawFunction], together with
 * the alpha and color filter that were applied to it.
 */
internal class ForwardingPainter constructor(
    private val painter: Painter,
    colorFilter: BlendModeColorFilter?,
    private val drawFunction: DrawScope.(ForwardingDrawInfo) -> Unit
) : Painter() {

    private var alpha: Float = DefaultAlpha
    private var colorFilter: ColorFilter? = colorFilter

    /**
     * Built up front so onDraw has a snapshot even if neither apply method is ever called; it
     * starts with DefaultAlpha and the constructor's filter.
     */
    private var drawInfo = ForwardingDrawInfo(
        painter,
        alpha,
        colorFilter
    )

    /**
     * A new snapshot is made only when the alpha differs, so repeated calls with the same value
     * keep the existing object.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        if (alpha != this.alpha) {
            this.alpha = alpha
            drawInfo = ForwardingDrawInfo(
                painter,
                alpha,
                colorFilter
            )
            return true
        }
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        if (colorFilter != this.colorFilter) {
            this.colorFilter = colorFilter
            // Uses the stored alpha, so a value set earlier by applyAlpha survives a filter
            // change.
            drawInfo = ForwardingDrawInfo(
                painter,
                this.alpha,
                colorFilter
            )
            return true
        }
        return true
    }

    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        drawFunction(this, drawInfo)
    }
}
