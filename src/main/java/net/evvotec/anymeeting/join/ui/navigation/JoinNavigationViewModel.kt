/*
 * Drives the join screen by deriving the conference state and the loading meeting identifier from
 * the service LiveData, and by holding the LiveData events the screen observes. joinMeeting merges
 * new join data into meetingJoinData. Once the service is available, it cancels any earlier login
 * and launches a coroutine that posts loading true, calls loginMeeting and then posts false.
 * leaveMeeting cancels that coroutine, quits the meeting and clears loading.
 * MeetingConnectingMediator gets the loading, connection and meeting-code streams so it can
 * combine them.
 */
package net.evvotec.anymeeting.join.ui.navigation

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.PasswordDialogData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.mapWithState
import net.evvotec.anymeeting.join.ui.navigation.model.MeetingConnectingMediator
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper
import net.evvotec.anymeeting.meeting.ui.util.NavigationTargetObserver

class JoinNavigationViewModel(
    val serviceObserver: ConferenceServiceConnectionObserver,
    val startMeetingDataMapper: StartMeetingDataMapper
) : ViewModel() {

    // true while the meeting login is in progress
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Maps to null while the service value is null, and distinctUntilChanged stops a repeated
     * state from producing another isMeetingConnected event.
     */
    private val connectionState =
        serviceObserver.service.mapWithState { it?.conferenceState }.distinctUntilChanged()
    private val loadingMeetingCode =
        serviceObserver.service.mapWithState { it?.loadingMeetingData?.map { data -> data?.meetingIdentifier } }.distinctUntilChanged()
    val navigationTargetObserver =
        NavigationTargetObserver(NavigationTarget.JOIN, serviceObserver.service)
    /**
     * Each distinct state yields a new Event, which is true only for CONNECTED.
     */
    val isMeetingConnected =
        connectionState.map { Event(it == ConferenceState.CONNECTED) }

    val errorMessage = MutableLiveData<Event<Unit>>()
    val navigationEvent = MutableLiveData<Event<Boolean>>()
    val joinMeetingResult = MutableLiveData<Event<Pair<String?, MeetingJoinData?>>>()

    val meetingConnectingMediator =
        MeetingConnectingMediator(loadingState, connectionState, loadingMeetingCode)

    val meetingCodeState = MutableLiveData<Event<Int>>()
    val passwordRequired = MutableLiveData<Event<Int>>()
    val lobbyState = MutableLiveData<Event<PasswordDialogData>>()
    val waitingRoomState = MutableLiveData<Event<AlertMessage>>()
    val exitLobbyState = MutableLiveData<Event<StringWrapper>>()
    /**
     * Kept across calls so loginToMeeting can log in again with it; when it is null, the login
     * coroutine skips loginMeeting and only posts false.
     */
    var meetingJoinData: MeetingJoinData? = null
    var loginRequested = false
    private var loginJob: Job? = null

    fun leaveMeeting() {
        // The pending login is cancelled before quitting. If no service is bound, quitMeeting is
        // skipped, but loading is still cleared.
        loginJob?.cancel()
        serviceObserver.service.value?.quitMeeting(false)
        loadingState.postValue(false)
    }

    fun joinMeeting(context: Context, meetingData: MeetingJoinData?) {
        // Posted at once so the loading state shows even before the service becomes available.
        loadingState.postValue(true)
        if (meetingData != null) {
            // A null argument keeps the stored data unchanged. Otherwise prepareJoinData gets both
            // the new data and the previous data.
            this.meetingJoinData = startMeetingDataMapper.prepareJoinData(meetingData, meetingJoinData)
        }
        serviceObserver.runWithService { service ->
            loginJob?.cancel()
            loginJob = viewModelScope.launch {
                loadingState.postValue(true)
                meetingJoinData?.let { meetingJoinData ->
                    service.loginMeeting(context, meetingJoinData)
                }
                // Posted after loginMeeting returns, or right away when there is no join data.
                loadingState.postValue(false)
            }
        }
    }

    /**
     * Logs in again with the stored join data (after a password was entered, for example).
     */
    fun loginToMeeting(context: Context) = joinMeeting(context, null)
}

/**
 * The same join data with a password typed by the user (so not a hash).
 */
internal fun MeetingJoinData.withPassword(password: String): MeetingJoinData =
    copy(password = password, isPasswordHash = false)
