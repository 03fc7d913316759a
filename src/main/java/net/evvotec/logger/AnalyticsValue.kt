/*
 * String constants for analytics values, grouped by topic: user role, meeting time frame, UI
 * gestures and controls, widget kinds, sharing role, call settings, audio route, hand state,
 * theme, video quality and layout, and orientation. All are compile-time constants except the two
 * result strings, which stay private and are reached only through mapResult.
 */
package net.evvotec.logger

object AnalyticsValue {
    const val USER_HOST = "host"
    const val USER_ATTENDEE = "attendee"

    const val NEW = "new"
    const val CURRENT = "current"
    const val PAST = "past"
    const val REPLACE = "replace"
    const val IGNORE = "ignore"

    /**
     * Values mix underscores and spaces, such as "tap_button" and "back button", so each value
     * must be matched exactly as written.
     */
    const val TAP_BUTTON = "tap_button"
    const val BACK_BUTTON = "back button"
    const val SWIPE_DOWN = "swipe down"

    const val NOTIFICATIONS_JOIN_ACCEPT = "notifications - join accept"
    const val NOTIFICATIONS_JOIN_DECLINE = "notifications - join decline"

    const val BOTTOM_LEFT = "bottom_left"
    const val BOTTOM_RIGHT = "bottom_right"
    const val CENTER_LEFT = "center_left"
    const val CENTER_RIGHT = "center_right"
    const val TOP_LEFT = "top_left"
    const val TOP_RIGHT = "top_right"

    const val WIDGET_BUTTONS = "buttons"
    const val WIDGET_MEETING_COMBINED = "combined"
    const val WIDGET_MEETING_LIST = "meeting list"

    const val SHARER = "sharer"
    const val VIEWER = "viewer"

    const val FEEDBACK = "send feedback"

    const val USE_TURN = "use turn"
    const val USE_AEC = "use aec"
    const val USE_DSCP = "use dscp"
    const val USE_CONNECTION_SERVICE = "use connection service"
    /**
     * The on and off values are separate strings; the setting names above carry no state of their
     * own.
     */
    const val TOGGLE_ON = "on"
    const val TOGGLE_OFF = "off"

    const val AUDIO_SPEAKER = "audio switch speaker"
    const val AUDIO_PHONE = "audio switch phone"
    const val AUDIO_HEADPHONES = "audio switch headphones"
    const val AUDIO_BT = "audio switch bluetooth"

    const val RAISE_HAND = "raise"
    const val LOWER_HAND = "lower"

    const val THEME_LIGHT = "light"
    const val THEME_DARK = "dark"
    const val THEME_SYSTEM = "system"

    const val QUALITY_WIFI = "wifi quality"
    const val QUALITY_CELLULAR = "cellular quality"
    const val VIDEO_QUALITY = "video quality"
    const val VIDEO_QUALITY_LOW = "low"
    const val VIDEO_QUALITY_MEDIUM = "medium"
    const val VIDEO_QUALITY_HIGH = "high"
    const val VIDEO_QUALITY_DEFAULT = "default"

    const val VIDEO_ACTIVE_TALKER = "active_talker"
    const val VIDEO_GRID = "grid"

    const val DELETE = "delete"

    const val ORIENTATION_LANDSCAPE = "landscape"
    const val ORIENTATION_PORTRAIT = "portrait"

    /**
     * Private so that callers turn a Boolean into text only through mapResult.
     */
    private const val RESULT_SUCCESS = "succeeded"
    private const val RESULT_FAIL = "failed"

    /**
     * True gives "succeeded" and false gives "failed".
     */
    fun mapResult(success: Boolean): String {
        return if (success) RESULT_SUCCESS else RESULT_FAIL
    }
}
