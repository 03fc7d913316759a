/*
 * Turns video, screen-share and battery-level inputs into a one-shot Boolean event that tells
 * whether a low-battery warning applies. Every source callback updates a flag and re-runs
 * updateLowBatteryEvent, which also runs once before any source is attached.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class BatteryLowEventMediator(
    videoInData: LiveData<Collection<VideoData>>,
    videoOutData: LiveData<VideoData?>,
    isVideoDisabled: LiveData<Boolean>,
    hasEnabledScreenShare: LiveData<Boolean>
) : MediatorLiveData<Event<Boolean>>() {

    private var isVideoDisabled = false
    private var hasVideoIn = false
    private var hasVideoOut = false
    private var hasScreenShare = false
    /**
     * This is public and not observed, so a new level takes effect only when updateLowBatteryEvent
     * runs next.
     */
    var batteryLevel = 100f

    init {
        updateLowBatteryEvent()
        this.addSource(videoInData) { data ->
            hasVideoIn = data.any(VideoData::isEnabled)
            updateLowBatteryEvent()
        }
        addSource(videoOutData) { data ->
            hasVideoOut = data != null
            updateLowBatteryEvent()
        }
        addSource(isVideoDisabled) { isDisabled ->
            this.isVideoDisabled = isDisabled
            updateLowBatteryEvent()
        }
        addSource(hasEnabledScreenShare) { isEnabled ->
            hasScreenShare = isEnabled
            updateLowBatteryEvent()
        }
    }

    fun updateLowBatteryEvent() {
        // Only report while some video or screen share is active
        if (hasVideoIn || hasVideoOut || hasScreenShare) {
            // The threshold is inclusive: 20 counts as low and 20.5 does not. A disabled video
            // setting suppresses the warning.
            val isBatteryLowEnabled = batteryLevel <= BATTERY_LEVEL_LOW && !isVideoDisabled
            // Posts only when the result differs from the current event content. While value is
            // null, any result posts.
            if (value?.content != isBatteryLowEnabled) {
                postEvent(isBatteryLowEnabled)
            }
        }
    }

    companion object {
        private const val BATTERY_LEVEL_LOW = 20f
    }
}
