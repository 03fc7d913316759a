/*
 * Draws three equal circles in a row that brighten one after another. An infinite 900 ms linear
 * ObjectAnimator drives a private progress value from 0 to 1 through a custom Property. Each
 * change invalidates the drawable, and draw raises a dot's alpha only while progress lies inside
 * that dot's window. The color arrives as an SRC_IN color filter on the shared paint, and nothing
 * here starts animator; callers must start it.
 */
package net.evvotec.sip.utils.ui

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Property
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import kotlin.math.abs

class DotsAnimDrawable(@ColorInt color: Int, dotSize: Int) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dotSize: Float
    private val radius: Float
    private val dotCount: Int = 3
    private val spacing: Float

    val animator: ObjectAnimator
    private var progress = 0F

    inner class Dot(index: Int) {
        /**
         * The windows overlap: dot 0 covers 0 to about 0.278, dot 1 about 0.167 to 0.444 and dot 2
         * about 0.333 to 0.611, so all dots stay dim for the rest of each cycle.
         */
        val startFraction = index * (.2f / 1.2f)
        val endFraction = startFraction + 1f / 1.2f / dotCount

        /**
         * With dotSize 10 (radius 5, spacing 5) the centers fall at 10, 25 and 40, leaving a 5 px
         * gap before and between the circles.
         */
        val centerX = (spacing + this@DotsAnimDrawable.dotSize) * (index + 1) - radius
        val centerY = radius
    }

    private val dots: Array<Dot>

    override fun draw(canvas: Canvas) {
        dots.forEach {
            if (progress !in it.startFraction .. it.endFraction) {
                // Outside its window a dot stays at about half opacity.
                paint.alpha = 127
            } else {
                // Within the window, fraction runs 0..1, so alpha rises from 128 to 255 and back.
                val fraction = (progress - it.startFraction) / (it.endFraction - it.startFraction)
                val inverted = 1 - abs(1 - fraction * 2)
                paint.alpha = 255 - ((1f - inverted) * 127).toInt()
            }
            canvas.drawCircle(it.centerX, it.centerY, radius, paint)
        }
    }

    override fun getIntrinsicWidth() =
        (dots.size * dotSize + dotSize + radius * (dots.size - 1)).toInt()

    override fun getIntrinsicHeight(): Int = dotSize.toInt()

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * draw overwrites paint.alpha for every dot, so a value set here lasts only until the next
     * draw.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * ObjectAnimator reaches this setter through the "progress" Property built in init.
     */
    @Keep
    private fun setProgress(p: Float) {
        progress = p
        invalidateSelf()
    }

    init {
        animator = ObjectAnimator.ofFloat(this, object : Property<DotsAnimDrawable, Float>(Float::class.java, "progress") {
            override fun get(d: DotsAnimDrawable): Float = d.progress
            override fun set(d: DotsAnimDrawable, value: Float) = d.setProgress(value)
        }, 0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 900L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

        this.dotSize = dotSize.toFloat()
        radius = this.dotSize / 2f
        spacing = radius

        // This must come after dotSize, radius and spacing are assigned, because each Dot reads
        // them in its constructor.
        dots = Array(dotCount) { Dot(it) }

        // Drawable's two-argument overload builds a PorterDuff color filter and passes it to the
        // override above, which stores it on paint.
        setColorFilter(color, PorterDuff.Mode.SRC_IN)

        // Progress is set to 0 before the animator runs, so the first draw shows dot 0 at the
        // start of its window.
        setProgress(0f)
    }
}
