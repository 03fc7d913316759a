/*
 * Holds the fixed event-name strings for analytics as compile-time String constants in one object.
 * They are grouped by screen or feature: start screen, screen share, meeting controls, chat,
 * attendees, driving mode, end-to-end encryption, calendar history, recording, notes, settings,
 * lobby, connection stages, app lifecycle, widgets, privacy, hand raise, annotation and log
 * upload. The object has no state and no methods. Every member is a const val, so the Kotlin
 * compiler copies each literal into the code that reads it, and a changed value reaches only code
 * compiled after the change. Most values follow the form "Mobile App - area - action", but a few
 * groups use short lowercase or camelCase words or leave out that prefix.
 */
package net.evvotec.logger

/**
 * Callers reading these members get inlined literals rather than reading a field through the
 * single object instance, because all members are const.
 */
object AnalyticsEvent {
    /**
     * These three values differ only in their last segment, which names the button tapped on the
     * start screen.
     */
    const val START_SCREEN_SETTINGS = "Mobile App - Start screen - Tap Settings"
    const val START_SCREEN_JOIN = "Mobile App - Start screen - Tap Join Meeting"
    const val START_SCREEN_START = "Mobile App - Start screen - Tap Start Meeting"

    /**
     * There is one value for starting the share and one for accepting capture. The three stop
     * values are told apart only by where the stop was tapped (media panel, on-screen view or
     * widget), so counting every stop needs all three.
     */
    const val MEETING_SHARE_SCREEN_START = "Mobile App - Screen share - Tap Share Screen"
    const val MEETING_SHARE_SCREEN_ACCEPTED = "Mobile App - Screen share - Tap Start Now Capturing"
    const val MEETING_SHARE_SCREEN_STOP_PANEL = "Mobile App - Screen share - Tap Stop Screen Sharing in Media panel"
    const val MEETING_SHARE_SCREEN_STOP_VIEW = "Mobile App - Screen share - Tap Stop Screen Sharing on screen"
    const val MEETING_SHARE_SCREEN_STOP_OVERLAY = "Mobile App - Screen share - Tap Stop Screen Sharing in Widget"

    /**
     * Video and microphone toggles come as separate on and off values. The caller must pick the
     * value that matches the new state, because no constant takes the state as a parameter.
     */
    const val MEETING_DISABLE_VIDEO = "Mobile App - Meeting - Disable Video"
    const val MEETING_ENABLE_VIDEO = "Mobile App - Meeting - Enable Video"
    const val MEETING_UNMUTE_MYSELF = "Mobile App - Meeting - Unmute myself"
    const val MEETING_MUTE_MYSELF = "Mobile App - Meeting - Mute myself"
    /**
     * This value records a layout change made without a tap: its text says Autochange rather than
     * Tap, unlike its neighbours.
     */
    const val MEETING_VIDEOGRID_FORCED_ACTIVE_TALKER = "Mobile App - Meeting Videogrid - Autochange to Active Talker"
    const val MEETING_VIDEOGRID_SWITCH_TO_GRID = "Mobile App - Meeting Videogrid - Tap Switch to Grid"
    const val MEETING_VIDEOGRID_SWITCH_TO_AT = "Mobile App - Meeting Videogrid - Tap Switch to Active Talker"
    const val MEETING_DRAG_VIDEO_PREVIEW = "Mobile App - Meeting Videogrid - Drag Camera Preview"
    /**
     * Muting or unmuting from the notification has its own values, separate from
     * MEETING_MUTE_MYSELF and MEETING_UNMUTE_MYSELF. The same action is therefore reported under a
     * different name depending on where it started.
     */
    const val MEETING_MUTE_FROM_NOTIFICATION = "Mobile App - Meeting - Tap Mute in Notification"
    const val MEETING_UNMUTE_FROM_NOTIFICATION = "Mobile App - Meeting - Tap Unmute in Notification"
    const val MEETING_VIDEOGRID_SWITCH_TO_DRIVING_MODE = "Mobile App - Meeting Videogrid - Tap Switch to Driving mode"

