/*
 * Contract for host-side attendee control: suspend functions for join-request decisions, kicking,
 * muting and join messages, plain calls for host status and the join-request switch, and LiveData
 * streams of invited attendees and pending requests.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.attendee

import androidx.lifecycle.MediatorLiveData

interface IAttendeeInteractor {

    suspend fun acceptJoinRequest(attendeeId: String, email: String)

    suspend fun kickAttendee(attendeeId: String)

    suspend fun declineJoinRequest(attendeeId: String, email: String)

    suspend fun sendJoinMessage(message: String): Boolean

    suspend fun muteAttendee(attendeeId: String): Any?

    suspend fun declineAllJoinRequests(forbidRequests: Boolean)

    suspend fun acceptAllJoinRequests()

    fun isHost() : Boolean

    fun setJoinRequestsEnabled(enabled: Boolean)

    fun getInvitedAttendees(): MediatorLiveData<out List<*>>

    fun getAttendeeJoinRequests(): MediatorLiveData<out List<*>>
}
