/*
 * Defines what the conference service's binder offers its clients: LiveData streams for conference
 * state, errors, rating data, loading data, meeting codes and join-request state, plus plain and
 * suspend calls to look up, log in to, join, start or quit a meeting. Clients reach it through
 * ConferenceServiceConnectionObserver.
 */
package net.evvotec.anymeeting.meeting.api

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingLoginInfo

interface IBinderConferenceConnection {

    /**
     * Unlike the read-only streams below, these two are mutable, so holders of the binder can post
     * values to them as well.
     */
    val meetingErrorEvent: MutableLiveData<Event<MeetingError>>
    val callRatingData: MutableLiveData<Event<CallRatingData>>
    val conferenceState: LiveData<ConferenceState>
    val loadingMeetingData: LiveData<LoadingMeetingData?>
    val openedMeetingCode: LiveData<String?>
    val finishedMeetingCode: LiveData<String?>
    val joinRequestState: LiveData<JoinRequestState>
    val isHost: Boolean
    val isSurveyInMeetingShown: Boolean
    val isEndToEndEncryptionEnabled: LiveData<Boolean>
    /**
     * Declared as a function rather than a property, so each implementation decides whether it
     * returns a shared or a new LiveData.
     */
    fun hasValidEndToEndEncryptionKey(): LiveData<Boolean>

    /**
     * Suspends, and returns null when no join info is produced for the code.
     */
    suspend fun getMeetingInfo(
        meetingCode: String
    ): MeetingJoinInfo?

    fun joinMeeting(meetingLoginInfo: MeetingLoginInfo)
    suspend fun loginMeeting(context: Context, meetingJoinData: MeetingJoinData)

    /**
     * Accepts null join data, unlike loginMeeting.
     */
    suspend fun startOrJoinActiveMeeting(context: Context, meetingJoinData: MeetingJoinData?)

    fun setJoinErrorTarget(target: NavigationTarget?)
    fun quitMeeting(force: Boolean)
}
