/*
 * Backs the meeting settings screen by turning the config and meeting interactors' LiveData into
 * display values such as labels, flags and titles. User actions flow back the other way. Choices
 * made in single-choice dialogs are turned from an item id into a codec, denoise level or video
 * quality and written through the config interactor. Toggle and title changes are written from
 * coroutines in viewModelScope. Microphone volume changes are debounced through one shared Job,
 * and onCleared compares the final volume with the value read at construction to decide whether to
 * log analytics.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.ChooserMessage
import net.evvotec.anymeeting.common.ui.dialog.EditTextDialogData
import net.evvotec.anymeeting.common.ui.dialog.SingleChoiceDialogFragment
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.ui.resources.StringArrayElementResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.logger.Analytics

class MeetingSettingsViewModel(
    val meetingConfigInteractor: IMeetingConfigInteractor,
    private val meetingInteractor: IMeetingInteractor,
    val conferenceDataMapper: ConferenceDataMapper
) : ViewModel(), SingleChoiceDialogFragment.Listener {

    /**
     * Holds the pending debounce coroutine from onMicVolumeChange; each call cancels it and
     * replaces it with a new one.
     */
    private var job: Job? = null

    val videoQuality = meetingConfigInteractor.getVideoQuality()
    val qualityMediator = MutableLiveData<Event<StringWrapper>>()
    val userEventAlertMediator = UserEventAlertMediator(
        conferenceDataMapper,
        meetingInteractor.getStatusMediator(),
        @Suppress("UNCHECKED_CAST")
        (meetingInteractor.getRequestErrorEvent() as LiveData<Event<RequestError>>)
    )

    val pendingQuality = MutableLiveData<Event<EditTextDialogData>>()
    val pendingDenoise = MutableLiveData<Event<ChooserMessage>>()

    /**
     * Emits true for every denoise level except OFF.
     */
    val denoiseLevelSource = meetingConfigInteractor.getDenoiseLevel().map { it != DenoiseLevel.OFF }

    val pendingCodec = MutableLiveData<Event<StringWrapper>>()
    val pendingEchoLoop = MutableLiveData<Event<StringWrapper>>()

    /**
     * The enum ordinal is passed as the string-array element index, so reordering VideoQuality
     * constants changes which label is shown.
     */
    val meetingQualityText = videoQuality.map {
        StringArrayElementResourceWrapper(it.ordinal)
    }

    /**
     * Read once at construction so onCleared can tell whether the volume changed during this
     * screen's lifetime.
     */
    private val initialMicVolume = meetingConfigInteractor.getLayoutMode()
    val micVolume = MutableLiveData(initialMicVolume)

    val videoCodec = meetingConfigInteractor.getVideoCodec()
    /**
     * A null codec produces a null name.
     */
    val videoCodecName = videoCodec.map {
        it?.name
    }


    val debugVideoCloneCount = meetingConfigInteractor.getEncryptionState().map { it.toString() }

    private val meetingJoinInfo = meetingInteractor.getSessionState()
    val meetingTitle = meetingJoinInfo.map { it?.title }
    val meetingHost = meetingJoinInfo.map(conferenceDataMapper::transformHostSubtitle)
    val meetingUrl = meetingJoinInfo.map(conferenceDataMapper::transformMeetingUrl)

    /**
     * isHost is only read when the feature list emits, so a host change alone does not re-evaluate
     * this value.
     */
    val hasDenoise = meetingConfigInteractor.getFeatureList().map {
        it.hasDenoise && meetingConfigInteractor.isHost()
    }

    val echoLoopDetectionEnabled = MutableLiveData(meetingConfigInteractor.isPlayMutePromptEnabled())

    val playMutePromptEnabled = MutableLiveData(meetingConfigInteractor.isPlayMutePromptEnabled())

    private val joinBeforeHostState = meetingConfigInteractor.getJoinBeforeHostState()

    /**
     * Needs both availability and host status; like hasDenoise, it only re-evaluates when the join
     * state emits.
     */
    val joinBeforeHostAvailable = joinBeforeHostState.map {
        it.joinBeforeHostAvailable && meetingConfigInteractor.isHost()
    }

    val joinBeforeHostEnabled = joinBeforeHostState.map { it.joinBeforeHostSettingValue }

    val denoiseLevel = meetingConfigInteractor.getDenoiseLevel()

    /**
     * When the level equals the default, the label is wrapped in the "recommended" suffix string;
     * any other level shows the plain label.
     */
    val denoiseLevelText = denoiseLevel.map { denoiseLevel ->
        val wrapper = ConferenceDataMapper.getDenoiseLevelLabel(denoiseLevel)
        if (denoiseLevel == ConferenceDataMapper.defaultDenoiseLevel)
            StringResourceWrapper(R.string.value_suffix_recommended, wrapper)
        else wrapper
    }

    override fun onCleared() {
        // Nothing is logged if micVolume has no value or still equals the initial value.
        micVolume.value?.let {
            if (initialMicVolume != it) {
                Analytics.logEvent("Mobile App - Meeting Settings - Set Microphone Volume") {
                    putInt("value", it)
                }
            }
        }
    }

    /**
     * For every dialog, the selected item's id is used as an index into a list of choices.
     */
    override fun onDialogItemSelected(dialogTag: String?, item: SingleChoiceDialogFragment.Item?) {
        when (dialogTag) {
            "codec_chooser" -> {
                // A null item, or an index outside videoCodecTypes, yields null, so no codec is
                // set.
                val codec = (item?.id)?.toInt()?.let {
                    conferenceDataMapper.videoCodecTypes.getOrNull(it)
                }
                if (codec != null) {
                    meetingConfigInteractor.setVideoCodec(codec)
                }
            }
            "denoise_chooser" -> {
                val denoise = (item?.id)?.toInt()?.let {
                    // The index refers to the filtered list built from the current level, or from
                    // the default level if none is set yet, not to the enum order.
                    ConferenceDataMapper.filterDenoiseLevels(denoiseLevel.value ?: ConferenceDataMapper.defaultDenoiseLevel).getOrNull(it)
                }
                if (denoise != null) {
                    meetingConfigInteractor.setDenoiseLevel(denoise)
                }
            }
            "video_quality_chooser" -> {
                // A null item falls back to index 0, the first VideoQuality constant.
                val videoQuality = VideoQuality.values()[item?.id ?: 0]
                meetingConfigInteractor.setVideoQuality(videoQuality)

                // The event text is built from the lowercased enum name of the chosen quality.
                Analytics.logButtonEvent("video quality ${videoQuality.name.lowercase()}")
            }
        }
    }

    fun onEchoLoopDetectionChanged(enabled: Boolean) {
        // Launching in viewModelScope means the write is cancelled if the ViewModel is cleared
        // before it runs.
        viewModelScope.launch {
            meetingConfigInteractor.setEchoLoopDetection(enabled)
        }
    }

    fun onJoinBeforeHostChanged(enabled: Boolean) {
        viewModelScope.launch {
            meetingConfigInteractor.setVideoEnabled(enabled)
        }
    }

    fun onPlayMutePromptChanged(enabled: Boolean) {
        viewModelScope.launch {
            meetingConfigInteractor.setPlayMutePromptEnabled(enabled)
        }
    }

    fun onDialogPositiveButton(bundle: Bundle) {
        Analytics.logEvent("Mobile App - Meeting Settings - Dialog Positive Button") {
            // Only the length of the "edit_text" string is logged, or 0 when the key is absent.
            putInt("size", bundle.getString("edit_text")?.length ?: 0)
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds used by onMicVolumeChange.
         */
        private const val ALERT_REPEAT_DELAY = 500L
    }

    // Applies the volume only after it has stayed unchanged for a short delay.
    fun onMicVolumeChange(volume: Int) {
        // Cancelling restarts the window: for calls with 10, 20 and then 30 within 500 ms, only 30
        // is applied.
        job?.cancel()
        job = viewModelScope.launch {
            delay(ALERT_REPEAT_DELAY)
            if (isActive) {
                // postValue updates micVolume only with the settled value, which is the value
                // onCleared later compares.
                micVolume.postValue(volume)
                meetingConfigInteractor.setLayoutMode(volume)
            }
        }
    }

    fun onUpdateTitle(name: String, subtitle: String?) {
        viewModelScope.launch {
            // A null subtitle is passed on as an empty string.
            meetingInteractor.submitPasscode(name, subtitle.orEmpty())
        }
    }
}
