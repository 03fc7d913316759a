/*
 * Extends CounterImageView with tint colors and an alert mode. Styled attributes set the tints,
 * the alert color, and the dot radius and offsets. onSizeChanged places the dot near the
 * drawable's top-right corner and builds a slightly larger circular clip path. onDraw cuts that
 * circle out of the image and paints the dot only when showAlertCircle and displayAsAlert are both
 * true. Toggling displayAsAlert swaps the counter background and tint flag and then redraws.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import kotlin.properties.Delegates
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.extensions.android.dpToPx
import net.evvotec.anymeeting.meeting.ResourceIds

class TabImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : CounterImageView(context, attrs, defStyleAttr) {

    var colorTint: ColorStateList = ColorStateList.valueOf(Color.BLACK)
    var colorTintActivated: ColorStateList = ColorStateList.valueOf(Color.WHITE)
    private var showAlertCircle = false

    /**
     * The body runs only when the value actually changes, so assigning the same value again causes
     * no redraw.
     */
    var displayAsAlert: Boolean by Delegates.observable(false) { _, oldVal, newVal ->
        if (oldVal != newVal) {
            if (displayAsAlert) {
                counterBackgroundColor = alertColor
                counterHasTint = false
            } else {
                counterBackgroundColor = Color.TRANSPARENT
                counterHasTint = true
            }
            invalidate()
        }
    }

    private val alertCenter = PointF()
    /**
     * These dp defaults are used when the attribute is absent.
     */
    private var alertRadius = context.dpToPx(3f)
    private var alertOffsetY = context.dpToPx(5.5f)
    private var alertOffsetX = context.dpToPx(3.5f)
    private var alertColor = 0
    private var alertClipPath: Path? = null

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.styleable.attrIdsTenth, 0, 0)

        colorTintActivated = styledAttributes.getColorStateList(6) ?: colorTintActivated
        colorTint = styledAttributes.getColorStateList(5) ?: colorTint
        showAlertCircle = styledAttributes.getBoolean(4, showAlertCircle)
        alertColor = styledAttributes.getColor(0, alertColor)
        // Defaults are truncated to Int before use: 5.5 dp at density 1.5 is 8.25 px, which
        // becomes 8 px.
        alertRadius = styledAttributes.getDimensionPixelSize(3, alertRadius.toInt()).toFloat()
        alertOffsetY = styledAttributes.getDimensionPixelSize(2, alertOffsetY.toInt()).toFloat()
        alertOffsetX = styledAttributes.getDimensionPixelSize(1, alertOffsetX.toInt()).toFloat()

        styledAttributes.recycle()

        imageTintList = colorTint
        // This repeats the observer's logic because the observer fires only on a later change, so
        // the initial state must be set here.
        if (displayAsAlert) {
            counterBackgroundColor = alertColor
            counterHasTint = false
        } else {
            counterBackgroundColor = Color.TRANSPARENT
            counterHasTint = true
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        if (displayAsAlert) {
            // Removes a circle slightly larger than the dot from the image, leaving a gap around
            // it.
            alertClipPath?.let { canvas.clipOutPath(it) }
        }
        super.onDraw(canvas)

        // Restoring before drawing the dot keeps the dot itself from being clipped out.
        canvas.restore()

        if (showAlertCircle && displayAsAlert) {
            val (centerX, centerY) = alertCenter
            counterPaint.color = alertColor
            canvas.drawCircle(centerX, centerY, alertRadius, counterPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (showAlertCircle) {
            // Example: width 100, intrinsic 40×40, height 100, offsets X 7 and Y 11 give x = 50 +
            // 20 − 7 = 63 and y = 50 − 20 + 11 = 41.
            alertCenter.x = width / 2f + drawable.intrinsicWidth / 2f - alertOffsetX
            alertCenter.y = height / 2f - drawable.intrinsicHeight / 2f + alertOffsetY

            // One extra dp makes the cut-out ring 1 dp wider than the dot.
            val radius = alertRadius + context.dpIntToPx(1)
            Path().apply {
                addCircle(alertCenter.x, alertCenter.y, radius, Path.Direction.CCW)
                alertClipPath = this
            }
        } else {
            // With no dot, there is no clip path, so onDraw clips nothing.
            alertClipPath = null
        }
    }

    companion object

}
