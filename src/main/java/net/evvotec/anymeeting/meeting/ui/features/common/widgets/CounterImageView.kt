/*
 * Draws the image with a numeric counter badge on it. The badge is rendered into a cached bitmap,
 * placed at an edge or corner of the drawable according to a gravity, and scaled in by an
 * animation. Changing count, counterHasTint or counterBackgroundColor rebuilds the bitmap through
 * redrawCounterBitmap, which releases the previous bitmap; onDraw only positions and scales it.
 * The pop-in animator moves counterScale from 0 to 1, and each of its steps schedules a redraw.
 * The animator is ended on detach.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ResourceIds
import kotlin.properties.Delegates

open class CounterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The bitmap is rebuilt on every assignment. The pop-in animation only plays when the count
     * leaves zero: going from 0 to 3 animates, but going from 3 to 5 does not.
     */
    var count by Delegates.observable(0) { _, oldCount, newCount ->
        redrawCounterBitmap()
        if (oldCount == 0 && newCount != oldCount) {
            counterAnimator = getCounterScaleAnimator().apply {
                start()
            }
        }
    }

    var counterHasTint by Delegates.observable(true) { _, _, _ ->
        redrawCounterBitmap()
    }

    /**
     * The animation replays whenever the colour actually changes, whatever the count is.
     */
    var counterBackgroundColor by Delegates.observable(
        ContextCompat.getColor(
            context,
            R.color.meeting_counter_bg
        )
    ) { _, oldBackgroundColor, newBackgroundColor ->
        redrawCounterBitmap()

        if (oldBackgroundColor != newBackgroundColor) {
            counterAnimator = getCounterScaleAnimator().apply {
                start()
            }
        }
    }

    /**
     * 16dp expressed in pixels.
     */
    private var counterSize = (16 * resources.displayMetrics.density)

    private var counterGravity = Gravity.TOP or Gravity.END

    /**
     * The inset is added to both x and y when translating, so a positive value moves the badge
     * right and down.
     */
    private var counterInset = 0f

    private var counterAnimator: ValueAnimator? = null

    /**
     * Each animation frame sets this value, and the setter schedules the next redraw.
     */
    private var counterScale = 1f
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    private var counterBitmap: Bitmap? = null

    private val tintPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by the circle and the text in redrawCounterBitmap, which sets color and textSize on
     * every rebuild; the centre alignment carries over between rebuilds.
     */
    protected val counterPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    private val counterRect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.attrIdsFourth,
            0,
            0
        )
        // An attribute value of zero keeps the current default.
        with(typedArray) {
            val size = getDimensionPixelSize(2, 0)
            counterSize = if (size == 0) counterSize else size.toFloat()

            val inset = getDimensionPixelSize(1, 0)
            counterInset = if (inset == 0) counterInset else inset.toFloat()

            val gravity = getInteger(0, 0)
            counterGravity = if (gravity == 0) counterGravity else gravity

            recycle()
        }
        redrawCounterBitmap()
    }

    /**
     * Returns null when there is no imageTintList, so the badge is drawn unfiltered. Otherwise the
     * SRC_IN filter gives every opaque badge pixel the tint colour for the current state while
     * keeping its alpha.
     */
    private fun getTintPaint(): Paint? {
        val imageTintList = imageTintList ?: return null
        val defaultColor = imageTintList.defaultColor
        val paintColor = imageTintList.getColorForState(drawableState, defaultColor)
        tintPaint.colorFilter = PorterDuffColorFilter(paintColor, PorterDuff.Mode.SRC_IN)
        return tintPaint
    }

    /**
     * A fresh 200 ms animator runs from 0 to 1 with deceleration, and each frame writes
     * counterScale.
     */
    private fun getCounterScaleAnimator() = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            counterScale = it.animatedValue as Float
        }
        duration = 200L
        interpolator = DecelerateInterpolator()
    }

    fun redrawCounterBitmap() {
        val oldCounterBitmap = counterBitmap
        val counterSize = counterSize
        // No bitmap is made for a zero or negative count or a non-positive size, so onDraw draws
        // no badge.
        if (count > 0 && counterSize > 0) {
            // Example: 16dp at density 2 gives a 32px bitmap, with halfWidth 16 and a textSize of
            // 24.
            val iconSize = counterSize.toInt()
            val newCounterBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            val iconCanvas = Canvas(newCounterBitmap)
            val paint = counterPaint
            val halfWidth = newCounterBitmap.width / 2.0f
            if (counterBackgroundColor != Color.TRANSPARENT) {
                paint.color = counterBackgroundColor
                iconCanvas.drawCircle(halfWidth, halfWidth, halfWidth, paint)
            }
            paint.apply {
                color = ContextCompat.getColor(context, R.color.always_white)
                textSize = 1.5f * halfWidth
            }
            // Capped at two digits, so a count of 150 shows "99".
            val text = count.coerceAtMost(99).toString()
            // ascent is negative and descent positive, so this centres the glyphs vertically. For
            // example, with ascent -22 and descent 6, textY = 16 + 8 = 24.
            val textY = halfWidth - (paint.descent() + paint.ascent()) / 2f
            iconCanvas.drawText(text, halfWidth, textY, paint)
            counterBitmap = newCounterBitmap
        } else {
            counterBitmap = null
        }
        // The old bitmap is released only after its replacement, or null, has been stored.
        if (oldCounterBitmap != null && !oldCounterBitmap.isRecycled) {
            oldCounterBitmap.recycle()
        }
        invalidate()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        counterAnimator?.end()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val badge = counterBitmap ?: return
        val halfWidth = width / 2.0f
        val halfHeight = height / 2.0f
        val center = PointF(halfWidth, halfHeight)

        // With no drawable both offsets are zero, and the badge sits at the view centre.
        val offsetX = (drawable?.intrinsicWidth ?: 0) / 2.0f
        val offsetY = (drawable?.intrinsicHeight ?: 0) / 2.0f
        val offset = PointF(offsetX, offsetY)

        // The mask strips the relative-direction bit, so END is treated as RIGHT and START as LEFT
        // whatever the layout direction; centred gravity leaves the offset at zero.
        val dx: Float = when (counterGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> -offset.x
            Gravity.RIGHT -> offset.x
            else -> 0.0f
        }

        val dy: Float = when (counterGravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> -offset.y
            Gravity.BOTTOM -> offset.y
            else -> 0.0f
        }
        center.offset(dx, dy)
        val saveCount = canvas.save()
        // Example: a 48x48 view, a 24x24 drawable, TOP|END and a 16px badge give a centre of
        // (36,12) and a translation of (28,4) plus the inset.
        canvas.translate(
            center.x - badge.width / 2 + counterInset,
            center.y - badge.height / 2 + counterInset
        )

        val paintTint = if (counterHasTint) getTintPaint() else null

        val bitmapWidth = badge.width / 2.0f
        val bitmapHeight = badge.height / 2.0f
        // The rectangle shrinks around the bitmap's centre. At a scale of 0.5, a 16px bitmap maps
        // to the span 4..12 on both axes.
        counterRect.apply {
            left = bitmapWidth - bitmapWidth * counterScale
            top = bitmapHeight - bitmapHeight * counterScale
            right = bitmapWidth + bitmapWidth * counterScale
            bottom = bitmapHeight + bitmapHeight * counterScale
        }
        // drawBitmap stretches the whole bitmap into counterRect, which gives the scaling.
        canvas.drawBitmap(badge, null, counterRect, paintTint)
        canvas.restoreToCount(saveCount)
    }
}
