/*
 * Immutable profile screen state in which every field has a default. The empty constructor gives
 * progress off, every feature flag false and every text, resource and config null. copy can change
 * single fields.
 */
package net.evvotec.sip.ui.mvp.views

data class ProfileViewState(
    val showProgress: Boolean = false,

    val themeSwitcherConfig: ThemeSwitcherConfig? = null,

    val isFmFmSettingsAvailable: Boolean = false,
    val isAgentSettingsAvailable: Boolean = false,
    val isMeetingSettingsAvailable: Boolean = false,
    val isDeveloperSettingsAvailable: Boolean = false,
    val isChatSettingsAvailable: Boolean = false,
    val isUserEditAvailable: Boolean = false,
    val isThemeSettingsAvailable: Boolean = false,
    val isCompanyLogoAvailable: Boolean = false,

    val syncStatus: String? = null,
    val silentModeRes: Int? = null,
    val themeName: String? = null,
    val userName: String? = null,
    val userPosition: String? = null,
    val avatar: String? = null
)
