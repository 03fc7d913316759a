/*
 * Builds the list of meeting option item ids shown in the pager, as a LiveData of an int array.
 * Each source callback stores its latest value or adds or removes an id in an insertion-ordered
 * set, then recomputes the array. The lock button takes its own path through updateLockState,
 * which can hide it after a delay on the given coroutine scope.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class MeetingOptionsMediator(
    private val coroutineScope: CoroutineScope,
    connectingVisibility: LiveData<Boolean>,
    recording: LiveData<Boolean>,
    hostStatus: LiveData<Boolean>,
    lock: LiveData<Boolean>,
    lockEnabled: LockEnableMediator,
    isEndToEndEncryptionEnabled: LiveData<Boolean>,
    private val videoOn: MutableLiveData<Boolean>,
    private val primaryScreenShareData: LiveData<VideoData?>,
    private val isOnHold: LiveData<Boolean>
) : MediatorLiveData<IntArray>() {

    /**
     * Pending delayed hide of the lock button, kept so a repeated update does not restart the
     * delay and so locking can cancel it.
     */
    private var lockJob: Job? = null
    private var isHost = false
    private var locked = false
    private var lockEnabled = true

    private var isConnecting: Boolean = connectingVisibility.valueOrFalse()
    /**
     * The linked set keeps insertion order, and re-adding an id already present keeps its place.
     * Example: turning on recording and then encryption gives participants, statistics, recording,
     * end_to_end_encryption.
     */
    private val visibleItemIds = linkedSetOf(R.id.participants, R.id.statistics)

    init {
        addSource(hostStatus) { value ->
            isHost = value
            updateLockState()
        }
        addSource(lock) { value ->
            locked = value ?: false
            updateLockState()
        }
        addSource(lockEnabled) { value ->
            this.lockEnabled = value
            updateLockState()
        }
        addSource(connectingVisibility) { connecting ->
            isConnecting = connecting
            updateValue()
        }
        addSource(recording) { value ->
            if (value == true) {
                visibleItemIds.add(R.id.recording)
            } else {
                visibleItemIds.remove(R.id.recording)
            }
            updateValue()
        }
        addSource(isEndToEndEncryptionEnabled) { isEnabled ->
            if (isEnabled == true) {
                visibleItemIds.add(R.id.end_to_end_encryption)
            } else {
                visibleItemIds.remove(R.id.end_to_end_encryption)
            }
            updateValue()
        }
        addSource(videoOn) {
            updateVideoItem()
        }
        addSource(primaryScreenShareData) {
            updateVideoItem()
        }
        addSource(isOnHold) {
            updateValue()
        }
    }

    /**
     * The video preview item needs both local video on and a connected primary screen share;
     * either one alone removes it.
     */
    private fun updateVideoItem() {
        if (videoOn.valueOrFalse() && primaryScreenShareData.value?.isConnected == true) {
            visibleItemIds.add(R.id.videoPreview)
        } else {
            visibleItemIds.remove(R.id.videoPreview)
        }
        updateValue()
    }

    // For a host the lock button stays while locked or while locking is disabled;
    // otherwise it is hidden after a short delay.
    private fun updateLockState() {
        if (!isHost) {
            visibleItemIds.remove(R.id.lockMeetingButton)
            updateValue()
            return
        }

        if (locked || !lockEnabled) {
            lockJob?.cancel()
            visibleItemIds.add(R.id.lockMeetingButton)
            updateValue()
            return
        }

        // A hide that is already pending is left to run, so repeated updates do not push the 2
        // second delay back.
        if (lockJob?.isActive == true) {
            return
        }

        lockJob = coroutineScope.launch {
            delay(LOCK_BUTTON_HIDE_DELAY_MS)
            visibleItemIds.remove(R.id.lockMeetingButton)
            updateValue()
        }
    }

    /**
     * While connecting or on hold the whole menu is emptied, but visibleItemIds is kept, so the
     * items return unchanged once both are false.
     */
    private fun updateValue() {
        value = if (isConnecting || isOnHold.valueOrFalse()) {
            intArrayOf()
        } else {
            visibleItemIds.toIntArray()
        }
    }

    companion object {
        private const val LOCK_BUTTON_HIDE_DELAY_MS = 2000L
    }
}
