/*
 * Builds attendee notifications, subscriber connection configurations and content types from
 * attendee data and raw type strings. When a required input is missing, each function returns null
 * instead of throwing.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection

internal object AttendeeMapper {

    internal var ID_LIMIT = 1_000_000_000_000L

    fun createNotification(
        attendee: Attendant,
        type: AttendeeNotification.Type,
        connectedUserId: Long?
    ): AttendeeNotification? {
        // Returns null when there is no screen name or no connected user. It also returns null
        // when the attendee is that user, compared as strings: id 42 matches attendantId "42".
        val screenName = attendee.screenName ?: return null
        val currentId = connectedUserId?.toString() ?: return null
        return if (attendee.attendantId == currentId) {
            null
        } else {
            AttendeeNotification(
                type = type,
                name = screenName,
                email = attendee.email,
                isPhoneUser = attendee.isPhoneUser,
            )
        }
    }

    fun Attendant.createConnectionConfig(): ConfigurationSubscriberConnection? {
        return if (isConnected().not()) {
            null
        } else {
            // A non-numeric attendantId or a missing videoFeedId gives null. contentType is left
            // null, so AnalyticsMapper would classify such a subscriber as VIDEO_IN.
            val id = attendantId.toLongOrNull() ?: return null
            ConfigurationSubscriberConnection(
                attendeeId = id,
                feedId = videoFeedId ?: return null,
                contentType = null
            )
        }
    }

    /**
     * "screenshare" splits on isFileShare, which other types ignore; null or unknown strings give
     * null.
     */
    fun toContentType(type: String?, isFileShare: Boolean): ContentType? {
        return when {
            type == "screenshare" && isFileShare -> ContentType.FILESHARE
            type == "screenshare" && isFileShare.not() -> ContentType.SCREENSHARE_PRIMARY
            type == "video" -> ContentType.VIDEO
            type == "slides" -> ContentType.SLIDES
            else -> null
        }
    }
}
