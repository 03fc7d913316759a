package net.evvotec.sip.ui.mvp.presenters.profile.meeting

/** The section the meeting settings screen shows: the list, or one of its three pages. */
enum class SettingsState {
    SETTINGS_LIST,
    ADVANCED,
    BANDWIDTH,
    CALENDAR
}