    const val MEETING_INVITE_OTHERS_ATTENDEES = "Mobile App - Meeting - Tap Invite others in Attendee list"
    const val MEETING_STATS = "Mobile App - Meeting Statistic"
    const val MEETING_OVERRIDE_RECORDING = "Mobile App - Meeting Recording - Tap Overwrite"
    const val MEETING_EDIT_TITLE = "Mobile App - Meeting Settings - Edit title"

    /**
     * Starting and stopping a recording from Meeting Settings have their own values. They are
     * separate from the dialog and toolbar recording values further down, so each entry point is
     * counted apart.
     */
    const val MEETING_START_RECORDING_TAP = "Mobile App - Meeting Recording - Tap Start recording in Meeting Settings"
    const val MEETING_STOP_RECORDING_TAP = "Mobile App - Meeting Recording - Tap Stop recording in Meeting Settings"
    const val MEETING_DISABLE_VIDEO_FROM_MENU = "Mobile App - Meeting Modes - Tap Turn Off all Videos in More Menu"
    /**
     * The battery-low dialog has a cancel value and a turn-off-all-videos value further down. The
     * poor-connection value marks a panel being shown, not a tap.
     */
    const val MEETING_CANCEL_BATTERY_DIALOG = "Mobile App - Meeting Modes - Tap Cancel Battery Low Dialog"
    const val MEETING_POOR_CONNECTION_PANEL = "Mobile App - Meeting Modes - Poor Connection Panel shown"
    const val MEETING_TURN_OFF_ALL_VIDEOS_FROM_BATTERY_DIALOG = "Mobile App - Meeting Modes - Tap Turn Off all Videos in Battery Low Dialog"
    /**
     * Overlay visibility and screen rotation each come as a pair, one value per direction.
     */
    const val MEETING_SHOW_OVERLAY = "Mobile App - Meeting - Show Overlay"
    const val MEETING_HIDE_OVERLAY = "Mobile App - Meeting - Hide Overlay"
    const val MEETING_ROTATE_TO_PORTRAIT = "Mobile App - Meeting - Rotate to Portrait"
    const val MEETING_ROTATE_TO_LANDSCAPE = "Mobile App - Meeting - Rotate to Landscape"
    const val MEETING_CLOSE_BACKDROP = "Mobile App - Backdrop - Close"
    const val MEETING_MORE_MENU = "Mobile App - Meeting - Tap More Menu"
    const val MEETING_ATTENDEES_FROM_TABBAR = "Mobile App - Meeting - Tap Attendees in Tabbar"
    /**
     * Opening chat has three values that differ only in the entry point: tab bar, background
     * notification or in-app notification.
     */
    const val NAVIGATE_CHAT_FROM_TAB_BAR = "Mobile App - Meeting Chat - Open Chat from Tabbar"
    const val NAVIGATE_CHAT_FROM_BACKGROUND_NOTIFICATION = "Mobile App - Meeting Chat - Open Chat from Background Notification"
    const val NAVIGATE_CHAT_FROM_APP_NOTIFICATION = "Mobile App - Meeting Chat - Open Chat from In-App Notification"
    const val SEND_EMOJI = "Mobile App - Meeting - Send reaction"
    const val CHAT_CLOSE = "Mobile App - Meeting Chat - Close chat"
    const val CHAT_OPEN_MORE_MENU = "Mobile App - Meeting Chat - Open More Menu"
    const val CHAT_CLEAR_FROM_MORE_MENU = "Mobile App - Meeting Chat - Tap Clear chat in More menu"
    const val CHAT_CONFIRM_CLEAR_CHAT = "Mobile App - Meeting Chat - Confirm Clear Chat in a Dialog"
    const val CHAT_OPEN_RECIPIENTS_LIST = "Mobile App - Meeting Chat - Open Recipients List"
    /**
     * The escaped quotes are stored as literal double-quote characters in the value, so any exact
     * text match must include them.
     */
    const val CHAT_RECIPIENTS_TAP_TO_EVERYONE = "Mobile App - Meeting Chat - Tap on \"Everyone\" in the Recipients List"
    /**
     * Username here is fixed literal text in a constant; no actual user name is inserted into this
     * value.
     */
    const val CHAT_RECIPIENTS_TAP_USERNAME = "Mobile App - Meeting Chat - Tap on \"Username\" in the Recipients List"
    const val CHAT_RECIPIENTS_TAP_SEARCH_BAR = "Mobile App - Meeting Chat - Tap on the search bar in the Recipients List"
    const val CHAT_TAP_EDIT_TEXT = "Mobile App - Meeting Chat - Tap Text Field"
    const val CHAT_SEND_MESSAGE = "Mobile App - Meeting Chat - Tap Send Message"
    const val CHAT_TAP_TO_EVERYONE_IN_CHAT_HISTORY = "Mobile App - Meeting Chat - Tap on \"To Everyone\" in the Chat History"
    const val CHAT_TAP_USERNAME_IN_CHAT_HISTORY = "Mobile App - Meeting Chat - Tap on \"Username\" in the Chat History"

