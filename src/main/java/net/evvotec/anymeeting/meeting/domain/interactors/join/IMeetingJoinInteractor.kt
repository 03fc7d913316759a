package net.evvotec.anymeeting.meeting.domain.interactors.join

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

interface IMeetingJoinInteractor {

    /**
     * The star projection lets callers read the state but not set it.
     */
    fun getJoinState(): MutableLiveData<*>

    suspend fun prepareJoin(joinData: MeetingJoinData)

    /**
     * The result may be null.
     */
    suspend fun getMeetingInfo(meetingId: String): Any?

    suspend fun confirmJoin(meeting: MeetingJoinData)
}
