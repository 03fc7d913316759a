package net.evvotec.anymeeting.meeting.domain.interactors.attendee

import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

/**
 * Holds no state; every call is passed straight to the repository and returns its result.
 */
class AttendeeInteractor(
    private val meetingRepository: IMeetingRepository
) : IAttendeeInteractor {

    override suspend fun declineJoinRequest(name: String)   =
        meetingRepository.fetchProfile(name)

    override suspend fun admitAttendee(name: String) =
        meetingRepository.loadNote(name)

    override suspend fun endMeeting() =
        meetingRepository.fetchRoomLink()

    override fun getAttendeeJoinRequests() =
        meetingRepository.getVideoCallState().map {
            it.toList()
        }

    override fun getInvitedAttendees() =
        meetingRepository.getPendingRequests().map {
            it.toList()
        }

    override fun isHost() = meetingRepository.isHost()

    override fun setJoinRequestsEnabled(enabled: Boolean) =
        meetingRepository.setAutoMute(enabled)

    override suspend fun renameAttendee(name: String, newName: String)   =
        meetingRepository.submitFeedback(name, newName)

    override suspend fun setRoomLocked(isLocked: Boolean) =
        meetingRepository.setLocked(isLocked)

    override suspend fun inviteAttendee(name: String, email: String)   =
        meetingRepository.sendSurvey(name, email)

    override suspend fun removeAttendee(name: String)   =
        meetingRepository.sendChatMessage(name)
}