    /**
     * Removing and muting an attendee each have separate values for the sheet tap and for the
     * dialog confirmation. This lets the two steps of one action be counted apart.
     */
    const val ATTENDEES_ATTENDEE_CELL = "Mobile App - Meeting Attendees - Tap on Attendee Cell"
    const val ATTENDEES_KICK_ATTENDEE_IN_DIALOG = "Mobile App - Meeting Attendees - Confirm Remove Attendee in a Dialog"
    const val ATTENDEES_KICK_ATTENDEE_IN_SHEET = "Mobile App - Meeting Attendees - Tap on Remove Attendee in a Sheet"
    /**
     * Join requests have single accept and decline values for the list, plus bulk accept-all and
     * decline-all values. The notification tap is a separate value.
     */
    const val ATTENDEES_ACCEPT_JOIN_REQUEST_IN_LIST = "Mobile App - Meeting Attendees - Accept Join Request in a List"
    const val ATTENDEES_DECLINE_JOIN_REQUEST_IN_LIST = "Mobile App - Meeting Attendees - Decline Join Request in a List"
    const val ATTENDEES_JOIN_REQUEST_FROM_NOTIFICATION = "Mobile App - Meeting Attendees - Tap on Join Request notification"
    const val ATTENDEES_ACCEPT_ALL_JOIN_REQUESTS = "Mobile App - Meeting Attendees - Accept All Join Requests"
    const val ATTENDEES_DECLINE_ALL_JOIN_REQUESTS = "Mobile App - Meeting Attendees - Decline All Join Requests"
    const val ATTENDEES_SEND_MESSAGE_WAITING_ROOM = "Mobile App - Meeting Attendees - Send Message to Waiting Room"
    const val ATTENDEES_MUTE_ATTENDEE_IN_DIALOG = "Mobile App - Meeting Attendees - Confirm Mute Attendee in a Dialog"
    const val ATTENDEES_MUTE_ATTENDEE_IN_SHEET = "Mobile App - Meeting Attendees - Tap on Mute Attendee in a Sheet"
    const val ATTENDEES_MUTE_ATTENDEE_FROM_LIST = "Mobile App - Meeting Attendees - Tap on Mute Attendee in a List"
    const val ATTENDEES_UNMUTE_ATTENDEE_FROM_LIST = "Mobile App - Meeting Attendees - Tap on UnMute Attendee in a List"

    /**
     * Tap to mute and tap to unmute are separate from the press-to-unmute value below, whose text
     * names a press rather than a tap.
     */
    const val DRIVING_MODE_TAP_MUTE = "Mobile App - Driving mode - Tap to Mute"
    const val DRIVING_MODE_TAP_UNMUTE = "Mobile App - Driving mode - Tap to Unmute"
    const val DRIVING_MODE_SWITCH_AUDIO_DEVICE = "Mobile App - Driving mode - Tap Switch Audio Device"
    const val DRIVING_MODE_PRESS_UNMUTE = "Mobile App - Driving mode - Press to Unmute"

