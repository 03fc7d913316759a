/*
 * Holds the string keys under which navigation arguments are passed and read, so the sending and
 * receiving screens share one spelling.
 */
package net.evvotec.anymeeting.common

object NavigationArg {
    const val EXTERNAL_EVENT_ID = "external_event_id"
    const val CHAT_RECIPIENT = "chat_recipient"
    const val MEETING_CODE = "meeting_code"
    const val MEETING_PASSWORD = "meeting_password"
    const val MEETING_PASSWORD_HASH = "meeting_password_hash"
    /**
     * Several values differ from their constant names, such as this one, so renaming a constant is
     * safe but changing a value changes the key itself.
     */
    const val TARGET_FRAGMENT = "target_meeting_fragment"
    const val TARGET_TAB = "target_meeting_tab"
    const val TARGET_SCREEN = "target_meeting_screen"
    const val OPEN_MEETING_DETAILS = "meeting_details"
    const val SHOW_KEYBOARD = "show_keyboard"
    const val START_MEETING = "start_meeting"
    const val JOIN_ERROR = "join_error"
    const val LOBBY_LOGINDATA = "lobby_logindata"
    const val LOBBY_HOSTNAME = "lobby_hostname"
    const val EMAIL = "email"
    const val NAME = "name"
    const val PHONE_NUMBER = "phone_number"
    const val AUTO_JOIN = "auto_join"
    const val SINGLE_LOBBY = "is_single_lobby"
    const val SINGLE_LOBBY_LOCK = "is_single_lobby_lock"
    const val CALENDAR_CONFIRM_URL = "calendar_confirm_url"
    const val CALENDAR_SIGNUP = "calendar_signup"
    const val SCHEDULE_MEETING = "schedule_meeting"

    /**
     * The key for the navigation graph, kept apart from the per-screen argument keys above.
     */
    const val GRAPH = "nav_graph"
}
