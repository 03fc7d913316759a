/*
 * Human-readable category names for log messages, grouped by area: notifications, calendar,
 * network, media streams (video in and out, screen share, audio, annotations), the API client, UI,
 * meeting and service connections, auth, several sockets, analytics and a catch-all. The values
 * contain spaces and mixed case, so the exact string, not the constant name, is the category text.
 */
package net.evvotec.logger

object LoggerCategory {
    const val NOTIFICATION = "Notification"
    const val CALENDAR = "Calendar"
    const val NETWORK = "Network connection"
    const val MEDIA_OTHER = "Media connection"
    const val MEDIA_VIDEO_IN = "Incoming video"
    const val MEDIA_VIDEO_OUT = "Outgoing video"
    const val MEDIA_SCR_OUT = "ScreenShare outgoing video"
    const val MEDIA_SCR_OUT_FS = "ScreenShare outgoing video freeswitch"
    const val MEDIA_SCREENSHARE = "ScreenShare"
    const val MEDIA_AUDIO = "Audio"
    const val MEDIA_ANNOTATION_IN = "Annotation incoming"
    const val MEDIA_ANNOTATION_OUT = "Annotation outgoing"
    const val API = "API client"
    const val UI = "UI"
    const val MEETING_CONNECTION = "Meeting connection"
    const val SERVICE_CONFERENCE = "Service conference"
    const val SERVICE_CALL_CONNECTION = "Service call connection"
    const val AUTH = "Auth"
    const val JANUS = "Janus socket"
    const val FIREFLOW = "FireFlow socket"
    const val NODE = "Node socket"
    const val JANUS_SHORT = "Janus short"
    const val ANALYTICS = "ANALYTICS"
    const val OTHER = "Other"
}
