/*
 * Turns a tap on a media option into its action, chosen by the option's id, inside a coroutine on
 * viewModelScope. Most branches log an analytics event and then either post an event for the UI or
 * call the config interactor directly. The audio, video, share, unlock and record branches read
 * isTurnedOn to choose between their two actions. Turning on video or screen share can post a
 * confirmation dialog instead. An id that matches no branch does nothing.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOption
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.logger.Analytics

internal fun MediaOptionsViewModel.onMediaOptionClick(
    option: MediaOption,
    view: View
) {
    viewModelScope.launch {
        with(option) {
            // with(option) makes id and isTurnedOn refer to the tapped option.
            when (id) {
                R.id.meeting_media_option_more_primary -> {
                    Analytics.logEvent("Mobile App - Meeting - Tap More Menu")
                    primaryMenuEvent.postEvent(view)
                }

                R.id.meeting_media_option_more_secondary -> {
                    Analytics.logEvent("Mobile App - Meeting - Tap More Menu")
                    secondaryMenuEvent.postEvent(view)
                }

                R.id.meeting_media_option_audio -> {
                    Analytics.logEvent(
                        if (isTurnedOn) "Mobile App - Meeting - Mute myself" else
                            "Mobile App - Meeting - Unmute myself"
                    )
                    // The current state is passed as the muted flag: an option that is on becomes
                    // muted (true), and an option that is off becomes unmuted (false).
                    configInteractor.setMicrophoneMuted(isTurnedOn)
                }

                R.id.meeting_media_option_video -> {
                    Analytics.logEvent(
                        if (isTurnedOn) "Mobile App - Meeting - Disable Video" else
                            "Mobile App - Meeting - Enable Video"
                    )
                    // Order matters here. A camera that is on is switched off first. Otherwise the
                    // moderatorFlag dialog takes priority over the limit check. So
                    // checkVideoLimitNotReached is only evaluated, and only posts its error, when
                    // moderatorFlag is false.
                    when {
                        isTurnedOn -> {
                            setCameraEnabled(false)
                        }
                        mediaOptionsMediator.moderatorFlag -> {
                            alertMessage.postEvent(
                                AlertMessage(
                                    "dialog_video_and_camera_enable",
                                    title = 2132017773,
                                    message = 2132017774,
                                    acceptButton = 2132017775,
                                    cancelButton = android.R.string.cancel
                                )
                            )
                        }
                        // Example: video is off, moderatorFlag is false and the limit is reached.
                        // The check posts errorMessage and returns false, so no branch matches and
                        // no cameraToggleEvent is sent.
                        checkVideoLimitNotReached() -> {
                            cameraToggleEvent.postEvent(Unit)
                        }
                    }
                }

                R.id.meeting_media_option_share -> {
                    Analytics.logEvent(
                        if (isTurnedOn) "Mobile App - Screen share - Tap Stop Screen Sharing in" +
                                " Media panel"
                        else "Mobile App - Screen share - Tap Share Screen"
                    )
                    when {
                        isTurnedOn -> {
                            screenShareToggle.postEvent(false)
                        }
                        // The uplink mode is read once, at tap time. When it is AUDIO_ONLY, a
                        // confirmation dialog replaces the start request.
                        configInteractor.getUplinkLimitMode().value == BandwidthLimitMode.AUDIO_ONLY -> {
                            alertMessage.postEvent(
                                AlertMessage(
                                    "dialog_enable_screen_share_in_low_bandwidth",
                                    title = 2132018893,
                                    message = 2132018894,
                                    acceptButton = 2132018892,
                                    cancelButton = android.R.string.cancel
                                )
                            )
                        }
                        else -> {
                            // Starting a share is only requested through the event here.
                            screenShareToggle.postEvent(true)
                        }
                    }
                }

                R.id.meeting_media_option_settings -> {
                    Analytics.logEvent("Mobile App - Meeting Settings - Tap Meeting Settings in More " +
                            "menu")
                    meetingSettingsEvent.postEvent(Unit)
                }

                R.id.meeting_media_option_emoji -> {
                    showReactionsEvent.postEvent(view)
                }

                // Only posts the event, with no analytics and no interactor call.
                R.id.meeting_media_option_lock -> {
                    lockMeetingEvent.postEvent(Unit)
                }

                R.id.meeting_media_option_unlock -> {
                    Analytics.logEvent(
                        if (isTurnedOn) "Mobile App - Meeting Settings - Unlock meeting"
                        else "Mobile App - Meeting Settings - Lock meeting"
                    )
                    // Inverts the current state: an option that is on calls
                    // setMeetingLocked(false), which the analytics text logs as unlocking.
                    configInteractor.setMeetingLocked(!isTurnedOn)
                }

                R.id.meeting_media_option_record -> {
                    // hasRecording is read at tap time, and isTurnedOn is copied once so that the
                    // analytics text and the branch choice use the same value.
                    val recordingActive = configInteractor.hasRecording()
                    val turnedOn = isTurnedOn
                    Analytics.logEvent(
                        if (turnedOn) "Mobile App - Meeting Recording - Tap Stop recording in Meeting" +
                                " Settings"
                        else "Mobile App - Meeting Recording - Tap Start recording in Meeting Settings"
                    )
                    // When the option is off, recordingActive picks which of the two events is
                    // posted. When it is on, a dialog from conferenceDataMapper is shown instead
                    // of an event.
                    when {
                        // Example: the option is off and hasRecording is true, so
                        // stopRecordingEvent is posted. If hasRecording is false,
                        // startRecordingEvent is posted.
                        !turnedOn && recordingActive -> {
                            stopRecordingEvent.postEvent(Unit)
                        }
                        !turnedOn && !recordingActive -> {
                            startRecordingEvent.postEvent(Unit)
                        }
                        else -> {
                            // The dialog is read through the ConferenceDataMapper class, not
                            // through the conferenceDataMapper property.
                            alertMessage.postEvent(ConferenceDataMapper.stopRecordingDialog)
                        }
                    }
                }

                R.id.meeting_media_option_rate_your_call -> {
                    // The rating data is fetched from the interactor at tap time and carried in
                    // the event.
                    callRatingEvent.postEvent(configInteractor.getCallRatingData())
                }

                R.id.meeting_media_option_virtual_background -> {
                    virtualBackgroundEvent.postEvent(view)
                    Analytics.logEvent("Mobile App - More menu - Open Virtual Background")
                }
            }
        }
    }
}
