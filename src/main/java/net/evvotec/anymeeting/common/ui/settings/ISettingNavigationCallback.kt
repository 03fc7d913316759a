package net.evvotec.anymeeting.common.ui.settings

/**
 * Implemented by the screen (a parent fragment or the activity) that hosts the settings menu; it
 * opens the chosen settings page.
 */
interface ISettingNavigationCallback {
    fun onOpenBandwidthSettings()

    fun onOpenAdvancedSettings()

    fun onOpenDebugSettings()
}
