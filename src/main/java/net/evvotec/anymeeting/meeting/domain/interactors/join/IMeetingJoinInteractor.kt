package net.evvotec.anymeeting.meeting.domain.interactors.join

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingLoginInfo

interface IMeetingJoinInteractor {

    /**
     * Join failures, one event each.
     */
    fun getJoinState(): MutableLiveData<Event<MeetingError>>

    /**
     * Null when the join failed; the failure is posted to getJoinState().
     */
    suspend fun prepareJoin(data: MeetingJoinData): MeetingLoginInfo?

    suspend fun getMeetingInfo(meetingId: String): MeetingJoinInfo

    /**
     * Without data, joins the user's active meeting or a new one. Null when the join failed.
     */
    suspend fun confirmJoin(data: MeetingJoinData?): MeetingLoginInfo?
}
