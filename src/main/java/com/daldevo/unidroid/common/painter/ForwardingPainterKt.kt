/*
 * Provides forward, which wraps a painter in a ForwardingPainter driven by defaultDrawer. That
 * drawer reads the snapshot's painter, alpha and filter. It centres the painter's intrinsic size
 * inside the drawing area, scales it, and draws the painter at its intrinsic size.
 */
package com.daldevo.unidroid.common.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter

/**
 * Wraps [painter] in a [ForwardingPainter] that draws it with the default drawer
 *
 * @param colorFilter Color filter that will be used to color the drawing of [painter]
 */
public fun forward(
    painter: Painter,
    colorFilter: BlendModeColorFilter?
): Painter = ForwardingPainter(
    painter = painter,
    colorFilter = colorFilter,
    drawFunction = defaultDrawer
)

/**
 * The drawer@ label lets the nested code reach the DrawScope's own size while the painter is the
 * receiver of with.
 */
private val defaultDrawer: DrawScope.(ForwardingDrawInfo) -> Unit = drawer@{
    with(it.painter) {
        val srcSize = this.intrinsicSize
        val dstSize = this@drawer.size
        val colorFilter = it.colorFilter
        val alpha = it.alpha

        // An unspecified destination size is used unchanged; a specified one has any NaN width or
        // height replaced by 0.
        val visibleSize = if (!dstSize.isSpecified) dstSize else {
            fun Float.toVisibleSize(): Float = if (isNaN()) 0f else this

            fun Size.toVisibleSize(): Size {
                return Size(width.toVisibleSize(), height.toVisibleSize())
            }
            dstSize.toVisibleSize()
        }
        // For example, a 200x100 area and a 100x50 intrinsic size give a translation of (50, 25),
        // followed by scale factors of 100/200 = 0.5 and 50/100 = 0.5.
        translate(
            (visibleSize.width - srcSize.width) / 2f,
            (visibleSize.height - srcSize.height) / 2f
        ) {

            scale(
                scaleX = srcSize.width / visibleSize.width,
                scaleY = srcSize.height / visibleSize.height,
                block = {

                    with(it.painter) {
                        draw(
                            size = srcSize,
                            alpha = alpha,
                            colorFilter = colorFilter
                        )
                    }
                }
            )
        }
    }
}
