/*
 * Shows a full-screen translucent overlay that draws remote viewers' annotations over the locally
 * shared screen. While shown, it observes annotation events and chat state. Draw events are scaled
 * from the sender's canvas into screen coordinates and sent to a per-attendee layer, and color
 * events recolor that attendee's layer. Edit mode makes the window touchable and lets the local
 * user draw. The layout is inflated on addOverlay and dropped on removeOverlay, so each new show
 * inflates it again. Window focus changes switch broadcasting on or off.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PointF
import android.hardware.input.InputManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.lifecycle.Observer
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.annotation.ColorEvent
import net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.ui.features.screensharein.view.AnnotationsView
import net.evvotec.logger.LoggerFactory

class ScreenAnnotationOverlayWindow(
    private val context: Context,
    private val meetingConfigInteractor: IMeetingConfigInteractor,
    private val meetingInteractor: IMeetingInteractor,
) : BaseScreenShareOverlayWindow(
    logger = LoggerFactory.createLogger("AnnotationsOverlayWindow"),
    context = context
), AnnotationsView.WindowFocusChangedListener {

    /**
     * Work runs on the main dispatcher so that view updates happen on the UI thread.
     */
    internal val scope = CoroutineScope(Dispatchers.Main)
    internal val annotationEventsObserver = Observer<IAnnotationEvent> { event ->
        scope.launch {
            when (event) {
                is DrawEvent -> {
                    // A draw event without a viewer attendant id is dropped.
                    annotationsView?.let { view ->
                        val attendantId = event.viewerAttendantId ?: return@let

                        val screenSize = view.screenSize
                        // The canvas size is clamped to at least 1 so that a zero-sized canvas
                        // cannot divide by zero.
                        val deltaX = screenSize.x / max(1, event.canvasWidth).toFloat()
                        val deltaY = screenSize.y / max(1, event.canvasHeight).toFloat()
                        // The larger scale fills the screen and crops the centred overflow.
                        // Example: screen 1080x2400 and canvas 540x1000 give deltaX 2 and deltaY
                        // 2.4, so the multiplier is 2.4. The x offset is (1080-1296)/2 = -108, so
                        // clientX 100 maps to 132. The y offset is 0, so clientY 500 maps to 1200.
                        val multiplier = max(deltaX, deltaY)

                        val internalX = event.clientX * multiplier
                        val x = (screenSize.x - event.canvasWidth * multiplier) / 2f + internalX
                        val internalY = event.clientY * multiplier
                        val y = (screenSize.y - event.canvasHeight * multiplier) / 2f + internalY

                        // Subtracting the view's on-screen location turns screen coordinates into
                        // view-local ones.
                        val point = PointF(
                            x - view.viewLocation[0],
                            y - view.viewLocation[1]
                        )
                        // Mouse event ordinals other than 0 to 2 draw nothing.
                        with(view.getOrCreateLayer(attendantId)) {
                            // Action order: stroke start, continuation, end
                            when (event.mouseEvent.ordinal) {
                                0 -> startStroke(point)
                                1 -> continueStroke(point)
                                2 -> endStroke(point)
                            }
                        }
                        // This runs for every accepted draw event, including continuation points.
                        view.scheduleFadeOut(attendantId)
                    }
                }
                is ColorEvent -> {
                    annotationsView?.let { view ->
                        with(view.getOrCreateLayer(event.viewerAttendantId)) {
                            // An unparsable color string drops the event and the layer keeps its
                            // color. The layer itself may already have been created by
                            // getOrCreateLayer.
                            val color = try {
                                Color.parseColor(event.updatedColor)
                            } catch (e: IllegalArgumentException) {
                                return@let
                            }
                            setColor(color)
                        }
                    }
                }
                else -> Unit
            }
        }
    }
    /**
     * Any chat-state change re-reads the current value from the interactor rather than using the
     * emitted one.
     */
    private val attendeesObserver = Observer<Any?> {
        annotationsView?.setAttendees(meetingInteractor.getChatState().value)
    }

    private var overlayView: View? = null
    internal var annotationsView: AnnotationsView? = null

    /**
     * onOverlayShown runs on every addOverlay, so this flag prevents registering the
     * forever-observers twice.
     */
    private var observing = false

    override fun getOverlayView(): View? {
        return overlayView
    }

    override fun createLayoutParams(): WindowManager.LayoutParams {
        // Outside edit mode the window is not touchable, so touches pass to apps beneath. In edit
        // mode it accepts touches for drawing but never takes focus.
        val flags = if (isInEditMode) {
            FLAG_NOT_FOCUSABLE
        } else {
            FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE
        }

        return WindowManager.LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT,
            windowType,
            flags,
            PixelFormat.TRANSLUCENT
        ).apply {
            // From Android 12, touches passing through an overlay more opaque than
            // maximumObscuringOpacityForTouch are blocked. Alpha is therefore capped to that
            // limit, or 0.8 when the service is unavailable.
            alpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val inputManager = context.getSystemService(Context.INPUT_SERVICE) as? InputManager
                inputManager?.maximumObscuringOpacityForTouch ?: 0.8f
            } else {
                1f
            }
        }
    }

    override fun applyEditMode(editMode: Boolean) {
        // The observable delegate calls this after the property is set, so createLayoutParams
        // already sees the new mode.
        updateLayout(createLayoutParams())
        annotationsView?.canDraw = editMode
    }

    override fun addOverlay() {
        // An existing view is reused. A new one is inflated without a parent because the window
        // manager attaches it, and attendees are seeded right away.
        val view = overlayView ?: LayoutInflater.from(context).inflate(R.layout.annotations_overlay_view, null).apply {
            annotationsView = findViewById(R.id.annotations_view)
            annotationsView?.setAttendees(meetingInteractor.getChatState().value)
        }
        overlayView = view
        super.addOverlay()
    }

    override fun onOverlayShown() {
        if (!observing) {
            observing = true

            meetingConfigInteractor.getAnnotationEvents().observeForever(annotationEventsObserver)
            meetingInteractor.getChatState().observeForever(attendeesObserver)
        }
        annotationsView?.setOnWindowVisibilityListener(this)
    }

    /**
     * Resetting the flag lets the next show register the observers again.
     */
    override fun onOverlayHidden() {
        meetingConfigInteractor.getAnnotationEvents().removeObserver(annotationEventsObserver)
        meetingInteractor.getChatState().removeObserver(attendeesObserver)
        observing = false
        annotationsView?.setOnWindowVisibilityListener(null)
    }

    override fun onVisibilityChanged(focused: Boolean) {
        // A focused overlay disables broadcasting, and losing focus re-enables it.
        meetingConfigInteractor.setBroadcastEnabled(!focused)
    }

    override fun removeOverlay() {
        super.removeOverlay()
        // Clearing the view makes the next addOverlay inflate a fresh layout and replace
        // annotationsView.
        overlayView = null
    }
}
