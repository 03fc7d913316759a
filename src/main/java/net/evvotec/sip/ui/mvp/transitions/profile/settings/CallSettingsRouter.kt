package net.evvotec.sip.ui.mvp.transitions.profile.settings

/**
 * Call settings screens that the settings presenter opens itself, next to the ones reached
 * through CallSettingsScreenTransitions.
 */
interface CallSettingsRouter {
    fun openIpVersion()
    fun openNativeCalls()
    fun showHideCallingNumber()
}
