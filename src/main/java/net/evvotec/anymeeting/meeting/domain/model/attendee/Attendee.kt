/*
 * Holds one meeting participant's identity, role, and live audio, video and connection flags as an
 * immutable snapshot. Equality and hashing use only attendantId, attendantLoginId and email. So
 * two snapshots of the same person with different mute or talking flags compare equal.
 */
package net.evvotec.anymeeting.meeting.domain.model.attendee

class Attendee(
    val attendantId: String,
    val attendantLoginId: String?,
    val email: String?,
    val displayName: String?,
    val avatarUrl: String?,
    val attendeeType: Type,
    val isCurrentUser: Boolean,
    val hasAudio: Boolean,
    val hasVideo: Boolean,
    val isTalking: Boolean,
    val isTrusted: Boolean,
    val isExternal: Boolean,
    val isAudioMuted: Boolean,
    val isBroadcastingVideo: Boolean,
    val isVideoMuted: Boolean,
    val isPhoneUser: Boolean,
    val isMobileAppUser: Boolean,
    val isConnected: Boolean,
    val supportsPrivateChat: Boolean,
    val screenShareType: ScreenShareType?
) {

    /**
     * Hosts and presenters may start a recording; plain attendees may not.
     */
    val canRecord: Boolean
        get() = attendeeType != Type.ATTENDEE

    /**
     * Requires the exact same class, so a subclass instance never equals an Attendee. Because
     * flags are ignored, adding an updated snapshot to a HashSet that already holds the old one
     * leaves the old one in place.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Attendee

        if (attendantId != other.attendantId) return false
        if (attendantLoginId != other.attendantLoginId) return false
        if (email != other.email) return false

        return true
    }

    /**
     * Hashes the same three identity fields as equals, counting a null as 0, so changing any flag
     * never changes the hash.
     */
    override fun hashCode(): Int {
        var result = attendantId.hashCode()
        result = 31 * result + (attendantLoginId?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Attendee(attendantId=$attendantId, attendantLoginId=$attendantLoginId, email=$email," +
                " displayName=$displayName, avatarUrl=$avatarUrl, attendeeType=$attendeeType," +
                " isCurrentUser=$isCurrentUser, hasAudio=$hasAudio, hasVideo=$hasVideo," +
                " isTalking=$isTalking, isTrusted=$isTrusted, isExternal=$isExternal, isAudioMuted=$isAudioMuted," +
                " isBroadcastingVideo=$isBroadcastingVideo, isVideoMuted=$isVideoMuted," +
                " isPhoneUser=$isPhoneUser, isMobileAppUser=$isMobileAppUser, isConnected=$isConnected," +
                " supportsPrivateChat=$supportsPrivateChat, screenShareType=$screenShareType)"
    }

    /**
     * Only ATTENDEE makes canRecord false; HOST and PRESENTER both allow recording.
     */
    enum class Type {
        HOST,
        PRESENTER,
        ATTENDEE
    }
}
