/*
 * Holds home-screen state: a connection observer whose service stream is mapped to the finished
 * meeting code, plus one-shot events that ask the fragment to open scheduling. The schedule
 * interactor is exposed so the fragment can check whether scheduling is allowed.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.calendar.domain.interactors.IScheduleInteractor
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.mapWithState
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver

internal class HomeViewModel(
    val scheduleInteractor: IScheduleInteractor
) : ViewModel() {

    val connectionObserver = ConferenceServiceConnectionObserver()

    val scheduleMeetingEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Yields null whenever there is no connection.
     */
    val finishedMeetingCode = connectionObserver.service.mapWithState { connection ->
        connection?.finishedMeetingCode
    }

}
