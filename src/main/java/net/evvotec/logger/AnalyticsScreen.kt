/*
 * Lists the screen names passed to Analytics.setScreenName. That call sends each name to the
 * backend's screen log and attaches it as the screen parameter to later events, until another name
 * or null replaces it.
 */
package net.evvotec.logger

object AnalyticsScreen {
    const val ABOUT = "about_screen"
    const val HOME = "home_screen"
    const val JOIN = "join_screen"
    const val LOBBY_MEETING_STARTED_SCREEN = "lobby_meeting_started"
    const val LOBBY_MEETING_NOT_STARTED_SCREEN = "lobby_meeting_not_started"
    const val LOGIN_EMAIL = "login_email"
    const val LOGIN_ERROR = "login_error"
    const val LOGIN_PASSWORD = "login_password"
    const val LOGIN_WEB_VIEW = "login_web"
    const val MEETING_ATTENDEES = "attendees"
    const val MEETING_CHAT = "chat"
    const val MEETING_DRIVING = "driving_mode"
    const val MEETING_HOLD = "hold_mode"
    const val MEETING_MARQUEE = "marquee"
    const val MEETING_NOTES = "notes"
    const val MEETING_SCREENSHARE = "screenshare"
    const val MEETING_SCREENSHARE_OUT = "screenshare_out"
    const val MEETING_SETTINGS = "meeting_settings"
    const val MEETING_SETTINGS_SECURITY = "meeting_security_settings"
    const val SEND_FEEDBACK = "send_feedback"
    const val SETTINGS = "settings_screen"
    const val SETTINGS_ADVANCED = "advanced_settings"
    const val SETTINGS_BANDWIDTH = "settings_bandwidth"
    const val SIGNUP = "signup"
    const val START = "start_screen"
    /**
     * The lobby lock screens are reported under waiting_room values, so the reported names do not
     * match these constant names.
     */
    const val LOBBY_LOCK_SCREEN = "waiting_room_join_request_sent"
    const val LOBBY_LOCK_DECLINED_SCREEN = "waiting_room_join_request_declined"
    const val LOBBY_LOCK_MESSAGE_FROM_HOST = "waiting_room_message_from_host"
}
