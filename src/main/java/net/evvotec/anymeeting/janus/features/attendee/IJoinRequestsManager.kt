package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.janus.features.IManager

interface IJoinRequestsManager : IManager {

    /**
     * Observes the host's message to the waiting room
     */
    fun observeJoinMessage(): Flow<String?>

    /**
     * Declines every pending join request, or with joinRequestsLocked disables join requests
     */
    suspend fun declineAllJoinRequests(joinRequestsLocked: Boolean)

    /**
     * Observes the pending join requests
     */
    fun observeJoinRequestCount(): Flow<Set<AttendeeJoinRequest>>

    /**
     * Sends a message to the waiting room; true when it was delivered
     */
    suspend fun setJoinMessage(message: String): Boolean

    suspend fun acceptJoinRequest(attendeeId: String, email: String)

    suspend fun declineJoinRequest(attendeeId: String, email: String)

    fun playKnockSound()

    suspend fun acceptAllJoinRequests()
}
