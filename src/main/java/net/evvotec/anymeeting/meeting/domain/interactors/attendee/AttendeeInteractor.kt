/*
 * Attendee and join-request operations that each delegate straight to the meeting repository,
 * adding no state or checks of their own. Only the two list getters change data, turning each
 * repository emission into a List through the livedata map extension.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.attendee

import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

class AttendeeInteractor(
    private val meetingRepository: IMeetingRepository
) : IAttendeeInteractor {

    override suspend fun sendJoinMessage(message: String)   =
        meetingRepository.sendJoinMessage(message)

    override suspend fun muteAttendee(attendeeId: String) =
        meetingRepository.muteAttendee(attendeeId)

    override suspend fun acceptAllJoinRequests() =
        meetingRepository.acceptAllJoinRequests()

    override fun getAttendeeJoinRequests() =
        meetingRepository.getJoinRequests().map {
            it.toList()
        }

    override fun getInvitedAttendees() =
        meetingRepository.getInvitedAttendees().map {
            it.toList()
        }

    /**
     * Not suspending, and read from the repository on each call.
     */
    override fun isHost() = meetingRepository.isHost()

    override fun setJoinRequestsEnabled(enabled: Boolean) =
        meetingRepository.setAutoMute(enabled)

    override suspend fun declineJoinRequest(attendeeId: String, email: String)   =
        meetingRepository.declineJoinRequest(attendeeId, email)

    override suspend fun declineAllJoinRequests(forbidRequests: Boolean) =
        meetingRepository.declineAllJoinRequests(forbidRequests)

    override suspend fun acceptJoinRequest(attendeeId: String, email: String)   =
        meetingRepository.acceptJoinRequest(attendeeId, email)

    override suspend fun kickAttendee(attendeeId: String)   =
        meetingRepository.kickAttendee(attendeeId)
}
