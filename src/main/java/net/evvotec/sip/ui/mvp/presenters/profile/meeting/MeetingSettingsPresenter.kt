/*
 * Drives a meeting settings screen that starts on a list and switches to one of three detail
 * panels. Each click handler records the chosen panel in settingsState, hides the list, shows that
 * panel through the view state and then calls updateTitle, which picks the title from
 * settingsState. Injection runs in init only when a component is given, and isActive is set only
 * in that case.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.meeting

import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.meeting.ProfileMeetingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.meeting.IMeetingSettingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 0)
@InjectViewState
class MeetingSettingsPresenter(component: ProfileComponent?) : BasePresenter<IMeetingSettingsView>() {
    @Inject
    lateinit var transitions: ProfileMeetingSettingsScreenTransitions

    /**
     * Starts at SETTINGS_LIST; each click handler overwrites it, and updateTitle reads it to
     * choose the title.
     */
    var settingsState: SettingsState = SettingsState.SETTINGS_LIST

    internal val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Meetings.Settings)

    init {
        component?.let {
            it.injectMeetingSettingsPresenter(this)
            isActive = true
        }
    }

    /**
     * Maps each of the four listed states to its own title call on the view state.
     */
    fun updateTitle() {
        when (settingsState) {
            SettingsState.SETTINGS_LIST -> viewState.setSettingsListTitle()
            SettingsState.ADVANCED -> viewState.setAdvancedSettingsTitle()
            SettingsState.BANDWIDTH -> viewState.setBandwidthSettingsTitle()
            SettingsState.CALENDAR -> viewState.setCalendarSettingsTitle()
        }
    }

    fun onAdvancedSettingsClicked() {
        logger.logObjectDebug("[MeetingSettingsPresenter.onAdvancedSettingsClicked()]", null)
        settingsState = SettingsState.ADVANCED
        viewState.hideMeetingSettingsList()
        viewState.showAdvancedSettings()
        // Called last because it reads settingsState, which this handler has just set; calling it
        // before the assignment would show the previous panel's title.
        updateTitle()
    }

    fun onBandwidthSettingsClicked() {
        logger.logObjectDebug("[MeetingSettingsPresenter.onBandwidthSettingsClicked()]", null)
        settingsState = SettingsState.BANDWIDTH
        viewState.hideMeetingSettingsList()
        viewState.showBandwidthSettings()
        updateTitle()
    }

    fun onCalendarSettingsClicked() {
        logger.logObjectDebug("[MeetingSettingsPresenter.onCalendarSettingsClicked()]", null)
        settingsState = SettingsState.CALENDAR
        viewState.hideMeetingSettingsList()
        viewState.showCalendarSettings()
        updateTitle()
    }
}
