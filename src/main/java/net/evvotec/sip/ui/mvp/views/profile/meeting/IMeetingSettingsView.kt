/*
 * Declares the commands a meeting-settings screen accepts: showing or hiding its settings list,
 * container and three sections, and setting each section's title.
 */
package net.evvotec.sip.ui.mvp.views.profile.meeting

import com.arellomobile.mvp.MvpView

interface IMeetingSettingsView : MvpView {
    fun hideSettingsContainer()
    fun setSettingsListTitle()
    fun showMeetingSettingsList()
    fun hideMeetingSettingsList()
    fun showBandwidthSettings()
    fun setBandwidthSettingsTitle()
    fun showAdvancedSettings()
    fun setAdvancedSettingsTitle()
    fun showCalendarSettings()
    fun setCalendarSettingsTitle()
}
