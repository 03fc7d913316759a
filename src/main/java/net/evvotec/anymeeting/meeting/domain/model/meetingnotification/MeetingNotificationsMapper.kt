/*
 * Builds MeetingNotification values from meeting state through companion functions, so callers
 * need no mapper instance. A video-mode change becomes a notification holding only a string
 * resource. Join requests become a JOIN_REQUEST notification whose payload describes the first
 * request and holds the whole collection.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest

class MeetingNotificationsMapper {
    companion object {

        /**
         * Picks one of two string resources depending on isVideoMode.
         */
        fun createVideoModeNotification(isVideoMode: Boolean): MeetingNotification =
            MeetingNotification(
                type = MeetingNotification.Type.VIDEO_MODE,
                data = StringResourceWrapper(
                    if (isVideoMode) {
                        2132018635
                    } else {
                        2132018636
                    }
                )
            )

        fun createJoinRequestNotification(joinRequests: Collection<AttendeeJoinRequest>): MeetingNotification =
            if (joinRequests.isEmpty()) {
                // An empty collection still yields a JOIN_REQUEST notification, built from its
                // type alone.
                MeetingNotification(
                    type = MeetingNotification.Type.JOIN_REQUEST
                )
            } else {
                MeetingNotification(
                    type = MeetingNotification.Type.JOIN_REQUEST,
                    data = JoinRequestNotificationData(
                        id = joinRequests.firstOrNull()?.id,
                        avatar = joinRequests.firstOrNull()?.avatar,
                        email = joinRequests.firstOrNull()?.email,
                        name = joinRequests.firstOrNull()?.name,
                        text = if (joinRequests.size > 1) {
                            // With several requests the text takes the count, so three requests
                            // pass 3 as the argument.
                            StringResourceWrapper(
                                2132018179,
                                joinRequests.size
                            )
                        } else {
                            // A single request passes the requester's name, or an empty string
                            // when that name is null.
                            StringResourceWrapper(
                                2132018178, joinRequests.firstOrNull()?.name ?: ""
                            )
                        },
                        joinRequests = joinRequests,
                    ),
                    clickableViews = arrayOf(R.id.joinRequestsFragment)
                )
            }
    }
}
