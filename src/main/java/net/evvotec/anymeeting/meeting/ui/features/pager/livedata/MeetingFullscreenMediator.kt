/*
 * Tracks whether the meeting overlay is hidden (fullscreen) as a Boolean LiveData driven by many
 * meeting-state sources. Every source change runs resetFullscreenIfNotAllowed, which forces the
 * value to false when canShowFullscreen fails and then restarts the auto-hide timer. setFullscreen
 * handles manual toggles and the timer's own callback, logging analytics before storing the
 * result. The timer job is the only mutable state, and each update cancels the previous job, so at
 * most one auto-hide is pending.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.setDistinctValue
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.logger.Analytics

class MeetingFullscreenMediator(
    private val scope: CoroutineScope,
    private val connectingVisibility: LiveData<Boolean>,
    private val isVideoActive: MutableLiveData<Boolean>,
    private val isScreenSharing: MutableLiveData<Boolean>,
    private val videoOverlayTimeout: MediatorLiveData<Int>,
    private val screenShareOverlayTimeout: MediatorLiveData<Int>,
    private val isVideoDisabled: LiveData<Boolean>,
    private val isScreenShareDisabled: LiveData<Boolean>,
    private val isVideoPending: MutableLiveData<Boolean>,
    private val isDialogShowing: MutableLiveData<Boolean>,
    private val isPresentationActive: MutableLiveData<Boolean>,
    private val isOnHold: LiveData<Boolean>
) :
    MediatorLiveData<Boolean>() {

    /**
     * Holds the pending auto-hide coroutine and is replaced on every timer update.
     */
    private var timerJob: Job? = null
    /**
     * When false the summed timeout stays zero, so no auto-hide is scheduled. It is only read on
     * the next timer update, so changing it does not cancel a running job.
     */
    var isTimerEnabled: Boolean = true

    init {
        value = false
        addSource(connectingVisibility) { resetFullscreenIfNotAllowed() }
        addSource(screenShareOverlayTimeout) { resetFullscreenIfNotAllowed() }
        addSource(videoOverlayTimeout) { resetFullscreenIfNotAllowed() }
        addSource(isVideoActive) { resetFullscreenIfNotAllowed() }
        addSource(isScreenSharing) { resetFullscreenIfNotAllowed() }
        addSource(isVideoDisabled) { resetFullscreenIfNotAllowed() }
        addSource(isScreenShareDisabled) { resetFullscreenIfNotAllowed() }
        addSource(isVideoPending) { resetFullscreenIfNotAllowed() }
        addSource(isDialogShowing) { resetFullscreenIfNotAllowed() }
        addSource(isPresentationActive) { resetFullscreenIfNotAllowed() }
        addSource(isOnHold) { resetFullscreenIfNotAllowed() }
    }

    /**
     * A pending video blocks fullscreen unless a presentation is active, while connecting, a
     * showing dialog or being on hold always block it.
     */
    fun canShowFullscreen(): Boolean {
        return !connectingVisibility.valueOrFalse()
                && (!isVideoPending.valueOrFalse() || isPresentationActive.valueOrFalse())
                && !isDialogShowing.valueOrFalse()
                && !isOnHold.valueOrFalse()
    }

    fun setFullscreen(show: Boolean, isManual: Boolean) {
        // A request to hide the overlay becomes false when the current state forbids fullscreen.
        val isFullscreen = show && canShowFullscreen()
        if (isFullscreen) {
            Analytics.logEvent("Mobile App - Meeting - Hide Overlay") {
                putString("auto", (!isManual).toString())
            }
        } else if (!show && isManual) {
            Analytics.logEvent("Mobile App - Meeting - Show Overlay")
        }
        setDistinctValue(isFullscreen)
        updateFullscreenTimer()
    }

    fun updateFullscreenTimer() {
        var timeout = 0
        timerJob?.cancel()
        // Once fullscreen there is nothing left to auto-hide, so the timer stays cancelled.
        if (valueOrFalse()) return
        if (isTimerEnabled && canShowFullscreen()) {
            if (isVideoActive.valueOrFalse() && !isVideoDisabled.valueOrFalse()) {
                timeout += videoOverlayTimeout.value ?: 0
            }
            if (isScreenSharing.value == true && !isScreenShareDisabled.valueOrFalse()) {
                timeout += screenShareOverlayTimeout.value ?: 0
            }
        }
        // The summed timeouts only decide whether the timer starts. With video active and
        // videoOverlayTimeout 3 the sum is 3, and the overlay still hides after OVERLAY_TIMEOUT
        // (5000 ms). With both timeouts 0 or null no job starts.
        if (timeout > 0) {
            timerJob = scope.launch {
                delay(OVERLAY_TIMEOUT)
                setFullscreen(true, false)
            }
        }
    }

    private fun resetFullscreenIfNotAllowed() {
        if (valueOrFalse() && !canShowFullscreen()) {
            setDistinctValue(false)
        }
        updateFullscreenTimer()
    }

    companion object {
        private const val OVERLAY_TIMEOUT = 5000L
    }
}
