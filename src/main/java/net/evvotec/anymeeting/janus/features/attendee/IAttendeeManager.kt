package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.MuteState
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
     * Observes attendee events (joined, left, messages)
     */
    fun getAttendeeEvents(): Flow<@JvmSuppressWildcards AttendeeNotification>

    /**
     * Mutes all attendees
     */
    suspend fun muteAllAttendees()

    /**
     * Observes mute notifications for the attendees
     */
    fun getInvitedAttendeeEvents(): Flow<@JvmSuppressWildcards MuteState>

    /**
     * Removes an attendee from the meeting
     */
    suspend fun kickAttendee(attendantId: String)

    /**
     * Mutes an attendee
     */
    suspend fun muteAttendee(attendantId: String)
}
