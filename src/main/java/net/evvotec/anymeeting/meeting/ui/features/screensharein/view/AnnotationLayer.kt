/*
 * Holds the state of one annotation layer drawn over a shared screen: coloured Drawing paths,
 * paints, a tinted pen icon and padded label bounds. Strokes run startStroke, then continueStroke
 * any number of times, then endStroke. lastPoint ignores moves that arrive without a start.
 * setColor starts a new Drawing, so earlier strokes keep their colour. ClearAnimatorListener
 * clears the drawings only when a fade animation ends without being cancelled.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.pager.model.Drawing

class AnnotationLayer(context: Context, val text: String) {

    val drawings = mutableListOf<Drawing>()
    val textPaint: TextPaint
    val drawPaint: Paint
    val iconSize: Int
    val textBounds: RectF
    val padding: Float
    val offset: Int
    var icon: Drawable? = null
    var color: Int = Color.RED
        private set

    var alpha: Int = 255

    var lastPoint: PointF? = null

    var activeAnimator: ValueAnimator? = null

    init {
        // Sizes are converted from dp once. offset and iconSize become whole pixels, while padding
        // and text size stay fractional.
        offset = context.dpIntToPx(5).toInt()
        iconSize = context.dpIntToPx(36).toInt()
        padding = context.dpIntToPx(4)
        val textSize = context.dpIntToPx(20)

        // The tinted icon is the mutated copy, not the original drawable
        icon = AppCompatResources.getDrawable(context, R.drawable.pen)?.let {
            // The bounds run from (0, -36dp) to (36dp, 0), so the icon sits above and to the right
            // of the canvas origin it is drawn at.
            it.setBounds(0, -iconSize, iconSize, 0)
            it.mutate().apply {
                setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.RED, BlendModeCompat.SRC_IN))
            }
        }

        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
            style = Paint.Style.FILL
        }

        drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
        }

        Rect().apply {
            textPaint.getTextBounds(text, 0, text.length, this)
            // The measured text box grows by padding on every side. For example, with 4px padding,
            // a box spanning 0..100 horizontally becomes -4..104.
            textBounds = RectF(
                left - padding,
                top - padding,
                right + padding,
                bottom + padding
            )
        }
    }

    fun startStroke(point: PointF) {
        // Cancelling a running fade keeps the existing drawings, because the listener then skips
        // the clear and only restores alpha.
        activeAnimator?.cancel()
        // Later strokes of the same colour are added to the last Drawing's path through moveTo, so
        // they share one path.
        if (drawings.isEmpty()) {
            drawings.add(DrawingView.createDrawing(color))
        }
        drawings.lastOrNull()?.path?.moveTo(point.x, point.y)
        lastPoint = point
    }

    fun continueStroke(point: PointF) {
        lastPoint ?: return
        drawings.lastOrNull()?.path?.lineTo(point.x, point.y)

        this.lastPoint = point
    }

    fun endStroke(point: PointF) {
        lastPoint ?: return
        drawings.lastOrNull()?.path?.lineTo(point.x, point.y)

        // Clearing lastPoint turns later continueStroke and endStroke calls into no-ops until the
        // next startStroke.
        this.lastPoint = null
    }

    fun setColor(color: Int) {
        // Returning early on an unchanged colour avoids appending an empty Drawing.
        if (this.color == color) {
            return
        }
        this.color = color
        drawings.add(DrawingView.createDrawing(color))
        icon = icon?.mutate()?.apply {
            setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
        }
        drawPaint.color = color
    }

    class ClearAnimatorListener(
        val layer: AnnotationLayer,
        val onClearFinished: () -> Unit
    ) : Animator.AnimatorListener {
        /**
         * Android's Animator calls onAnimationEnd after onAnimationCancel as well, so this flag
         * keeps a cancelled fade from clearing the drawings.
         */
        private var cancelled = false

        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) return
            layer.drawings.clear()
            layer.alpha = 255
            onClearFinished()
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            layer.alpha = 255
        }

        override fun onAnimationStart(animation: Animator) {
            // Resetting the flag lets the same listener serve a restarted animation.
            cancelled = false
        }
    }
}
