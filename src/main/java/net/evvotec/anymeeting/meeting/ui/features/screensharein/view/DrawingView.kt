/*
 * Draws freehand strokes over a view and reports each touch as a DOWN, MOVE or UP event to a
 * listener. Touch events come in through handleTouch, which adds a stroke on DOWN, extends it on
 * MOVE and drops it on UP if it got fewer than two distinct points. Paths are redrawn in onDraw.
 * After each stroke ends, startTimer waits 4.5 seconds, then fades the view out and clears every
 * stroke. A new drag cancels that fade and restores full opacity.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.ui.animateDisappear
import net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent
import net.evvotec.anymeeting.meeting.ui.features.pager.model.Drawing

class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Drawn in list order, so later strokes paint over earlier ones.
     */
    private val strokes = arrayListOf(createDrawing(Color.RED))

    /**
     * Read only when a stroke starts, so setColor affects the next stroke, not the one being
     * drawn.
     */
    private var color: Int = Color.RED

    /**
     * Points added to the current stroke, used to skip repeated points and to judge on UP whether
     * anything was drawn.
     */
    private val lastPoints = ArrayList<Pair<Float, Float>>()

    private var listener: DrawingListener? = null

    /**
     * Lets the first MOVE after a DOWN be recognised, which is when any pending fade is cancelled.
     */
    private var lastActionMasked: Int? = null
    private var strokeChanged = false
    /**
     * Set once a second pointer goes down, after which moves are ignored until the next DOWN.
     */
    private var multiTouch = false

    private var fadeAnimator: ViewPropertyAnimator? = null
    private var timerHandle: DisposableHandle? = null

    private var enabled = true

    private fun getLastPath(): Path? {
        return strokes.lastOrNull()?.path
    }

    fun clear() {
        strokes.forEach { it.path.reset() }
        strokes.clear()
        invalidate()
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setListener(listener: DrawingListener) {
        this.listener = listener
    }

    /**
     * @param x, y — coordinates of the touch point
     */
    fun handleTouch(event: MotionEvent, x: Float, y: Float): Boolean {
        // The returned value is true only when one pointer is down and this event neither added
        // nor removed a stroke, so DOWN always gives false and a MOVE gives true.
        if (visibility != VISIBLE || !enabled) return false
        val width = width
        val height = height
        val drawEvent = DrawEvent(x, y, width, height)

        strokeChanged = false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                multiTouch = false
                strokeChanged = true
                strokes.add(createDrawing(color))
                lastPoints.clear()
                getLastPath()?.moveTo(x, y)
                listener?.onDrawEvent(drawEvent.copy(mouseEvent = DrawEvent.Action.DOWN))
            }
            MotionEvent.ACTION_MOVE -> {
                if (!multiTouch) {
                    if (lastActionMasked == MotionEvent.ACTION_DOWN) {
                        // Removing the listener first keeps the fade's end action from clearing
                        // the new stroke when the animation is cancelled.
                        fadeAnimator?.setListener(null)
                        fadeAnimator?.cancel()
                        timerHandle?.dispose()
                        if (alpha < 1f) alpha = 1f
                    }
                    val point = x to y
                    // Identical consecutive coordinates are dropped, so a finger held still sends
                    // no extra MOVE events.
                    if (lastPoints.lastOrNull() != point) {
                        getLastPath()?.lineTo(x, y)
                        lastPoints.add(point)
                        listener?.onDrawEvent(drawEvent.copy(mouseEvent = DrawEvent.Action.MOVE))
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                multiTouch = true
                // A second finger ends the stroke for the listener as if lifted, and the later
                // ACTION_UP sends no second UP.
                listener?.onDrawEvent(drawEvent.copy(mouseEvent = DrawEvent.Action.UP))
                startTimer()
            }
            MotionEvent.ACTION_UP -> {
                // A tap (DOWN then UP with no MOVE) leaves zero points, so its empty stroke is
                // removed; a drag with only one distinct point is removed too.
                if (lastPoints.size <= 1) {
                    strokes.removeLast()
                    invalidate()
                    strokeChanged = true
                }
                if (!multiTouch) {
                    listener?.onDrawEvent(drawEvent.copy(mouseEvent = DrawEvent.Action.UP))
                    startTimer()
                }
            }
        }
        lastActionMasked = event.actionMasked
        return !multiTouch && !strokeChanged
    }

    fun startTimer() {
        // Disposing the old handle unregisters its completion handler, so only the latest timer
        // can start the fade.
        timerHandle?.dispose()
        timerHandle = CoroutineScope(Dispatchers.Main).launch { delay(4500) }
            .invokeOnCompletion {
                fadeAnimator = animateDisappear(
                    endAction = { withAnimation -> if (withAnimation) clear() }
                )
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(
            canvas.apply {
                strokes.forEach { drawing -> drawPath(drawing.path, drawing.paint) }
            }
        )
    }

    companion object {
        /**
         * Gives every stroke a 10-pixel width with round joins and caps, and a 10-pixel corner
         * effect that smooths sharp turns in the path.
         */
        fun createDrawing(color: Int) =
            Drawing(
                path = Path(),
                paint = Paint().apply {
                    this.color = color
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                    strokeWidth = 10f
                    pathEffect = CornerPathEffect(10f)
                }
            )
    }
}
