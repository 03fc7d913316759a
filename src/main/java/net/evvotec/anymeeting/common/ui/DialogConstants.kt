/*
 * Top-level string constants shared across the UI package. Most are identifiers for individual
 * dialogs, and a few are argument or result keys. Every value here is distinct from every other,
 * so any code that matches on these values can tell each name apart. Because each is a const val,
 * the value is inlined into the calling code at compile time, and changing one needs callers to be
 * recompiled.
 */
package net.evvotec.anymeeting.common.ui

/**
 * When adding an identifier, pick a value no other constant here uses, or two dialogs become
 * interchangeable wherever values are compared.
 */
const val DIALOG_SCHEDULE = "dialog_schedule"
const val DIALOG_DURATION = "dialog_duration"

const val DIALOG_DECLINE_ALL_JOIN_REQUESTS = "dialog_decline_all_join_requests"
const val DIALOG_JOIN_REQUEST_MESSAGE = "dialog_join_request_message"
const val DIALOG_CHAT_NOT_ALLOWED = "dialog_chat_not_allowed"
const val DIALOG_NOTES_NOT_ALLOWED = "dialog_notes_not_allowed"

const val DIALOG_MEETING_SECURED = "dialog_meeting_secured"
const val DIALOG_VIDEO_NOT_ALLOWED = "dialog_video_not_allowed"
const val DIALOG_VIDEO_ENABLE = "dialog_video_and_camera_enable"
const val DIALOG_RECORDING_WARNING = "dialog_recording_warning"
const val DIALOG_CONTINUE_RECORDING = "dialog_continue_recording"
const val DIALOG_START_RECORDING = "dialog_start_recording"
const val DIALOG_UNMUTE_NOT_ALLOWED = "dialog_unmute_not_allowed"

const val DIALOG_LEAVE_MEETING = "dialog_leave_meeting"
const val DIALOG_LEAVE_MEETING_HOST = "dialog_leave_meeting_host"
const val DIALOG_JOIN_LOCKED = "dialog_join_locked"
const val DIALOG_END_MEETING_HOST_RE_CONFIRM = "dialog_end_meeting_host_re_confirm"
const val DIALOG_STOP_RECORDING_CONFIRMATION = "dialog_stop_recording_confirmation"
const val DIALOG_DISCARD_SCHEDULE = "dialog_discard_schedule"
const val DIALOG_EDIT_TITLE = "dialog_edit_title"
const val DIALOG_WIFI_CHOOSER = "dialog_wifi_chooser"
const val DIALOG_CELLULAR_CHOOSER = "dialog_cellular_chooser"
const val DIALOG_ENTER_KEY_E2EE = "dialog_enable_e2ee"
const val DIALOG_DISABLE_E2EE = "dialog_disable_e2ee"
const val DIALOG_ENABLE_SCREENSHARE_IN_LOW_BANDWIDTH = "dialog_enable_screen_share_in_low_bandwidth"
const val DIALOG_SCREEN_SHARE_INTERRUPT = "dialog_screen_share_interrupt"
const val DIALOG_SCREEN_SHARE_ADD = "dialog_screen_share_add"
/**
 * Unlike most identifiers here, this value, like the codec and denoise ones below, has no
 * "dialog_" prefix, so refer to the constant rather than rebuilding the string from a prefix.
 */
const val DIALOG_VIDEO_QUALITY_CHOOSER = "video_quality_chooser"
const val DIALOG_DISCONNECT_CALENDAR = "dialog_disconnect_calendar"
const val DIALOG_DISABLE_E2EE_NOT_ALLOWED = "dialog_disable_e2ee_not_allowed"
const val DIALOG_NOTES_NOT_AVAILABLE_IN_E2EE_MODE = "dialog_notes_not_available_in_e2ee_mode"
const val DIALOG_CHAT_NOT_AVAILABLE_IN_E2EE_MODE = "dialog_chat_not_available_in_e2ee_mode"

const val DIALOG_INFO_E2EE = "dialog_info_e2ee"
const val DIALOG_MEETING_ERROR = "dialog_meeting_error"
const val DIALOG_CODEC_CHOOSER = "codec_chooser"
const val DIALOG_DENOISE_CHOOSER = "denoise_chooser"
const val DIALOG_BATTERY_LOW = "dialog_battery_low"
const val DIALOG_MEETING_ENDING = "dialog_meeting_ending"
const val DIALOG_MUTE_ALL_CONFIRMATION = "dialog_mute_all_confirmation"

/**
 * Not a dialog identifier but a key, kept apart from the tags above.
 */
const val KEY_EDIT_TEXT = "edit_text"

/**
 * These two values are upper-case copies of their own names, unlike the lower-case values above.
 */
const val DIALOG_THEME = "DIALOG_THEME"
const val DIALOG_APPLY_PREVIEW = "DIALOG_APPLY_PREVIEW"


/**
 * The ARG_ names mark these as argument keys rather than dialog identifiers.
 */
const val ARG_DIALOG_TAG = "dialog_tag"
const val ARG_DIALOG_ACTION = "dialog_action"
const val DIALOG_REQUEST_CODE = "app_dialog"

const val KEY_ATTENDEE_ID = "KEY_ATTENDEE_ID"

const val DIALOG_CONFIRM_KICK = "dialog_confirm_kick"
const val DIALOG_CONFIRM_MUTE = "dialog_confirm_mute"
const val DIALOG_CLEAR_CHAT = "dialog_clear_chat"