    /**
     * Two dialogs each offer copy and share: the enabled-success modal and the info dialog that
     * also offers disable. The same action therefore has a different value for each dialog.
     */
    const val E2EE_OPEN_E2EE_FROM_MEETING_SETTINGS = "Mobile App - End-to-end encryption - Open E2EE in Meeting settings"
    const val E2EE_ENABLE_FROM_INFO_DIALOG = "Mobile App - End-to-end encryption - Tap Enable on E2EE Modal Enable Info"
    const val E2EE_COPY_KEY_FROM_SUCCESS = "Mobile App - End-to-end encryption - Tap Copy on E2EE Modal Enabled"
    const val E2EE_SHARE_KEY_FROM_SUCCESS = "Mobile App - End-to-end encryption - Tap Share on E2EE Modal Enabled"
    const val E2EE_CREATE_KEY_FROM_ENTER_KEY = "Mobile App - End-to-end encryption - Tap Apply on E2EE Modal Create Key"
    /**
     * This constant's name says disable dialog, while its text says E2EE Info. Code that matches
     * on the text sees E2EE Info.
     */
    const val E2EE_OPEN_DISABLE_DIALOG = "Mobile App - End-to-end encryption - Open E2EE Info"
    const val E2EE_DISABLE_FROM_DISABLE_DIALOG = "Mobile App - End-to-end encryption - Tap Disable on E2EE Info"
    const val E2EE_COPY_KEY_FROM_DISABLE_DIALOG = "Mobile App - End-to-end encryption - Tap Copy on E2EE Info"
    const val E2EE_SHARE_KEY_FROM_DISABLE_DIALOG = "Mobile App - End-to-end encryption - Tap Share on E2EE Info"
    const val E2EE_TOOLBAR_ATTENDEE_INFO = "Mobile App - End-to-end encryption - Open E2EE Attendee Alert in Toolbar"

    /**
     * The past and future detail screens have parallel values for opening details, sharing,
     * opening attendees and searching attendees. Notes, and copy and share inside notes, exist
     * only for past meetings.
     */
    const val MEETING_HISTORY_OPEN_PAST_DETAILS = "Mobile App - Calendar - Open Past Meeting Details"
    const val MEETING_HISTORY_OPEN_FUTURE_DETAILS = "Mobile App - Calendar - Open Future Meeting Details"
    const val MEETING_HISTORY_PAST_DETAILS_OPEN_RECORDING_LINK = "Mobile App - Past Meeting Details - Open Recording link"
    const val MEETING_HISTORY_FUTURE_DETAILS_SHARE = "Mobile App - Future Meeting Details - Tap Share"
    const val MEETING_HISTORY_PAST_DETAILS_SHARE = "Mobile App - Past Meeting Details - Tap Share"
    const val MEETING_HISTORY_PAST_DETAILS_OPEN_ATTENDEES = "Mobile App - Past Meeting Details - Open Attendees"
    const val MEETING_HISTORY_FUTURE_DETAILS_OPEN_ATTENDEES = "Mobile App - Future Meeting Details - Open Attendees"
    const val MEETING_HISTORY_PAST_DETAILS_SEARCH_ATTENDEE = "Mobile App - Past Meeting Details - Tap Search in Attendees"
    const val MEETING_HISTORY_FUTURE_DETAILS_SEARCH_ATTENDEE = "Mobile App - Future Meeting Details - Tap Search in Attendees"
    const val MEETING_HISTORY_PAST_DETAILS_OPEN_NOTES = "Mobile App - Past Meeting Details - Open Notes"
    const val MEETING_HISTORY_PAST_DETAILS_NOTES_SHARE = "Mobile App - Past Meeting Details - Tap Share in Notes"
    const val MEETING_HISTORY_PAST_DETAILS_NOTES_COPY = "Mobile App - Past Meeting Details - Tap Copy in Notes"
    /**
     * These calendar values cover date taps, expanding or shrinking the date picker, and swiping
     * by week or by month. Each gesture has its own value.
     */
    const val MEETING_HISTORY_SELECT_DATE = "Mobile App - Calendar - Tap on date"
    const val MEETING_HISTORY_EXPAND_DATEPICKER = "Mobile App - Calendar - Expand datepicker"
    const val MEETING_HISTORY_DECREASE_DATEPICKER = "Mobile App - Calendar - Decrease datepicker"
    const val MEETING_HISTORY_SWIPE_WEEK = "Mobile App - Calendar - Swipe week"
    const val MEETING_HISTORY_SWIPE_MONTH = "Mobile App - Calendar - Swipe month"

