/*
 * Draws the image with an optional coloured dot near the top-right corner of its drawable, and
 * cuts a slightly larger circular hole out of the image under the dot so the dot stands apart from
 * it. Styled attributes set the dot's colour, radius, offsets and starting visibility.
 * onSizeChanged works out the dot centre and the clip circle from the view size and the drawable's
 * intrinsic size, and onDraw then uses both.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.extensions.android.dpToPx
import net.evvotec.anymeeting.meeting.ResourceIds
import kotlin.properties.Delegates

open class BadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Redraws only when the value actually changes, so setting the same value again costs nothing.
     */
    var showBadge by Delegates.observable(false) { _, oldShowNewBadge, newShowNewBadge ->
        if (oldShowNewBadge != newShowNewBadge) {
            invalidate()
        }
    }

    private var clipPath: Path? = null

    private val badgeCenter = PointF()
    /**
     * These are pixel defaults converted from dp, which the styled attributes in init may replace.
     */
    private var badgeRadius = context.dpToPx(3f)
    private var badgeOffsetY = context.dpToPx(5.5f)
    private var badgeOffsetX = context.dpToPx(3.5f)

    private val badgePaint = Paint()
    private var badgeColor = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.attrIdsThird,
            0,
            0
        ).apply {
            // Each field's current value is the fallback for its index, so any attribute that is
            // missing keeps its dp default.
            badgeColor = getColor(0, badgeColor)
            badgeRadius =
                getDimensionPixelSize(3, badgeRadius.toInt()).toFloat()
            badgeOffsetY =
                getDimensionPixelSize(2, badgeOffsetY.toInt()).toFloat()
            badgeOffsetX =
                getDimensionPixelSize(1, badgeOffsetX.toInt()).toFloat()
            showBadge = getBoolean(4, false)
            recycle()
        }
    }

    /**
     * The image is drawn with the hole cut out, and restore then drops the clip so the dot itself
     * is drawn whole on top. clipPath stays null until the first size change, so no hole is cut
     * before that.
     */
    final override fun onDraw(canvas: Canvas) {
        canvas.save()
        if (showBadge) {
            clipPath?.let { canvas.clipOutPath(it) }
        }
        super.onDraw(canvas)
        canvas.restore()

        if (showBadge) {
            val (cx, cy) = badgeCenter
            badgePaint.color = badgeColor
            canvas.drawCircle(cx, cy, badgeRadius, badgePaint)
        }
    }

    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        val halfWidth = getWidth() / 2.0f

        // Example: a 48x48 view, a 24x24 drawable and offsets of 3.5 and 5.5 px give a centre of
        // (24+12-3.5, 24-12+5.5) = (32.5, 17.5).
        badgeCenter.x = halfWidth + drawable.intrinsicWidth / 2.0f - badgeOffsetX
        badgeCenter.y =
            getHeight() / 2.0f - drawable.intrinsicHeight / 2.0f + badgeOffsetY

        // Make the circle larger to cover around the badge.
        val clipRadius = badgeRadius + context.dpIntToPx(1)
        // The path is rebuilt on every size change because the centre depends on the view size.
        clipPath = Path().apply {
            addCircle(badgeCenter.x, badgeCenter.y, clipRadius, Path.Direction.CCW)
        }
    }
}
