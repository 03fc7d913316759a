/*
 * Shows a draggable floating toolbar over other apps while the screen is shared, with stop, mic
 * and annotation controls and a color palette. The content view is inflated lazily on first
 * access, which first happens when layoutParams measures it to place the window. Showing the
 * overlay subscribes one shared observer to the mute, mic-permission and talking streams, and
 * hiding it unsubscribes. Edit mode disables dragging and runs a MotionLayout transition, during
 * which MotionLayoutListener pins the window width.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.evvotec.anymeeting.extensions.android.getScreenSize
import net.evvotec.anymeeting.extensions.data.toColorString
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.PalletLayout
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.PalletListener
import net.evvotec.anymeeting.meeting.ui.util.DragGestureDetector
import net.evvotec.logger.Analytics
import net.evvotec.logger.LoggerFactory

class ScreenShareOverlayWindow(
    context: Context,
    internal val meetingConfigInteractor: IMeetingConfigInteractor,
    internal val notificationMapper: NotificationMapper,
    internal val callback: Callback,
) : BaseScreenShareOverlayWindow(LoggerFactory.createLogger("ScreenShareOverlayWindow"), context) {

    /**
     * Told when annotation editing turns on or off, and when a color is picked or re-sent on
     * entering edit mode.
     */
    interface Callback {
        fun onAnnotationToggled(enabled: Boolean)
        fun onColorSelected(color: Int)
    }

    companion object

    internal var screenSize: Size = Resources.getSystem().getScreenSize()

    private val dragGestureDetector: DragGestureDetector = OverlayDragGestureDetector()

    /**
     * Inflated with no parent, as the view is added directly to the WindowManager; every control
     * is wired once, on first access.
     */
    private val contentViewLazy: Lazy<View> = lazy {
        LayoutInflater.from(context).inflate(R.layout.view_screen_share_overlay, null)
            .apply {
                findViewById<View>(R.id.stopSharing)
                    .setOnClickListener(StopSharingClickListener(context, this@ScreenShareOverlayWindow))

                findViewById<View>(R.id.button_toggle_mic)
                    .setOnClickListener(ToolbarClickListener(this@ScreenShareOverlayWindow, Action.MicToggle))

                findViewById<View>(R.id.button_toggle_edit_mode)
                    .setOnClickListener(ToolbarClickListener(this@ScreenShareOverlayWindow, Action.EditModeToggle))

                findViewById<PalletLayout>(R.id.colorsList).apply {
                    // An empty color list makes first() throw NoSuchElementException during
                    // inflation.
                    val colors = RemoteConfig.loadAnnotationColors()
                    setAvailableColors(colors)
                    // The first color is highlighted and stored. The stored value survives only
                    // because selectedColor's initializer to 0 runs before layoutParams, whose
                    // setup is the first to touch contentView; reordering those declarations would
                    // reset it to 0.
                    selectColor(colors.first().also { this@ScreenShareOverlayWindow.selectedColor = it })
                    setPalletListener(object : PalletListener {

                        override fun onColorSelected(color: Int) {
                            this@ScreenShareOverlayWindow.selectedColor = color
                            callback.onColorSelected(color)
                            Analytics.logEvent("Mobile App - Annotation tool - Tap on different color") {
                                putString("user", "sharer")
                                putString("color", color.toColorString())
                            }
                        }
                    })
                }

                findViewById<MotionLayout>(R.id.rootContainer)
                    .setTransitionListener(MotionLayoutListener(listOf(R.id.button_toggle_edit_mode, R.id.colorsList)))

                dragGestureDetector.attachTo(this)
            }
    }

    internal val contentView: View get() = contentViewLazy.value

    private var selectedColor: Int = 0

    internal val layoutParams: WindowManager.LayoutParams =
        WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            windowType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            // measure(0, 0) is an unspecified spec, giving the natural width. On a 1080-pixel
            // screen with a 300-pixel toolbar, x = 1026 - 300 = 726, so the right edge sits at 95%
            // of the width.
            x = (screenSize.width * 0.95).toInt() - contentView.apply { measure(0, 0) }.measuredWidth
            y = (screenSize.height * 0.2).toInt()
        }

    /**
     * Background scope on which the click listeners call the interactor, off the main thread.
     */
    internal val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    internal val muteStatus = meetingConfigInteractor.getMicMuted()

    /**
     * The mic is usable when this user is host or the security settings allow unmuting; missing
     * settings mean false unless host.
     */
    internal val micEnabledStatus = meetingConfigInteractor.getMeetingSecuritySettings().map { hostState ->
        meetingConfigInteractor.isHost() || (hostState?.canUnmuteAudio ?: false)
    }

    internal val talkingStatus = meetingConfigInteractor.getCurrentUser().map { it?.isTalking ?: false }

    /**
     * One CONFIG observer is registered on all three streams, and any emission refreshes the whole
     * mic button.
     */
    private val observer = ScreenShareObserver(this, ScreenShareObserver.OBSERVE_TYPE_CONFIG)

    override fun getOverlayView(): View = contentView

    override fun createLayoutParams(): WindowManager.LayoutParams = layoutParams

    /**
     * Removing the overlay also leaves edit mode and tells the callback annotation is off.
     */
    override fun removeOverlay() {
        super.removeOverlay()
        isInEditMode = false
        callback.onAnnotationToggled(false)
    }

    /**
     * Dragging is off in edit mode so touches on the toolbar do not move the window.
     */
    override fun applyEditMode(editMode: Boolean) {
        dragGestureDetector.enabled = !editMode

        contentView.let { view ->
            if (editMode) {
                // Re-sends the stored color so the callback starts with the palette's current
                // choice.
                callback.onColorSelected(selectedColor)
                view.findViewById<ImageView>(R.id.button_toggle_edit_mode)
                    ?.setImageResource(R.drawable.ic_toggle_edit)
                view.findViewById<MotionLayout>(R.id.rootContainer)?.transitionToEnd()
            } else {
                view.findViewById<ImageView>(R.id.button_toggle_edit_mode)
                    ?.setImageResource(R.drawable.ic_screen_share_edit)
                view.findViewById<MotionLayout>(R.id.rootContainer)?.transitionToStart()
            }
        }
    }

    override fun onOverlayShown() {
        muteStatus.observeForever(observer)
        micEnabledStatus.observeForever(observer)
        talkingStatus.observeForever(observer)
    }

    override fun onOverlayHidden() {
        muteStatus.removeObserver(observer)
        micEnabledStatus.removeObserver(observer)
        talkingStatus.removeObserver(observer)
    }

    private inner class OverlayDragGestureDetector : DragGestureDetector() {

        /**
         * Writes the detector's coordinates, truncated to whole pixels, into the shared
         * layoutParams and applies them.
         */
        override fun onDrag(v: View, x: Float, y: Float) {
            layoutParams.also {
                it.x = x.toInt()
                it.y = y.toInt()
            }
            updateLayout(layoutParams)
        }
    }

    enum class Action {
        MicToggle,
        EditModeToggle,
    }

    /**
     * Keeps the window from resizing mid-animation: the start handler fixes the width and the
     * completion handler restores WRAP_CONTENT. savedX holds the window's x from when it last left
     * the end state.
     */
    private inner class MotionLayoutListener(
        private val layoutIds: List<Int>
    ) : MotionLayout.TransitionListener {

        private var savedX: Int = 0
        /**
         * True when the last completed transition ended at R.id.end; it starts true, so the first
         * transition saves x.
         */
        private var expanded = true

        override fun onTransitionCompleted(motionLayout: MotionLayout?, endId: Int) {
            layoutParams.also {
                // Acts only after onTransitionStarted fixed the width, so a completion without a
                // matching start leaves the layout alone.
                if (it.width != WindowManager.LayoutParams.WRAP_CONTENT) {
                    it.width = WindowManager.LayoutParams.WRAP_CONTENT
                    if (endId == R.id.end) {
                        // Returning to the end state puts the window back at the x it had when it
                        // last left that state.
                        it.x = savedX
                    }
                    updateLayout(it)
                }
            }
            expanded = endId == R.id.end
        }

        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            layoutParams.also {
                if (it.width == WindowManager.LayoutParams.WRAP_CONTENT) {
                    // x is saved only when leaving the end state, so the position in the start
                    // state never overwrites it.
                    if (expanded) savedX = it.x

                    // Sums the measured widths of the listed views, with a missing view adding 0;
                    // a 48-pixel button and a 200-pixel palette give 248. Width is measured
                    // unspecified from the declared width, and height exactly at the declared
                    // height.
                    val width = layoutIds.fold(0) { acc, id ->
                        acc + (motionLayout?.findViewById<View>(id)?.let { view ->
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                                view.layoutParams?.width ?: 0,
                                View.MeasureSpec.UNSPECIFIED
                            )
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                                view.layoutParams?.height ?: 0,
                                View.MeasureSpec.EXACTLY
                            )
                            view.measure(widthSpec, heightSpec)
                            view.measuredWidth
                        } ?: 0)
                    }

                    it.width = width
                    updateLayout(it)
                }
            }
        }

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    }
}
