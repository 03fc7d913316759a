/*
 * Keeps the conference foreground service running and its notification current. start observes two
 * merged streams, with the service as lifecycle owner. The first decides whether the service
 * should keep running and calls stopSelf once it turns false. The second rebuilds the status
 * notification from conference, mic, security, pending-action and host state: its title, tap
 * target and leave, end and mic actions. startedLiveData is the flag callers set to feed the first
 * stream.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.core.app.ServiceCompat
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingLoadInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.isIdleOrClosed
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.anymeeting.meeting.ui.service.conference.model.MeetingStatusData
import net.evvotec.anymeeting.meeting.ui.service.conference.model.MeetingStatusMediator

class ServiceStateObserver(
    private val notificationMapper: NotificationMapper,
    interactor: IMeetingInteractor,
    loadInteractor: IMeetingLoadInteractor,
    private val configInteractor: IMeetingConfigInteractor
) {

    internal val startedLiveData = MutableLiveData(false)
    /**
     * distinctUntilChanged stops a repeated false from calling stopSelf again.
     */
    private val startedStatusLiveData: LiveData<Boolean> =
        StartedStatusLiveData(
            startedLiveData,
            interactor.getConferenceState(),
            loadInteractor.getLoadingMeetingData()
        ).distinctUntilChanged()
    /**
     * Deduplicated so that an unchanged status does not rebuild and repost the notification.
     */
    private val meetingStatusLiveData: LiveData<MeetingStatusData> =
        MeetingStatusMediator(
            interactor.getConferenceState(),
            configInteractor.getMicMuted(),
            configInteractor.getMeetingSecuritySettings(),
            configInteractor.getMicrophoneState(),
            configInteractor.getPendingActions(),
            configInteractor.isHost()
        ).distinctUntilChanged()

    fun start(service: ConferenceConnectionService) {
        startedStatusLiveData.observe(service) { started ->
            if (!started) {
                service.stopSelf()
            }
        }
        meetingStatusLiveData.observe(service) { statusData ->
            val conferenceState = statusData.conferenceState
            // An idle or closed conference removes the notification and builds nothing. Stopping
            // the service is left to the started status stream.
            if (conferenceState.isIdleOrClosed) {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                return@observe
            }
            val builder = notificationMapper.createNotificationBuilder(
                "primary", true
            )
            // Title string chosen by the state's position in ConferenceState
            val statusId = when (conferenceState.ordinal) {
                // The title depends on the enum's declaration order, so reordering or adding
                // ConferenceState entries changes each state's resource id. Ordinals 0, 1 and 3
                // share one title, and any ordinal above 5 throws.
                0, 1, 3 -> 2132019055
                2 -> 2132019050
                4 -> 2132019054
                5 -> 2132019053
                else -> throw NoWhenBranchMatchedException()
            }

            builder.setContentTitle(notificationMapper.context.getString(statusId))

            // Only a connected meeting's notification opens the meeting itself; every other state
            // uses the general content intent.
            if (conferenceState == ConferenceState.CONNECTED) {
                builder.setContentIntent(notificationMapper.meetingContentIntent.value)
            } else {
                builder.setContentIntent(notificationMapper.contentIntent.value)
            }

            // In CONNECTING and ERROR the notification offers only the leave action, without end
            // meeting or mic actions.
            val transient = conferenceState == ConferenceState.ERROR ||
                    conferenceState == ConferenceState.CONNECTING

            builder.addAction(
                R.drawable.anymeeting_ic_call_end_disabled_24dp,
                notificationMapper.context.getString(R.string.meetings_action_leave),
                notificationMapper.leaveIntent.value
            )

            if (statusData.isHost && !transient) {
                builder.addAction(
                    R.drawable.anymeeting_ic_call_end_24dp,
                    notificationMapper.context.getString(R.string.meetings_action_end_meeting),
                    notificationMapper.endMeetingIntent.value
                )
            }

            if (statusData.canUnmuteMic && !transient) {
                // The mic action offers the opposite of the current state: muted shows unmute, and
                // unmuted shows mute.
                if (statusData.micMuted) {
                    builder.addAction(
                        R.drawable.anymeeting_ic_speaker_off_24dp,
                        notificationMapper.context.getString(R.string.meetings_actions_unmute_mic),
                        notificationMapper.micUnmuteIntent.value
                    )
                } else {
                    builder.addAction(
                        R.drawable.anymeeting_ic_speaker_on_24dp,
                        notificationMapper.context.getString(R.string.meetings_actions_mute_mic),
                        notificationMapper.micMuteIntent.value
                    )
                }
            }

            val notification = builder.build()
            // From Android R the foreground type is passed explicitly. MANIFEST claims every type
            // declared for the service and is used when media projection is needed; otherwise only
            // MICROPHONE is claimed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val type = if (statusData.needMediaProjectionServiceType) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
                } else {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                // Id 1 is reused on each emission, so the same notification is updated rather than
                // a new one posted.
                ServiceCompat.startForeground(
                    service,
                    1,
                    notification,
                    type,
                )
                if (statusData.needMediaProjectionServiceType) {
                    configInteractor.resetLayout()
                }
            } else {
                // Below R no type is passed, and resetLayout runs on every update rather than only
                // with media projection.
                service.startForeground(1, notification)
                configInteractor.resetLayout()
            }
        }
    }

    /**
     * Emits true while the service should stay up: the started flag is set, the conference is not
     * idle or closed, or meeting load data is present. For example, flag false, an idle state and
     * null load data give false.
     */
    class StartedStatusLiveData(
        private val startedLiveData: MutableLiveData<Boolean>,
        private val state: LiveData<ConferenceState?>,
        private val loadingMeetingData: LiveData<*>
    ) : MediatorLiveData<Boolean>() {

        private fun onUpdate() {
            // Nothing is emitted until the conference state has a value, so the service is never
            // stopped before that state is known.
            val conferenceState: ConferenceState = state.value ?: return
            value = startedLiveData.valueOrFalse()
                    || !conferenceState.isIdleOrClosed
                    || loadingMeetingData.value != null
        }

        init {
            addSource(startedLiveData) { onUpdate() }
            addSource(state) { onUpdate() }
            addSource(loadingMeetingData) { onUpdate() }
        }
    }
}
