/*
 * Builds a rounded-rectangle background with a drop shadow from four styled attributes and sets it
 * once at construction. The shadow comes from a Paint shadow layer. The shape is inset on every
 * side by the shadow size so the blur stays inside the view bounds.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import net.evvotec.anymeeting.meeting.ResourceIds

class ShadowRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val attributes = context.obtainStyledAttributes(attrs, ResourceIds.styleable.attrIdsNinth, 0, 0)

        val backgroundColor = attributes.getColor(0, 0)
        val shadowColor = attributes.getColor(1, 0)
        val cornerRadius = attributes.getDimensionPixelSize(2, 0)
        val shadowSize = attributes.getDimensionPixelSize(3, 0)

        // Holds four equal inset amounts, not coordinates; with shadowSize 8 px, each side is
        // inset 8 px.
        val clipBounds = Rect(
            shadowSize,
            shadowSize,
            shadowSize,
            shadowSize
        )
        val background = ShapeDrawable().apply {
            setPadding(clipBounds)
            paint.color = backgroundColor
            paint.setShadowLayer(
                shadowSize.toFloat(),
                0f,
                0f,
                shadowColor
            )
            // Eight equal radii round all four corners alike, and the null inner rect leaves the
            // shape filled.
            shape = RoundRectShape(FloatArray(8) { cornerRadius.toFloat() }, null, null)
        }

        LayerDrawable(arrayOf(background)).apply {
            setLayerInset(0, clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom)

            setBackground(this)
        }

        // Recycled only after all four values are read.
        attributes.recycle()
    }

}
