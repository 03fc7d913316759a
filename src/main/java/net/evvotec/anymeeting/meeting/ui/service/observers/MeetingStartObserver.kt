/*
 * Turns conference, join-request, meeting-error and join-state updates into activity-launch
 * intents for the life of a ConferenceConnectionService. Conference state drives an active flag
 * whose changes post either a meeting intent or a null event on hostNavigationEvent. Error cases
 * build an intent for the join error target and post it on navigationEvent. Both streams reach
 * service.startActivity through mapWithState on sharingEnabled, which switches to a fresh empty
 * MutableLiveData when sharing is off. Each start call registers a new set of observers tied to
 * the service's lifecycle.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.mapWithState
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.interactors.join.IMeetingJoinInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingLoadInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService

class MeetingStartObserver(
    private val notificationMapper: NotificationMapper,
    private val interactor: IMeetingInteractor,
    private val loadInteractor: IMeetingLoadInteractor,
    private val joinInteractor: IMeetingJoinInteractor
) {

    /**
     * Gates both launch pipelines in start and, in navigate, decides whether the group summary
     * notification may be hidden.
     */
    val sharingEnabled = MutableLiveData(false)
    val hostNavigationEvent = MutableLiveData<Event<Intent>>()
    val navigationEvent = MutableLiveData<Event<Intent>>()

    /**
     * Last state passed to setActive, so repeated CONNECTING or CONNECTED updates do not post the
     * meeting intent again.
     */
    private var active: Boolean = false

    /**
     * Acts only on a real change: a host seeing CONNECTING then CONNECTED posts one intent, not
     * two.
     */
    private fun setActive(value: Boolean) {
        if (value != active) {
            active = value
            // Loading data is cleared on every transition, whether the meeting opens or ends.
            loadInteractor.postLoadingMeetingData(null)
            if (value) {
                val meetingIntent = Intent(
                    notificationMapper.context,
                    notificationMapper.navigationActivity
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                with(notificationMapper) { meetingIntent.putNavigationTarget(NavigationTarget.MEETING) }
                hostNavigationEvent.postEvent(meetingIntent)
            } else {
                // When the meeting goes inactive, a null payload is posted in place of an intent.
                hostNavigationEvent.postEvent(null)
            }
        }
    }

    fun start(service: ConferenceConnectionService) {
        interactor.getConferenceState().observe(service) { state ->
            when {
                state == ConferenceState.IDLE -> {
                    setActive(false)
                }
                // Only a host is activated while still connecting; states not matched here leave
                // active unchanged.
                interactor.isHost() && state == ConferenceState.CONNECTING -> {
                    setActive(true)
                }
                state == ConferenceState.CONNECTED -> {
                    setActive(true)
                }
            }
        }

        // A request that is still waiting and not declined sends the user to the join error target
        // as a LOCKED_LOBBY error.
        interactor.getJoinRequestState().observe(service) { state ->
            if (state.isWaiting && !state.isRequestDeclined) {
                navigate(
                    loadInteractor.getJoinErrorTarget(),
                    MeetingError(MeetingError.Type.LOCKED_LOBBY)
                )
            }
        }

        interactor.getMeetingErrorEvent().observeEvent(service) { error ->
            navigate(loadInteractor.getJoinErrorTarget(), error)
        }

        joinInteractor.getJoinState().observeEvent(service) { error ->
            navigate(loadInteractor.getJoinErrorTarget(), error)
        }

        sharingEnabled
            .mapWithState { isEnabled ->
                if (isEnabled) navigationEvent
                else MutableLiveData()
            }
            .observeEvent(service) { intent ->
                service.startActivity(intent)
            }

        // Same gating as above, but for the host meeting intent posted by setActive.
        sharingEnabled
            .mapWithState { isEnabled ->
                if (isEnabled) hostNavigationEvent
                else MutableLiveData()
            }
            .observeEvent(service) { intent ->
                service.startActivity(intent)
            }
    }

    private fun navigate(target: NavigationTarget?, error: MeetingError?) {
        loadInteractor.postLoadingMeetingData(null)

        val isSharing = sharingEnabled.valueOrFalse()
        // A null error yields a null type, which is not in lockedErrorTypes, so the notification
        // is kept.
        if (!isSharing && lockedErrorTypes.contains(error?.type)) {
            notificationMapper.showGroupSummaryNotification(false)
        }

        // With no target, only loading data is cleared and no intent is posted.
        target?.let {
            val targetIntent = Intent(
                notificationMapper.context,
                notificationMapper.navigationActivity
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The target is passed by enum ordinal, so the receiver depends on
                // NavigationTarget's declaration order.
                putExtra("target_meeting_fragment", it.ordinal)
                error?.let {
                    putExtra("join_error", error)
                }
            }

            // The host event is cleared before the error intent is posted on navigationEvent.
            hostNavigationEvent.postEvent(null)
            navigationEvent.postEvent(targetIntent)
        }
    }

    private val lockedErrorTypes = listOf(
        MeetingError.Type.LOCKED,
        MeetingError.Type.LOCKED_AND_DECLINED
    )
}
