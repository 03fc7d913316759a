/*
 * A serializable record of one meeting participant, holding profile, media flags, device
 * permissions and connection states, with several fields left mutable for in-place updates.
 * Equality and hashing use only attendantId, and videoFeedId falls back to that id read as a
 * number.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.meeting.DevicePermissions

@Serializable
data class Attendant(
    val attendantId: String,
    val attendantLoginId: String? = null,
    val email: String? = null,
    val attendeeType: String? = null,
    var screenName: String? = null,
    val location: String? = null,
    var imageURL: String? = null,
    val isIdle: Boolean = false,
    var isSelfMuted: Boolean = true,
    var isTalking: Boolean = false,
    val isTrusted: Boolean = false,
    val isExternal: Boolean = false,
    val isBroadcastingVideo: Boolean = false,
    var isVideoMuted: Boolean = true,
    val isPhoneUser: Boolean = false,
    val hasVideo: Boolean = false,
    @SerialName("hasAudio")
    val hasAudio: Boolean = false,
    val isMobileAppUser: Boolean = false,
    val supportsMeetingPrivateChat: Boolean = false,
    val devicePermissions: DevicePermissions,
    var connectivity: AttendantConnectivity,
    val supportsE2EE: Boolean? = false,
    var hasScreenVideo: Boolean? = false,
) {
    var screenShareType: ContentType? = null

    var isCurrentUser: Boolean = false

    // Parsed lazily from attendantId when not set
    var videoFeedId: Long? = null
        get() {
            // A non-numeric id such as "abc" leaves the field null, so parsing repeats on every
            // read; "42" is cached as 42.
            if (field == null) {
                field = attendantId.toLongOrNull()
            }
            return field
        }

    fun isConnected(): Boolean {
        // A phone leg reported "connected" alone counts as connected; otherwise ICE must be
        // "connected" or "completed" and fsState and socketState both "connected".
        return !(connectivity.pstnState != "connected" && (
                (connectivity.iceConnectionState != "connected" && connectivity.iceConnectionState != "completed") ||
                        connectivity.fsState != "connected" || connectivity.socketState != "connected"))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Attendant
        // Two snapshots with the same id but different mute or talking flags compare equal, so
        // sets and maps hold one entry per attendant.
        if (attendantId != other.attendantId) return false
        return true
    }

    override fun hashCode(): Int {
        return attendantId.hashCode()
    }
}
