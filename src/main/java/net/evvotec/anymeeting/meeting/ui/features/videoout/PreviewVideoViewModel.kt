/*
 * Backs a video preview screen where the user picks a video filter (none, blur, a stock background
 * or an uploaded custom background) before applying it. Every selection goes through applyFilter,
 * which records it in selectedFilter and writes it straight to meetingConfigInteractor. The
 * filtersList is rebuilt in a coroutine from refreshDevices plus
 * ConferenceDataMapper.backgroundImageNames. One-shot UI actions go out as Event LiveData: a
 * dialog, apply, pick a custom background and the tapped custom tile's view. The hasChanges flag
 * decides whether onApplyClick simply closes or first settles whether video should be enabled.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout

import am.webrtc.EglBase
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.videoout.model.VideoFilterItem
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.logger.Analytics

class PreviewVideoViewModel(
    val meetingInteractor: IMeetingInteractor,
    val meetingConfigInteractor: IMeetingConfigInteractor,
    private val conferenceDataMapper: ConferenceDataMapper,
    val eglBase: EglBase,
) : ViewModel() {

    val videoData = meetingInteractor.getPreviewVideoData().map(conferenceDataMapper::mapVideoData)

    /**
     * Falls back to true when there is no video data, so the preview is mirrored by default.
     */
    val isVideoOutMirrored = videoData.map { it?.isFrontFacing ?: true }

    val selectedFilter: MutableLiveData<VideoFilterItem>

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so selectedFilter is
     * set here before any method can read it.
     */
    init {
        val filter = meetingConfigInteractor.getVideoFilter()
        // One-to-one mapping from stored FilterType to the UI type; applyFilter keeps the reverse
        // mapping, and both must change together.
        val filterType = when (filter.type) {
            FilterType.NONE -> VideoFilterItem.Type.NONE
            FilterType.BLUR -> VideoFilterItem.Type.BLUR
            FilterType.BACKGROUND -> VideoFilterItem.Type.BACKGROUND
            FilterType.BACKGROUND_CUSTOM -> VideoFilterItem.Type.CUSTOM
        }
        selectedFilter = MutableLiveData(VideoFilterItem(filterType, filter.resource))
    }

    val filtersList = MutableLiveData<List<VideoFilterItem>>(listOf())

    val dialogEvent = MutableLiveData<Event<AlertMessage>>()

    val applyChangesEvent = MutableLiveData<Event<Unit>>()

    val customBackgroundEvent = MutableLiveData<Event<Unit>>()

    val customBackgroundViewEvent = MutableLiveData<Event<View>>()

    /**
     * Hosts always get true; other users get the security setting, and false while settings are
     * null. distinctUntilChanged drops repeated values.
     */
    val canUnmuteCamera = meetingConfigInteractor.getMeetingSecuritySettings()
        .map { config ->
            if (meetingInteractor.isHost()) {
                true
            } else {
                config?.canUnmuteWebcam ?: false
            }
        }
        .distinctUntilChanged()

    private var customBackgroundJob: Job? = null

    /**
     * Set when applyFilter receives an item that differs from the current selection, and by every
     * toggleCamera call; nothing here resets it.
     */
    private var hasChanges: Boolean = false
    /**
     * Placed after filtersList is declared so that property is initialized before the launched
     * coroutine can post to it.
     */
    init {
        updateFiltersList(loading = false)
    }

    /**
     * A null item means NONE. The config is written even when the item equals the current
     * selection, and only then is hasChanges left as it was.
     */
    fun applyFilter(filterItem: VideoFilterItem?) {
        val newFilterItem = filterItem ?: VideoFilterItem(VideoFilterItem.Type.NONE)
        if (newFilterItem != selectedFilter.value) {
            hasChanges = true
        }
        selectedFilter.value = newFilterItem
        val filterType = when (newFilterItem.type) {
            VideoFilterItem.Type.NONE -> FilterType.NONE
            VideoFilterItem.Type.BLUR -> FilterType.BLUR
            VideoFilterItem.Type.BACKGROUND -> FilterType.BACKGROUND
            VideoFilterItem.Type.CUSTOM -> FilterType.BACKGROUND_CUSTOM
        }
        val filter = VideoFilter(filterType, newFilterItem.resource)
        meetingConfigInteractor.setVideoFilter(filter)
    }

    /**
     * Without changes it only logs and closes. With a camera id it applies with video on. If the
     * camera may be unmuted and the message state is not true (null counts as not true), it asks
     * through a dialog. Otherwise it applies with video off.
     */
    fun onApplyClick() {
        viewModelScope.launch {
            if (!hasChanges) {
                Analytics.logEvent("Mobile App - Virtual Background - Apply the changes")
                applyChangesEvent.setEvent(Unit)
                return@launch
            }
            val cameraId = meetingConfigInteractor.getCameraId()
            when {
                cameraId != null -> applyChanges(joinDirectly = true)
                canUnmuteCamera.value == true && meetingConfigInteractor.getMessageState().value != true -> {
                    // Compiled resource ids of the dialog's theme and texts
                    val alert = AlertMessage(
                        DIALOG_APPLY_PREVIEW_TAG,
                        2132082719,
                        2132017810,
                        2132017811,
                        acceptButton = 2132017813,
                        cancelButton = 2132017812
                    )
                    dialogEvent.setEvent(alert)
                }
                else -> applyChanges(joinDirectly = false)
            }
        }
    }

    /**
     * Logs the event, stores joinDirectly as the video-enabled flag, then fires applyChangesEvent.
     */
    fun applyChanges(joinDirectly: Boolean) {
        Analytics.logEvent("Mobile App - Virtual Background - Apply the changes")
        meetingConfigInteractor.setVideoEnabled(joinDirectly)
        applyChangesEvent.setEvent(Unit)
    }

    /**
     * Passing null to uploadBackground removes the custom background. The list refresh runs in
     * invokeOnCompletion, so it follows the upload even if the job is cancelled. applyFilter(null)
     * does not wait for the upload.
     */
    fun onCustomBackgroundDelete() {
        viewModelScope.launch {
            meetingConfigInteractor.uploadBackground(null)
        }.invokeOnCompletion {
            updateFiltersList(false)
        }

        applyFilter(null)

        Analytics.logEvent("Mobile App - Virtual Background - Tap on Uploaded background") {
            putString("option", "delete")
        }
    }

    fun onCustomBackgroundReplace() {
        customBackgroundEvent.setEvent(Unit)

        Analytics.logEvent("Mobile App - Virtual Background - Tap on Uploaded background") {
            putString("option", "replace")
        }
    }

    /**
     * Cancelling the previous job means only the most recently chosen uri can set the selection.
     * The filter is reset to NONE and the custom tile is shown as loading while the upload runs.
     */
    fun onCustomBackgroundSelected(uri: Uri) {
        customBackgroundJob?.cancel()
        customBackgroundJob = viewModelScope.launch {
            applyFilter(null)
            updateFiltersList(true)
            val filterResource = meetingConfigInteractor.uploadBackground(uri)

            // If the upload returns null, the selection stays NONE and only the loading state is
            // cleared.
            val customFilterItem = filterResource?.let {
                VideoFilterItem(VideoFilterItem.Type.CUSTOM, it)
            }

            customFilterItem?.also { applyFilter(it) }

            updateFiltersList(false)
        }
    }

    /**
     * The first when only logs analytics. "current" is logged only when the tapped uploaded
     * background is not already selected.
     */
    fun onFilterItemClick(filterItem: VideoFilterItem, view: View) {

        when (filterItem.type) {
            VideoFilterItem.Type.NONE -> {
                Analytics.logEvent("Mobile App - Virtual Background - Tap on None")
            }
            VideoFilterItem.Type.BLUR -> {
                Analytics.logEvent("Mobile App - Virtual Background - Tap on Blur")
            }
            VideoFilterItem.Type.BACKGROUND -> {
                Analytics.logEvent("Mobile App - Virtual Background - Tap on Background")
            }
            VideoFilterItem.Type.CUSTOM -> {
                if (filterItem.resource != null) {
                    if (filterItem != selectedFilter.value) {
                        Analytics.logEvent("Mobile App - Virtual Background - Tap on Uploaded background") {
                            putString("option", "current")
                        }
                    }
                } else {
                    Analytics.logEvent("Mobile App - Virtual Background - Tap on Uploaded background") {
                        putString("option", "new")
                    }
                }
            }
        }

        when {
            // Non-custom items are applied. A custom tile without a resource asks for a new
            // picture. Tapping the already-selected custom tile emits its view. Any other custom
            // item is applied.
            filterItem.type != VideoFilterItem.Type.CUSTOM -> {
                applyFilter(filterItem)
            }
            filterItem.resource == null -> {
                customBackgroundEvent.setEvent(Unit)
            }
            filterItem == selectedFilter.value -> {
                customBackgroundViewEvent.setEvent(view)
            }
            else -> {
                applyFilter(filterItem)
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            meetingConfigInteractor.setMicrophoneMuted(enabled)
        }
    }

    fun toggleCamera() {
        // Set before the switching check, so even a flip that is skipped counts as a change.
        hasChanges = true
        viewModelScope.launch(Dispatchers.IO) {
            // Flips only when isFeedSwitching is exactly false; null video data skips the flip.
            if (videoData.value?.isFeedSwitching == false) {
                meetingConfigInteractor.togglePreviewCamera()
                Analytics.logEvent("Mobile App - Virtual Background - Tap on Flip Camera")
            }
        }
    }

    /**
     * Builds the list in a fixed order: NONE, BLUR, the CUSTOM tile carrying the refreshed file
     * and the loading flag, then one BACKGROUND item per stock image name. Each call launches its
     * own coroutine and posts its result independently.
     */
    private fun updateFiltersList(loading: Boolean) {
        viewModelScope.launch {
            val customFilterFile = meetingConfigInteractor.refreshDevices()
            val filters = mutableListOf(
                VideoFilterItem(VideoFilterItem.Type.NONE),
                VideoFilterItem(VideoFilterItem.Type.BLUR),
                VideoFilterItem(VideoFilterItem.Type.CUSTOM, customFilterFile, loading)
            )
            for (backgroundImageName in ConferenceDataMapper.backgroundImageNames) {
                filters.add(VideoFilterItem(VideoFilterItem.Type.BACKGROUND, backgroundImageName))
            }
            filtersList.postValue(filters)
        }
    }

    companion object {
        /**
         * Tag that identifies the apply-preview dialog raised in onApplyClick.
         */
        private const val DIALOG_APPLY_PREVIEW_TAG = "DIALOG_APPLY_PREVIEW"
    }

}
