/*
 * An ImageSpan that draws its drawable vertically centred on the text line. getSize reports the
 * width and moves the line's font metrics around the same centre, and draw translates the canvas
 * to put the drawable there. Both methods get the drawable through a weakly held cache and fetch
 * it again with getDrawable if it has been collected.
 */
package net.evvotec.sip.utils.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CenterVerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    private var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The weak reference lets the drawable be collected, so the cached drawable is not kept
        // alive by this span.
        val drawable = cachedDrawable?.get() ?: getDrawable().also {
            cachedDrawable = WeakReference(it)
        }
        drawable?.let {
            canvas.save()
            // Example: y 100, ascent -30 and descent 10 put the line centre at 100 + 10 - 20 = 90,
            // so a drawable 20 high gets transY 80 and spans 80 to 100.
            val fm: Paint.FontMetricsInt = paint.fontMetricsInt
            // Align the drawable's center with the center of the text line
            val transY: Int = y + fm.descent - (fm.descent - fm.ascent) / 2 -
                    (it.bounds.bottom - it.bounds.top) / 2

            canvas.translate(x, transY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = cachedDrawable?.get() ?: getDrawable().also {
            cachedDrawable = WeakReference(it)
        }
        if (drawable != null) {
            val rect = drawable.bounds

            // Metrics are changed only when the caller passes them in, so the line's height
            // becomes the drawable's height. Example: ascent -30, descent 10 and a drawable 50
            // high give centre -10, ascent and top -35, descent and bottom 15.
            fm?.let { fontMetrics ->
                val pfm = paint.fontMetricsInt
                val fontHeight = pfm.descent - pfm.ascent
                val drHeight = rect.bottom - rect.top
                val centerY = pfm.ascent + fontHeight / 2

                fontMetrics.ascent = centerY - drHeight / 2
                fontMetrics.top = fontMetrics.ascent
                fontMetrics.bottom = centerY + drHeight / 2
                fontMetrics.descent = fontMetrics.bottom
            }

            // The advance width is bounds.right, which assumes the bounds start at x 0.
            return rect.right
        }
        // With no drawable the span takes no width and leaves fm as it was.
        return 0
    }
}