    /**
     * The recording dialog has confirm-start, append and close values. Together with the overwrite
     * value above, they cover each choice in that dialog.
     */
    const val MEETING_START_RECORDING_FROM_DIALOG = "Mobile App - Meeting Recording - Tap Confirm Start Recording"
    const val MEETING_CONTINUE_RECORDING = "Mobile App - Meeting Recording - Tap Append"
    const val MEETING_CLOSE_RECORDING_DIALOG = "Mobile App - Meeting Recording - Close Recording Dialog"
    const val MEETING_STOP_RECORDING_CONFIRM = "Mobile App - Meeting Recording - Tap \u0421onfirm Stop recording"
    const val MEETING_STOP_RECORDING_FROM_TOOLBAR = "Mobile App - Meeting Recording - Tap Stop Recording in Toolbar"

    const val MEETING_MARQUEE = "Mobile App - Meeting - Open Marquee"
    const val MEETING_SCREENSHARE = "Mobile App - Meeting - Open Screenshare"

    /**
     * Note visibility has one value for switching to host only and one for switching to all
     * attendees.
     */
    const val NAVIGATE_NOTES_FROM_TABBAR = "Mobile App - Meeting - Tap Notes in Tabbar"
    const val MEETING_NOTES_SWITCH_TO_HOST_ONLY = "Mobile App - Meeting Notes - Tap Switch to Host Only"
    const val MEETING_NOTES_SWITCH_TO_ALL_ATTENDEES = "Mobile App - Meeting Notes - Tap Switch to All Meeting Attendees"

    const val MEETING_OPEN_VIRTUAL_BACKGROUND_FROM_MORE_MENU = "Mobile App - More menu - Open Virtual Background"
    const val MEETING_SETTINGS_NAVIGATE_FROM_MENU = "Mobile App - Meeting Settings - Tap Meeting Settings in More menu"

    /**
     * Switching audio device from the More menu is a separate value from the driving-mode switch
     * above.
     */
    const val MEETING_SWITCH_AUDIO_DEVICE = "Mobile App - Meeting - Tap Switch Audio Device in More menu"
    /**
     * The text of these four toggles does not say on or off, so both directions of a toggle report
     * the same value.
     */
    const val MEETING_TOGGLE_SHARE_SCREENS = "Mobile App - Meeting Settings - Toggle Allow Attendees to Share their screens"
    const val MEETING_TOGGLE_UNMUTE_MICROPHONES = "Mobile App - Meeting Settings - Toggle Allow Attendees to Unmute Microphones"
    const val MEETING_TOGGLE_TURN_ON_WEBCAMS = "Mobile App - Meeting Settings - Toggle Allow Attendees to Turn on Webcams"
    const val MEETING_TOGGLE_MUTE_OTHERS = "Mobile App - Meeting Settings - Toggle Allow Attendees to Mute Others"
    const val MEETING_TOGGLE_AUTO_LOCK = "Mobile App - Meeting Settings - Toggle Auto-lock Meeting"
    const val MEETING_SET_MICROPHONE_VOLUME = "Mobile App - Meeting Settings - Set Microphone Volume"
    /**
     * Lock and unlock from settings are a pair. Unlocking from the toolbar has its own value, so
     * each unlock path is distinguishable.
     */
    const val MEETING_SETTINGS_LOCK = "Mobile App - Meeting Settings - Lock meeting"
    const val MEETING_SETTINGS_UNLOCK = "Mobile App - Meeting Settings - Unlock meeting"
    const val MEETING_UNLOCK_MEETING_TOOLBAR = "Mobile App - Meeting - Tap Unlock Meeting in Toolbar"

