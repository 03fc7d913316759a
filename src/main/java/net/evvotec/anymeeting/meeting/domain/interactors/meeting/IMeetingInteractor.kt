/*
 * Declares the contract for taking part in a meeting session: passcode entry, hand raising,
 * reactions, muting, recording, surveys, errors and leaving. It also supplies the video, chat,
 * notification and status streams a meeting screen observes. Most state is exposed as LiveData,
 * but several members return MutableLiveData or mediator types, so whoever holds those can also
 * push values into them. Boolean queries such as isConnected give only a momentary snapshot.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import android.content.Context
import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData
import net.evvotec.anymeeting.meeting.domain.model.conference.AppVisibilityMediator
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.JoinRequestStateMediator
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingLoginInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.NotificationEventsMediator
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.RecordingWarningMediator

interface IMeetingInteractor {
    fun getSpeakerState(): LiveData<Boolean>
    fun getPrimaryScreenShareData(): LiveData<VideoData?>
    fun getVideoOutData(): LiveData<VideoData?>
    fun getErrorState(): LiveData<*>
    fun getMediaStats(): LiveData<MediaStats>
    fun getActiveTalkerVideoData(): LiveData<VideoData?>
    fun getSessionState(): LiveData<MeetingJoinInfo?>
    fun getVideoInData(): LiveData<Collection<VideoData>>
    fun getNotesFirebaseInfo(): LiveData<FirebaseInfo?>
    /**
     * Conference state and the session and status streams come back as MediatorLiveData, to which
     * a holder could also add sources.
     */
    fun getConferenceState(): MediatorLiveData<ConferenceState>
    fun getSessionMediator(): MediatorLiveData<Attendee?>
    fun getStatusMediator(): MediatorLiveData<Event<Boolean>>
    fun getNotificationState(): LiveData<Boolean>
    fun getNotificationEvents(): NotificationEventsMediator
    fun getWaitingState(): LiveData<Boolean?>
    /**
     * Error, emoji and rating events come as mutable holders of Event values. The error and emoji
     * payloads are typed Any, so observers must cast them.
     */
    fun getRequestErrorEvent(): MutableLiveData<Event<Any>>

    fun getEmojiReactionEvent(): MutableLiveData<Event<Any>>
    fun getCallRatingData(): MutableLiveData<Event<CallRatingData>>
    fun getChatState(): LiveData<Collection<Attendee>>
    fun getAppVisibility(): AppVisibilityMediator
    fun getJoinRequestState(): JoinRequestStateMediator
    /**
     * Parameterised by index, so a caller obtains the tile stream for one index at a time.
     */
    fun getTileState(index: Int): LiveData<Collection<VideoData>>
    fun getVolumeLevelState(): LiveData<List<Long>>
    fun getAudioRouteState(): LiveData<Boolean>
    fun getRecordingWarning(): RecordingWarningMediator
    fun getRetryState(): LiveData<*>
    fun getFinishedMeetingCode(): MutableLiveData<String?>
    fun getMeetingErrorEvent(): MutableLiveData<Event<MeetingError>>
    fun getPreviewVideoData(): LiveData<VideoData?>
    /**
     * Looked up by stream id, and the value is nullable, so an absent share must be handled.
     */
    fun getScreenShareData(streamId: Long): LiveData<VideoData?>
    fun getRaisedHands(): LiveData<List<Long>>
    fun isConnected(): Boolean
    fun isMuted(): Boolean
    fun isHost(): Boolean
    fun isSurveyInMeetingShown(): Boolean
    fun attachContext(context: Context)
    fun setActiveTab(value: Int)
    fun setLoginInfo(info: MeetingLoginInfo)
    fun setScreenShared(isRequested: Boolean)
    fun hostLowerHand(attendeeId: Long)
    fun setAudioMuted(requestMute: Boolean)
    fun setRecordingActive(active: Boolean)

    fun setLowPowerMode(lowPower: Boolean)
    fun setScreenName(screenName: String)
    fun reportError(error: Throwable)
    /**
     * The caller passes the host flag explicitly rather than the method reading isHost().
     */
    fun quitMeeting(isHost: Boolean)
    fun showSurvey()
    fun clearSurvey()
    fun raiseHand()
    /**
     * Visibility and passcode submission are the only suspending members here, so both must be
     * called from a coroutine.
     */
    suspend fun setMeetingVisible(isVisible: Boolean)
    fun resumeMeeting()
    fun lowerHand()
    suspend fun submitPasscode(passcode: String, meetingId: String)
    fun endSession()
    fun sendReaction(reaction: ReactionType?)
    fun clearErrors()
    fun dismissWaiting()
    fun setCameraPermissionBlocked(blocked: Boolean)
    fun showPermissionsRequestAgain(show: Boolean)
    fun onCallRatingShown()
    fun setBatteryLevel(level: Int)
    fun setBatteryLow(isLow: Boolean)
}
