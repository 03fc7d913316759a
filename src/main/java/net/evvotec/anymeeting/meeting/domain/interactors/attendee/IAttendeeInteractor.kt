package net.evvotec.anymeeting.meeting.domain.interactors.attendee

import androidx.lifecycle.MediatorLiveData

interface IAttendeeInteractor {

    suspend fun inviteAttendee(name: String, email: String)

    suspend fun removeAttendee(name: String)

    suspend fun renameAttendee(name: String, newName: String)

    suspend fun declineJoinRequest(name: String): Boolean

    /**
     * The result may be null.
     */
    suspend fun admitAttendee(name: String): Any?

    suspend fun setRoomLocked(isLocked: Boolean)

    suspend fun endMeeting()

    fun isHost() : Boolean

    fun setJoinRequestsEnabled(enabled: Boolean)

    /**
     * The out projection lets callers read lists but not set values on this LiveData.
     */
    fun getInvitedAttendees(): MediatorLiveData<out List<*>>

    fun getAttendeeJoinRequests(): MediatorLiveData<out List<*>>
}
