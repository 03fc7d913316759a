package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.features.IManager

interface IAttendeeManager : IManager {

    /**
     * Observes invited attendees
     */
    fun observeInvitedAttendees(): Flow<Set<InvitedAttendee>>

    /**
     * Observes attendants
     */
    fun observeAttendants(): Flow<Set<@JvmSuppressWildcards Attendant>>

    /**
     * Observes attendee events
     */
    fun observeAttendeeEvents(): Flow<@JvmSuppressWildcards AttendeeEvent>

    /**
     * Refreshes the attendees
     */
    suspend fun refreshAttendees()

    /**
     * Observes invited attendee events
     */
    fun observeInvitedAttendeeEvents(): Flow<@JvmSuppressWildcards InvitedAttendeeEvent>

    /**
     * Adds an invited attendee
     */
    suspend fun addInvitedAttendee(email: String)

    /**
     * Removes an invited attendee
     */
    suspend fun removeInvitedAttendee(trackingId: String)
}
