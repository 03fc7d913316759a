/*
 * Defines the parameter keys that Analytics and its callers put into event Bundles. The backend
 * receives the string values, not the constant names, so changing a value renames the key in
 * reports.
 */
package net.evvotec.logger

object AnalyticsParameter {
    const val DURATION = "duration"

    const val TYPE = "type"
    const val METHOD = "method"
    const val GESTURE = "gesture"
    const val TOGGLE_STATE = "toggle_state"
    const val OPTION = "option"
    const val IS_TYPED = "is_typed"
    const val STATE = "state"
    const val RESULT = "result"
    const val SCREEN = "screen"

    const val VALUE = "value"
    const val VALUE_STRING = "value_string"
    const val VALUE_NUMBER = "value_number"
    const val SIZE = "size"
    const val COLOR = "color"
    const val END_POSITION = "end_position"

    /**
     * Analytics.logEvent adds ORIENTATION and AUTHENTICATED to every event it sends, after the
     * caller's own entries.
     */
    const val ORIENTATION = "orientation"
    const val AUTHENTICATED = "authenticated"

    const val IS_RECONNECT = "isReconnect"

    const val HIDE_OVERLAY_AUTO = "auto"

    const val IS_OWN_ACTION = "is_own_action"

    const val REACTION = "reaction"

    const val EMAIL = "Email"

    const val FORBID_REQUESTS = "forbid_requests"

    const val BATTERY_LEVEL = "battery_level"

    /**
     * Some values differ in spelling or style from their constant names, so search by value when
     * tracing a reported key back to code.
     */
    const val IS_INTERNAL_USER = "isIntermediaUser"
    const val ACTIVE_DEVICE = "active_device"
    const val CURRENT_USER = "current_user"

    const val USER = "user"
    const val THEME = "theme"

    const val VIDEO_COUNT = "videofeeds_count"
    const val VIDEO_MODE = "video_mode"

    const val ATTENDEE_COUNT = "attendee_count"
    const val REQUEST_COUNT = "request_count"
}
