/*
 * Draws per-attendee annotation strokes over a shared screen and fades each attendee's layer out
 * after a pause in touch input. Touch events go to the current attendee's AnnotationLayer, and
 * each event restarts a 4.5 s coroutine timer that then runs a 1 s alpha animation. onDraw applies
 * each layer's alpha to its strokes and draws a marker plus name label at the layer's last point.
 * Whether the user can see the view is worked out from window focus and visibility; losing it, or
 * a size change, wipes every stroke.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.android.getRealDisplaySize
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee

class AnnotationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Requires both VISIBLE and window focus; the listener hears only real changes, and hiding
     * also cancels pending fades.
     */
    private var visibleToUser: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            visibilityListener?.onVisibilityChanged(newValue)
            if (!newValue) {
                clearAll()
            }
        }
    }

    /**
     * Main dispatcher, so delayed fades start their ValueAnimator on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * At most one delayed fade per attendee id.
     */
    private var pendingJobs: MutableMap<Long, Job> = mutableMapOf()
    private val layers: MutableMap<Long, AnnotationLayer> = mutableMapOf()
    private var audiences: Collection<Attendee> = listOf()
    internal var currentAttendeeId: Long? = null

    /**
     * Turning drawing off fades the current attendee's layer right away rather than waiting for
     * the timer.
     */
    var canDraw: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue && !newValue) {
            currentAttendeeId?.let { fadeOutLayer(it) }
        }
    }

    private var visibilityListener: WindowFocusChangedListener? = null

    interface WindowFocusChangedListener {
        fun onVisibilityChanged(visibleToUser: Boolean)
    }

    internal var screenSize: Point = context.getRealDisplaySize()
    internal val viewLocation = IntArray(2) { 0 }
    private var touchIdBase = Point(0, 0)

    /* Fades the layer out and then clears its drawings */
    fun fadeOutLayer(attendeeId: Long) {
        layers[attendeeId]?.let { layer ->
            val animator = ValueAnimator.ofInt(layer.alpha, 0)
            animator.addUpdateListener { animation ->
                layer.alpha = animation.animatedValue as Int
                invalidate()
            }
            // After the 1 s fade, strokes are dropped and alpha is restored to 255, so later
            // strokes draw fully opaque; a cancelled fade keeps them.
            animator.addListener(AnnotationLayer.ClearAnimatorListener(layer) { invalidate() })
            animator.duration = 1000L
            animator.start()
            layer.activeAnimator = animator
        }
    }

    /**
     * Removes strokes but keeps layers, their alpha and last point. The job map is replaced before
     * cancelling, so pendingJobs is already empty while the old jobs are cancelled.
     */
    fun clearAll() {
        layers.values.forEach { it.drawings.clear() }
        val tempJobs = pendingJobs
        pendingJobs = mutableMapOf()
        tempJobs.values.forEach { it.cancel() }
        invalidate()
    }

    fun getOrCreateLayer(attendeeId: Long): AnnotationLayer {
        return layers[attendeeId] ?: run {
            // Ids are matched as text, e.g. 42L matches attendantId "42"; no match gives an empty
            // label.
            val audience = audiences.find { it.attendantId == attendeeId.toString() }
            AnnotationLayer(context, audience?.displayName.orEmpty())
                .also { layers[attendeeId] = it }
        }
    }

    /* Restarts the delay after which the attendee's layer fades out */
    fun scheduleFadeOut(attendeeId: Long) {
        postInvalidate()
        pendingJobs[attendeeId]?.cancel()
        // Cancelling first means the fade fires 4.5 s after the latest call, not the first.
        pendingJobs[attendeeId] = scope.launch {
            delay(4500)
            fadeOutLayer(attendeeId)
        }
    }

    override fun onDraw(canvas: Canvas) {
        layers.forEach { (_, layer) ->
            layer.drawings.forEach { drawing ->
                drawing.paint.alpha = layer.alpha
                canvas.drawPath(drawing.path, drawing.paint)
            }
            layer.lastPoint?.let { point ->
                canvas.save()
                // Marker is shifted left and down by offset; the label is then moved right and up
                // by iconSize from there.
                canvas.translate(
                    point.x - layer.offset,
                    point.y + layer.offset
                )
                layer.icon?.draw(canvas)

                val text = layer.text
                if (text.isNotEmpty()) {
                    canvas.translate(layer.iconSize.toFloat(), -layer.iconSize.toFloat())
                    canvas.drawRoundRect(
                        layer.textBounds,
                        layer.padding,
                        layer.padding,
                        layer.drawPaint
                    )
                    canvas.drawText(text, 0f, 0f, layer.textPaint)
                }

                canvas.restore()
            }
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        touchIdBase = Point(w, h)
        screenSize = context.getRealDisplaySize()
        // Strokes are in view coordinates, so they are discarded whenever the size or position
        // basis changes.
        getLocationOnScreen(viewLocation)
        clearAll()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val attendeeId = currentAttendeeId
        // Events are consumed only when drawing is on and an attendee is chosen; otherwise the
        // default handling applies.
        if (canDraw && event != null && attendeeId != null) {
            val point = PointF(event.x, event.y)
            val canvasItem = getOrCreateLayer(attendeeId)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    canvasItem.startStroke(point)
                }

                MotionEvent.ACTION_UP -> {
                    canvasItem.endStroke(point)
                }

                MotionEvent.ACTION_MOVE -> {
                    canvasItem.continueStroke(point)
                }

                else -> Unit
            }
            // Runs for every action, including ignored ones such as cancel, so any touch postpones
            // the fade.
            scheduleFadeOut(attendeeId)
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Here visibility is the view's own visibility property.
        visibleToUser = visibility == View.VISIBLE && hasWindowFocus
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The parameter shadows the view's property, so this tests window visibility.
        visibleToUser = visibility == View.VISIBLE && hasWindowFocus()
    }

    fun setAttendees(audiences: Collection<Attendee>?) {
        this.audiences = audiences ?: listOf()
        if (currentAttendeeId == null) {
            // Only fills an empty id, taking the host; a non-numeric attendantId leaves it null.
            this.currentAttendeeId = audiences?.find { it.attendeeType == Attendee.Type.HOST }?.attendantId?.toLongOrNull()
        }
    }

    fun setOnWindowVisibilityListener(listener: WindowFocusChangedListener?) {
        // Clearing the listener while visible tells the outgoing listener the view is gone.
        if (listener == null && visibleToUser) {
            /* View is no longer visible */
            visibilityListener?.onVisibilityChanged(false)
        }
        if (isAttachedToWindow && listener != null) {
            /* Immediately send visibility status */
            listener.onVisibilityChanged(visibleToUser)
        }
        visibilityListener = listener
    }
}