    /**
     * Virtual background has apply and cancel values, four selection values for the kind of
     * background picked, and one for flipping the camera.
     */
    const val MEETING_VIRTUAL_BACKGROUND_CANCEL_CHANGES = "Mobile App - Virtual Background - Cancel the changes"
    const val MEETING_VIRTUAL_BACKGROUND_APPLY_CHANGES = "Mobile App - Virtual Background - Apply the changes"
    const val MEETING_VIRTUAL_BACKGROUND_SELECT_NONE = "Mobile App - Virtual Background - Tap on None"
    const val MEETING_VIRTUAL_BACKGROUND_SELECT_BLUR = "Mobile App - Virtual Background - Tap on Blur"
    const val MEETING_VIRTUAL_BACKGROUND_SELECT_BACKGROUND = "Mobile App - Virtual Background - Tap on Background"
    const val MEETING_VIRTUAL_BACKGROUND_SELECT_UPLOADED = "Mobile App - Virtual Background - Tap on Uploaded background"
    const val MEETING_VIRTUAL_BACKGROUND_FLIP_CAMERA = "Mobile App - Virtual Background - Tap on Flip Camera"

    const val CHANGE_THEME = "Mobile App - Settings - Dark Mode"

    /**
     * These six values are short lowercase words without the Mobile App prefix. MEETING_DURATION's
     * value is the single word meeting, and any lookup by text sees that word, not the constant
     * name.
     */
    const val SIGN_UP = "sign_up"
    const val LOGIN = "login"
    const val LOGOUT = "logout"
    const val BUTTON_CLICK = "button_click"
    const val SETTING_CHANGE = "setting_change"
    const val MEETING_DURATION = "meeting"

    /**
     * Calendar taps split starting or joining a scheduled meeting from plain new and join taps, so
     * scheduled and ad hoc flows stay apart.
     */
    const val CALENDAR_NEW_MEETING = "Mobile App - Calendar - Tap New meeting"
    const val CALENDAR_CONNECT_CALENDAR = "Mobile App - Calendar - Tap Connect Calendar"
    const val CALENDAR_JOIN_MEETING = "Mobile App - Calendar - Tap Join meeting"
    const val CALENDAR_START_SCHEDULED_MEETING = "Mobile App - Calendar - Tap Start scheduled meeting"
    const val CALENDAR_JOIN_SCHEDULED_MEETING = "Mobile App - Calendar - Tap Join scheduled meeting"

    /**
     * SETTINGS_ABOUT's text is filed under the Privacy Policy area rather than Settings. That
     * places it with the privacy and about values further down.
     */
    const val SETTINGS_SEND_FEEDBACK = "Mobile App - Settings - Tap send feedback"
    const val SETTINGS_BANDWIDTH_SETTINGS = "Mobile App - Settings - Tap Bandwidth Settings"
    const val SETTINGS_ADVANCED_SETTINGS = "Mobile App - Settings - Tap Advanced Settings"
    const val SETTINGS_JOIN_BY_PHONE = "Mobile App - Settings - Tap Join by Phone"
    const val SETTINGS_ABOUT = "Mobile App - Privacy Policy - Tap About in the Settings"
    const val SETTINGS_COPY_MEETING_INFO = "Mobile App - Settings - Tap Copy Meeting Info"
    const val SETTINGS_SHARE_MEETING_INFO = "Mobile App - Settings - Tap Share Meeting Info"
    const val SETTINGS_HELP = "Mobile App - Settings - Tap Help"
    const val SETTINGS_CONNECT_CALENDAR = "Mobile App - Settings - Tap Connect Calendar"
    const val SETTINGS_DISCONNECT_CALENDAR = "Mobile App - Settings - Tap Disconnect Calendar"

    /**
     * These two values have neither the Mobile App prefix nor the dashed area segments used by
     * most others.
     */
    const val PRESS_LEAVE_MEETING_FROM_DIALOG = "Press Leave meeting from dialog"
    const val PRESS_END_MEETING_FROM_DIALOG = "Press End meeting from dialog"

