/*
 * Holds the lobby screen's state: join data, the polling job, LiveData for countdown, loading and
 * started status, and event streams for started, alert and error. onScreenOpened launches
 * OnScreenOpenedCoroutine, which counts down and hands CheckMeetingStartedCallback to
 * serviceObserver. That callback writes results back into these public fields and may cancel
 * joinJob, so all three classes share this state.
 */
package net.evvotec.anymeeting.join.ui.lobby

import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.join.R
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper

class LobbyViewModel(
    val serviceObserver: ConferenceServiceConnectionObserver,
    val dataMapper: StartMeetingDataMapper
) : ViewModel() {

    companion object {
        /**
         * Only sets the starting countdown value.
         */
        private const val JOIN_INTERVAL_SECONDS = 5
    }

    @JvmField
    var joinData: MeetingJoinData? = null

    @JvmField
    var active: Boolean = true

    /**
     * Set by onScreenOpened and cancelled by the callback once the meeting starts or an alert is
     * raised.
     */
    var joinJob: Job? = null

    val countdown = MutableLiveData(JOIN_INTERVAL_SECONDS)
    val loading = MutableLiveData(false)
    val meetingStarted = MutableLiveData(false)

    val meetingStartedEvent = MutableLiveData<Event<Boolean>>()
    val alertEvent = MutableLiveData<Event<AlertMessage>>()
    val errorEvent = MutableLiveData<Event<StringWrapper>>()

    var titleText: StringWrapper = StringResourceWrapper(R.string.voip_cic_lobby_title)

    /**
     * Starts polling whether the meeting has started (see OnScreenOpenedCoroutine), replacing any
     * earlier poll; the screen cancels joinJob when it pauses.
     */
    fun onScreenOpened() {
        joinJob?.cancel()
        // The launched coroutine passes its own scope, so run can see isActive turn false when
        // this job is cancelled.
        joinJob = viewModelScope.launch { OnScreenOpenedCoroutine(this@LobbyViewModel).run(this) }
    }
}
