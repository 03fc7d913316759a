/*
 * Draws a FrameLayout and its children inside a rounded-rectangle clip, with a GradientDrawable
 * background that shares the radii and takes its colour from the styled attributes. Radii come
 * from init, clipPath is rebuilt in onSizeChanged whenever the size changes, and draw applies it
 * to everything the layout paints.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.meeting.ResourceIds

class RoundedFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private lateinit var cornerRadii: FloatArray
    private var backgroundColor = -1 // white

    init {
        context.obtainStyledAttributes(attrs, ResourceIds.styleable.attrIdsEighth, 0, 0).run {
            val topLeft = getDimensionPixelSize(4, 0).toFloat()
            val topRight = getDimensionPixelSize(5, 0).toFloat()
            val bottomLeft = getDimensionPixelSize(1, 0).toFloat()
            val bottomRight = getDimensionPixelSize(2, 0).toFloat()
            val allCorners = getDimensionPixelSize(3, 0).toFloat()
            // When the all-corners radius is zero, each corner takes its own value as an x and a y
            // radius, ordered top-left, top-right, bottom-right, bottom-left.
            cornerRadii = if (allCorners == 0f) {
                floatArrayOf(
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft
                )
            } else {
                FloatArray(8) { allCorners }
            }
            backgroundColor = getColor(0, -1)
            recycle()
        }
        background = GradientDrawable().apply {
            cornerRadii = this@RoundedFrameLayout.cornerRadii
            setColor(backgroundColor)
        }
        // Makes sure draw is called, so the clip override takes effect.
        setWillNotDraw(false)
    }

    fun setCornerRadius(@DimenRes radius: Int) {
        setCornerRadius(context.getDimenPixelSize(radius).toFloat())
    }

    fun setCornerRadius(radius: Float) {
        // clipPath picks up the new radii on its next rebuild in onSizeChanged.
        cornerRadii = FloatArray(8) { radius }
    }

    override fun draw(canvas: Canvas) {
        canvas.run {
            // Saving before the clip and restoring afterwards confines the clip to this layout's
            // own drawing.
            save()
            clipPath(clipPath)
            super.draw(this)
            restore()
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        val frame = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.run {
            // The old outline is cleared before adding the rounded rectangle for the new width and
            // height.
            rewind()
            addRoundRect(frame, cornerRadii, Path.Direction.CW)
            close()
        }
    }
}
