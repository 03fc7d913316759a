/*
 * Converts each collection of attendants from the upstream flow into domain Attendee objects and
 * passes the whole mapped list to the downstream collector. For every emission it first reports
 * the attendee count and reads the local host flag once. It then builds each Attendee field by
 * field, turning string roles and content types into enums. The mapped list is emitted only after
 * the whole input has been converted.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.model.attendee.ScreenShareType
import net.evvotec.logger.Analytics

class AttendeeMappingCollector(
    private val collector: FlowCollector<Collection<Attendee>>,
    private val repository: MeetingRepository
) : FlowCollector<Collection<Attendant>> {

    override suspend fun emit(value: Collection<Attendant>) {
        // The count is taken from the raw input before any mapping, so every incoming entry is
        // counted and an empty collection reports zero.
        Analytics.setAttendeeCount(value.size)

        // This is read once per emission rather than once per attendee, so every entry in a batch
        // is mapped against the same host state.
        val localUserIsHost = repository.isHost()
        val attendees = value.map {
            // Only phone users have their screen name run through SocketMapper.emptyIfRedundant
            // together with their email and the host flag; every other attendee keeps the raw
            // screen name.
            val screenName = if (it.isPhoneUser) {
                SocketMapper.emptyIfRedundant(
                    it.screenName,
                    it.email,
                    localUserIsHost
                )
            } else it.screenName
            // Roles match exact strings: "host" and "presenter" get their own types, and any other
            // value, such as "Host", falls back to ATTENDEE.
            Attendee(
                attendantId = it.attendantId,
                attendantLoginId = it.attendantLoginId,
                email = it.email,
                displayName = screenName,
                avatarUrl = it.imageURL,
                attendeeType = when (it.attendeeType) {
                    "host" -> Attendee.Type.HOST
                    "presenter" -> Attendee.Type.PRESENTER
                    else -> Attendee.Type.ATTENDEE
                },
                isCurrentUser = it.isCurrentUser,
                hasAudio = it.hasAudio,
                hasVideo = it.hasVideo,
                isTalking = it.isTalking,
                isTrusted = it.isTrusted,
                isExternal = it.isExternal,
                isAudioMuted = it.isSelfMuted,
                isBroadcastingVideo = it.isBroadcastingVideo,
                isVideoMuted = it.isVideoMuted,
                isPhoneUser = it.isPhoneUser,
                isMobileAppUser = it.isMobileAppUser,
                isConnected = it.isConnected(),
                supportsPrivateChat = it.supportsMeetingPrivateChat,
                screenShareType = when (it.screenShareType) {
                    // A null content type stays null instead of falling through to FILESHARE.
                    null -> null
                    // Only SCREENSHARE_PRIMARY gives the primary kind, and any other non-null type
                    // becomes FILESHARE.
                    ContentType.SCREENSHARE -> ScreenShareType.SECONDARY_SCREEN_SHARE
                    ContentType.SCREENSHARE_PRIMARY -> ScreenShareType.PRIMARY_SCREENSHARE
                    else -> ScreenShareType.FILESHARE
                }
            )
        }
        // Exactly one list is emitted per upstream emission, in input order.
        collector.emit(attendees)
    }
}
