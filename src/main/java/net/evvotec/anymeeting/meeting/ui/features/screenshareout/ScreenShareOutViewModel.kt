/*
 * Decides whether the user may start sharing their screen in a meeting, and starts or stops
 * capture through the config interactor. A click checks the chat state for an existing primary
 * share or file share and reads the media-ready multi-share config. It then posts either a
 * share-audio event or an alert event for the UI. The UI must set shareIntent before calling
 * startScreenShare. The click, start and stop actions share one job slot, so each cancels whatever
 * earlier action is still running.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.attendee.ScreenShareType
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.logger.Analytics

internal class ScreenShareOutViewModel(
    private val configInteractor: IMeetingConfigInteractor,
    private val meetingInteractor: IMeetingInteractor,
    private val conferenceDataMapper: ConferenceDataMapper
) : ViewModel() {

    /**
     * Single slot shared by all three actions; cancelling it before each launch leaves only the
     * newest action's coroutine running.
     */
    private var currentJob: Job? = null
    /**
     * If this is still null when startScreenShare runs, the launched coroutine does nothing.
     */
    var shareIntent: Intent? = null

    /**
     * Keeps the last choice from setShareAudio so startScreenShare can pass it on.
     */
    private var shareAudio: Boolean = true

    /**
     * Besides storing the flag, it emits it as a one-shot event, which is how the click flow tells
     * the UI to go ahead.
     */
    fun setShareAudio(enabled: Boolean) {
        shareAudio = enabled
        screenShareEvent.postEvent(enabled)
    }

    /**
     * Hosts always get true. Other users get the security settings flag, and missing settings
     * count as false.
     */
    val canShareScreenOrVideo = (configInteractor.getMeetingSecuritySettings().map {
        if (configInteractor.isHost().not()) {
            it?.canShareScreenOrVideo ?: false
        } else {
            true
        }
    }).distinctUntilChanged()

    val alertMessage = MutableLiveData<Event<AlertMessage>>()
    val screenShareEvent = MutableLiveData<Event<Boolean>>()

    fun onStartScreenShareClick() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            // Null means no attendee currently has a primary screen share or file share.
            val screenShareType = meetingInteractor.getChatState().value?.firstOrNull {
                (it.screenShareType == ScreenShareType.PRIMARY_SCREENSHARE ||
                        it.screenShareType == ScreenShareType.FILESHARE)
            }?.screenShareType

            // A null config falls back to one that disallows sharing, so any existing share then
            // leads to the interrupt alert.
            val config: MultiShareConfig = configInteractor.awaitMediaReady()
                ?: MultiShareConfig(
                    isAllowed = false,
                    shouldShowPrompt = false,
                    multiShareRecording = false
                )

            // Example: another primary share is active, sharing is allowed, the user is not in the
            // waiting room and no prompt is needed, so this reaches setShareAudio(false).
            when {
                screenShareType == null -> {
                    setShareAudio(true)
                }
                // An active file share never passes this test. In the waiting room, it passes only
                // if multi-share recording is allowed.
                config.isAllowed &&
                        (config.multiShareRecording ||  // local recording allowed
                                meetingInteractor.getWaitingState().value != true) && // OR not waiting room
                        screenShareType != ScreenShareType.FILESHARE // wait the end of the fileshare
                -> {
                    if (screenShareType == ScreenShareType.PRIMARY_SCREENSHARE) {
                        if (config.shouldShowPrompt) {
                            alertMessage.postEvent(
                                AlertMessage(
                                    id = "dialog_screen_share_add",
                                    title = 2132018903,
                                    message = 2132018898,
                                    acceptButton = 2132018226,
                                    cancelButton = 2132018182
                                )
                            )
                        } else {
                            setShareAudio(false)
                        }
                    } else {
                        setShareAudio(true)
                    }
                }
                else -> {
                    // Reached when sharing is disallowed, when the user is waiting without
                    // recording permission, or when a file share is active.
                    alertMessage.postEvent(
                        AlertMessage(
                            id = "dialog_screen_share_interrupt",
                            title = 2132018897,
                            message = 2132018898,
                            acceptButton = 2132018240,
                            cancelButton = 2132018191
                        )
                    )
                }
            }
        }
    }

    fun startScreenShare() {
        Analytics.logEvent("Mobile App - Screen share - Tap Start Now Capturing")
        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            shareIntent?.let {
                configInteractor.startScreenShare(it, shareAudio)
            }
        }
    }

    /**
     * Cancels any pending click check or start before stopping capture.
     */
    fun stopScreenShare() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            configInteractor.stopScreenCapture()
        }
    }
}
