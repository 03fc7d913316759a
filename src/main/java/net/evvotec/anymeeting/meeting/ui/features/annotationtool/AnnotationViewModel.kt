/*
 * Drives the viewer-side annotation tool over a shared screen. It derives draw availability and
 * connection flags from the annotation connection state and the screen-share data, toggles
 * annotation on and off, and forwards color and draw events. A private disconnected flag gates
 * every outgoing event. annotationJob keeps at most one start or clear coroutine alive. Events go
 * out only once attendeeId is set, because each event carries it.
 */
package net.evvotec.anymeeting.meeting.ui.features.annotationtool

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.data.toColorString
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.annotation.AnnotationState
import net.evvotec.anymeeting.meeting.domain.model.annotation.ColorEvent
import net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent
import net.evvotec.anymeeting.meeting.ui.features.screensharein.model.DrawAvailableMediator
import net.evvotec.logger.Analytics

class AnnotationViewModel(
    private val configInteractor: IMeetingConfigInteractor,
    private val meetingInteractor: IMeetingInteractor
) : ViewModel() {

    /**
     * True only when the annotation state is CONNECTED; onPencilClicked uses it to choose between
     * turning annotation off and turning it on.
     */
    private val drawEnabled: MediatorLiveData<Boolean>

    private val screenShareActive = configInteractor.getScreenShareOutActive()

    @Suppress("UNCHECKED_CAST")
    private val annotationAllowed = configInteractor.getAnnotationSupported() as LiveData<Boolean>

    private val screenShareConnected: LiveData<Boolean>

    val drawAvailable: LiveData<Boolean>

    val selectedColor = MutableLiveData<Int>()

    val annotationConnecting: LiveData<Boolean>

    val currentUserId: LiveData<String?>

    private var disconnected = false

    var attendeeId: Long? = null

    private var annotationJob: Job? = null

    init {
        @Suppress("UNCHECKED_CAST")
        val annotationState = (configInteractor.getAnnotationConnectionState() as LiveData<AnnotationState?>).distinctUntilChanged()
        drawEnabled =
            annotationState.map { it == AnnotationState.CONNECTED }
        screenShareConnected = (
            meetingInteractor.getPrimaryScreenShareData().map {
                // A null share counts as not connected; a share counts only if it is both
                // connected and enabled.
                it != null && it.isConnected && it.isEnabled
            }
        ).distinctUntilChanged()
        drawAvailable = (
            DrawAvailableMediator(
                drawEnabled,
                annotationAllowed,
                screenShareActive,
                screenShareConnected,
                meetingInteractor
            )
        ).distinctUntilChanged()

        annotationConnecting = (
            annotationState.map { it != AnnotationState.DISCONNECTED }
        ).distinctUntilChanged()
        currentUserId = (
            meetingInteractor.getSessionMediator().map { it?.attendantId?.trim() }
        ).distinctUntilChanged()
    }

    /**
     * Checks run in order. If annotation is not supported, it calls dismissWaiting. Otherwise, an
     * active outgoing screen share resumes the meeting. Otherwise, it toggles annotation based on
     * drawEnabled. A missing value counts as false at each step.
     */
    fun onPencilClicked() {
        val isConnected = annotationAllowed.valueOrFalse()
        if (!isConnected) {
            meetingInteractor.dismissWaiting()
        } else {
            val useEnabled = screenShareActive.valueOrFalse()
            if (useEnabled) {
                meetingInteractor.resumeMeeting()
            } else {
                val shouldEnable = drawEnabled.valueOrFalse()
                if (shouldEnable) {
                    // The UP event is sent before the coroutine sets disconnected, so it closes
                    // any open stroke while events still pass.
                    sendDrawEvent(DrawEvent(0f, 0f, 0, 0, DrawEvent.Action.UP))
                    // Cancelling the previous job first keeps a start and a clear from running at
                    // the same time.
                    annotationJob?.cancel()
                    annotationJob = viewModelScope.launch {
                        disconnected = true
                        configInteractor.clearAnnotations()
                    }
                    Analytics.logEvent("Mobile App - Annotation tool - Disable annotation") {
                        putString("user", "viewer")
                    }
                } else {
                    annotationJob?.cancel()
                    annotationJob = viewModelScope.launch {
                        try {
                            // Falls back to red when no color has been picked yet, for example on
                            // the first enable.
                            val color = selectedColor.value ?: Color.RED
                            configInteractor.startAnnotation(color.toColorString())
                            // disconnected clears only after startAnnotation returns, so color and
                            // draw events sent before then are dropped. A thrown exception leaves
                            // it set.
                            disconnected = false
                        } catch (e: Exception) {
                            disconnected = true
                        }
                    }
                    Analytics.logEvent("Mobile App - Annotation tool - Enable annotation") {
                        putString("user", "viewer")
                    }
                }
            }
        }
    }

    fun changeColor(@ColorInt color: Int) {
        // Does nothing while disconnected. With no attendeeId, the color is neither stored nor
        // sent, but the tap is still logged.
        if (disconnected) return
        attendeeId?.let {
            selectedColor.postValue(color)
            configInteractor.sendAnnotationEvent(ColorEvent(color.toColorString(), it))
        }
        Analytics.logEvent("Mobile App - Annotation tool - Tap on different color") {
            putString("user", "viewer")
            putString("color", color.toColorString())
        }
    }

    fun disconnect() {
        // Same teardown as turning the pencil off, without the analytics event.
        sendDrawEvent(DrawEvent(0f, 0f, 0, 0, DrawEvent.Action.UP))
        annotationJob?.cancel()
        annotationJob = viewModelScope.launch {
            disconnected = true
            configInteractor.clearAnnotations()
        }
    }

    fun sendDrawEvent(event: DrawEvent) {
        if (disconnected) return
        attendeeId?.let {
            // Sends a copy of the event with the viewer's attendee id filled in.
            configInteractor.sendAnnotationEvent(event.copy(viewerAttendantId = it))
        }
    }
}