    /**
     * Two lobby values mark a screen being shown rather than a tap. The other two mark the join
     * press and closing the lobby.
     */
    const val LOBBY_JOIN_REQUEST_SENT = "Mobile App - Lobby - Join Request Sent Shown"
    const val LOBBY_JOIN_PRESSED = "Mobile App - Lobby - Press Join Meeting on Meeting Started"
    const val LOBBY_MEETING_NOT_STARTED = "Mobile App - Lobby - Meeting Not Started Shown"
    const val LOBBY_CLOSE = "Mobile App - Lobby - Close Lobby"

    const val MEETING_MUTE_ALL_FROM_CONFIRMATION = "Mobile App - Meeting - Confirm Mute everyone"

    /**
     * Connecting, reconnecting and audio reconnecting each have a separate value in the dashed
     * format.
     */
    const val CONNECT_TO_MEETING = "Mobile App - Connected to Meeting"
    const val RECONNECT_TO_MEETING = "Mobile App - Reconnected to Meeting"
    const val RECONNECT_TO_AUDIO = "Mobile App - Meeting audio reconnected"

    /**
     * These nine values are camelCase words naming connection stages, with no prefix, unlike the
     * dashed connection values above.
     */
    const val NODE_CONNECT = "nodeConnect"
    const val JANUS_CONNECT = "janusConnect"
    const val AUDIO_CONNECT = "audioConnect"
    const val VIDEO_SUB_CONNECT = "videoSubscriberConnect"
    const val VIDEO_PUB_CONNECT = "videoPublisherConnect"
    const val CONTENT_VIDEO_CONNECT = "contentVideoConnect"
    const val CONNECT_FULL = "connectWithAudio"
    const val RECONNECT_FULL = "reconnectToMeeting"
    const val FIREFLOW_CONNECT = "fireflowConnect"

    /**
     * Uplink low bandwidth and general low bandwidth are kept as two distinct values.
     */
    const val UP_LINK_LOW_BANDWIDTH = "Mobile App - Up Link Low Bandwidth Mode"
    const val LOW_BANDWIDTH = "Mobile App - Low Bandwidth Mode"

    /**
     * App start and the background and foreground transitions each have one value. APP_HIDED is
     * the background transition.
     */
    const val APP_START = "Mobile App - App Start"
    const val APP_HIDED = "Mobile App - App Transition - To Background"
    const val APP_OPENED = "Mobile App - App Transition - To Foreground"

    /**
     * Adding and removing the widget are a pair of values.
     */
    const val WIDGET_ADD = "Mobile App - Add widget"
    const val WIDGET_DELETE = "Mobile App - Delete widget"

    /**
     * Accepting the policy and opening the three documents share the Privacy Policy area segment.
     */
    const val PRIVACY_POLICY_ACCEPT = "Mobile App - Privacy Policy - Tap Accept and Continue"
    const val ABOUT_OPEN_SOURCE_NOTICE = "Mobile App - Privacy Policy - Open Source Notice"
    const val ABOUT_PRIVACY_POLICY = "Mobile App - Privacy Policy - Open Privacy Policy"
    const val ABOUT_EULA = "Mobile App - Privacy Policy - Open End User License Agreement"

    /**
     * The constant holds only the event name; no duration number is part of it.
     */
    const val VIDEO_BLUR_DURATION = "Mobile App - Meeting Outgoing Video - Filter - Blur Duration"

    /**
     * Raising a hand has two values that differ only in the source: the popover or the attendee
     * list.
     */
    const val HAND_RAISE_POPOVER = "Mobile App - Raise Hand in the Popover"
    const val HAND_RAISE_ATTENDEE_LIST = "Mobile App - Raise Hand in the Attendee list"


    /**
     * The annotation tool has enable and disable values, and a separate value for each colour
     * change.
     */
    const val MEETING_ANNOTATION_COLOR_CHANGE = "Mobile App - Annotation tool - Tap on different color"
    const val MEETING_ANNOTATION_DISABLE = "Mobile App - Annotation tool - Disable annotation"
    const val MEETING_ANNOTATION_ENABLE = "Mobile App - Annotation tool - Enable annotation"

    /**
     * Log file upload has one value, with no success or failure variant defined here.
     */
    const val LOGS_UPLOAD = "Mobile App - Logs file upload"
}
