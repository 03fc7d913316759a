/*
 * Works out whether the page indicator is shown from the connecting, fullscreen, screen-share,
 * page-count and video-layout state. In fullscreen it hides the indicator again after five
 * seconds. Each source change calls updateIndicatorVisibility, which sets the value and restarts a
 * coroutine timer on the given scope. The timer checks the conditions again before hiding, so a
 * state change during the delay can keep the indicator up.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.setDistinctValue
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse

class PagingIndicatorVisibilityMediator(
    private val scope: CoroutineScope,
    private val connectingVisible: LiveData<Boolean>,
    private val fullscreenMediator: MeetingFullscreenMediator,
    private val isScreenShareActive: MutableLiveData<Boolean>,
    private val pageCount: MutableLiveData<Int>,
    private val isVideoLayoutVisible: MutableLiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    /**
     * Pending auto-hide job. It is cancelled on every update, so only the latest job can hide the
     * indicator.
     */
    private var visibilityTimer: Job? = null

    init {
        value = false
        addSource(connectingVisible) { updateIndicatorVisibility(false) }
        addSource(fullscreenMediator.distinctUntilChanged()) { updateIndicatorVisibility(false) }
        // Screen-share and page-count changes pass true, so they can reveal the indicator even in
        // fullscreen.
        addSource(isScreenShareActive.distinctUntilChanged()) { updateIndicatorVisibility(true) }
        addSource(pageCount.distinctUntilChanged()) { updateIndicatorVisibility(true) }
        addSource(isVideoLayoutVisible.distinctUntilChanged()) { updateIndicatorVisibility(false) }
    }

    private fun shouldShowIndicator() =
        fullscreenMediator.valueOrFalse() && !isIndicatorSuppressed() && !isScreenShareActive.valueOrFalse()

    private fun isIndicatorSuppressed() =
        (pageCount.value ?: 1) <= 1 || connectingVisible.valueOrFalse() || isVideoLayoutVisible.valueOrFalse()

    fun updateIndicatorVisibility(pageCountChanged: Boolean) {
        // Example: with 3 pages, fullscreen on and no screen share, a page-count change sets true
        // and starts the timer, while a fullscreen toggle sets false.
        if (isIndicatorSuppressed() || (!pageCountChanged && shouldShowIndicator())) {
            setDistinctValue(false)
        } else {
            setDistinctValue(true)
        }
        visibilityTimer?.cancel()
        // Hide the shown indicator again after a delay
        if (valueOrFalse() && shouldShowIndicator()) {
            visibilityTimer = scope.launch {
                delay(5000L)
                if (shouldShowIndicator()) {
                    setDistinctValue(false)
                }
            }
        }
    }
}
