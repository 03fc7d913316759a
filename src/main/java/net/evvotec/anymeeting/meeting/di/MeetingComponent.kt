/*
 * Singleton-scoped Dagger component that only does member injection: each method takes an
 * already-built FragmentViewModelFactory, ConferenceConnectionServiceBinder or
 * ConferenceConnectionService and fills its injected fields, so the caller must create that object
 * first and then pass it here.
 */
package net.evvotec.anymeeting.meeting.di

import dagger.Component
import javax.inject.Singleton
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionServiceBinder
import net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory

@Singleton
@Component
interface MeetingComponent {
    fun injectFragmentViewModelFactory(meetingViewModelFactory: FragmentViewModelFactory)
    fun injectConferenceConnectionServiceBinder(
        conferenceConnectionServiceBinder: ConferenceConnectionServiceBinder
    )
    fun injectConferenceConnectionService(conferenceConnectionService: ConferenceConnectionService)
}
