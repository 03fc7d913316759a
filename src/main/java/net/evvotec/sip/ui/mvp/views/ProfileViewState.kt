package net.evvotec.sip.ui.mvp.views

/**
 * Data class: equality covers every field, and copy() changes only the fields named in the call.
 */
data class ProfileViewState(
    val showProgress: Boolean,

    val themeSwitcherConfig: ThemeSwitcherConfig?,

    val isFmFmSettingsAvailable: Boolean,
    val isAgentSettingsAvailable: Boolean,
    val isMeetingSettingsAvailable: Boolean,
    val isDeveloperSettingsAvailable: Boolean,
    val isChatSettingsAvailable: Boolean,
    val isUserEditAvailable: Boolean,
    val isThemeSettingsAvailable: Boolean,
    val isCompanyLogoAvailable: Boolean,

    val syncStatus: String?,
    val silentModeRes: Int?,
    val themeName: String?,
    val userName: String?,
    val userPosition: String?,
    val avatar: String?
)
