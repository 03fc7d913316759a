/*
 * Holds join-request state for the conference service and clears joinRequestPending whenever the
 * conference state becomes idle or closed. start binds that state observation to the service's
 * lifecycle. setObserving attaches or detaches forever-observers on meeting errors and audio route
 * state, so each enable needs a matching disable.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.isIdleOrClosed
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService

class JoinRequestsObserver(
    internal val notificationMapper: NotificationMapper,
    private val interactor: IMeetingInteractor
) {

    internal var joinRequestPending = false

    /**
     * Fetched once at construction, so start observes this same LiveData instance.
     */
    internal val conferenceStateLiveData: LiveData<ConferenceState> = interactor.getConferenceState()

    internal val meetingJoinFailedUseCase = JoinRequestsMeetingErrorHandler(this)

    private val joinRequestsObserver = JoinRequestsCallbackObserver(this, 1)
    private val meetingErrorObserver = JoinRequestsCallbackObserver(this, 0)

    fun start(service: ConferenceConnectionService) {
        // The service is the lifecycle owner, so this observation ends when the service is
        // destroyed.
        conferenceStateLiveData.observe(service, Observer {
            if (it.isIdleOrClosed) {
                joinRequestPending = false
            }
        })
    }
    /**
     * observeForever has no lifecycle, so these observers stay attached until setObserving(false)
     * removes them.
     */
    fun setObserving(enable: Boolean) {
        if (enable) {
            interactor.getMeetingErrorEvent().observeForever(meetingErrorObserver)
            interactor.getAudioRouteState().observeForever(joinRequestsObserver)
        } else {
            interactor.getMeetingErrorEvent().removeObserver(meetingErrorObserver)
            interactor.getAudioRouteState().removeObserver(joinRequestsObserver)
        }
    }

}
