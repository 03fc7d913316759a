/*
 * Shows the meeting settings screen, which has a list of three entries (advanced, bandwidth and
 * calendar) and one container for a sub-screen. A click on an entry sets the presenter's
 * settingsState, hides the list, puts the matching child fragment in the container and refreshes
 * the title. Back press reverses this, or hands off to the presenter's transitions when the list
 * is already showing. The presenter and the injected provider both come from ProfileComponent, and
 * the provider's calendar dependencies are exposed to children through HasDependencies. As
 * IMeetingSettingsView, the fragment receives the presenter's viewState calls to show or hide its
 * parts and to set titles.
 */
package net.evvotec.sip.ui.fragments.profile.meeting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.calendar.ui.fragment.settings.SettingsCalendarFragment
import net.evvotec.anymeeting.common.di.Dependencies
import net.evvotec.anymeeting.common.di.HasDependencies
import net.evvotec.anymeeting.common.ui.settings.SettingBandwidthContentFragment
import net.evvotec.anymeeting.common.ui.settings.SettingsAdvancedContentFragment
import net.evvotec.sip.R
import net.evvotec.sip.databinding.SettingsMeetingBinding
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.SettingsState
import net.evvotec.sip.ui.mvp.views.profile.meeting.IMeetingSettingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class MeetingSettingsFragment : BaseFragment(R.layout.settings_meeting), IMeetingSettingsView,
    HasDependencies {

    /**
     * The delegate binds to the fragment's view, so the binding is only usable between view
     * creation and destruction.
     */
    private val binding: SettingsMeetingBinding by viewBinding(SettingsMeetingBinding::bind)

    /**
     * Looked up again on every read, so it may be null when no ProfileComponent is available.
     */
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    @Inject
    lateinit var meetingsDependenciesProvider: MeetingsDependenciesProvider

    @InjectPresenter
    lateinit var presenter: MeetingSettingsPresenter

    @ProvidePresenter
    fun provideMeetingSettingsPresenter(): MeetingSettingsPresenter {
        return MeetingSettingsPresenter(component)
    }

    /**
     * Returns false when the component is missing; meetingsDependenciesProvider then stays
     * uninitialised, and reading dependencies would throw UninitializedPropertyAccessException.
     */
    override fun injectDependencies(): Boolean {
        val profileComponent = component
        profileComponent?.injectMeetingSettingsFragment(this)
        return profileComponent != null
    }

    /**
     * Built anew on each read as a one-entry map from the calendar dependencies class to the
     * provider's instance.
     */
    override val dependencies: Map<Class<out Dependencies>, Dependencies>
        get() = mapOf(CalendarDependencies::class.java to meetingsDependenciesProvider.calendarDependencies)

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // All three handlers run the same four steps. The state is assigned before the views
        // change, so that onBackPressed later knows a sub-screen is open.
        binding.advancedSettingsText.setOnClickListener {
            presenter.logger.logObjectDebug("[MeetingSettingsPresenter.onAdvancedSettingsClicked()]", null)
            presenter.settingsState = SettingsState.ADVANCED
            presenter.viewState.hideMeetingSettingsList()
            presenter.viewState.showAdvancedSettings()
            presenter.updateTitle()
        }
        binding.bandwidthSettingsText.setOnClickListener {
            presenter.logger.logObjectDebug("[MeetingSettingsPresenter.onBandwidthSettingsClicked()]", null)
            presenter.settingsState = SettingsState.BANDWIDTH
            presenter.viewState.hideMeetingSettingsList()
            presenter.viewState.showBandwidthSettings()
            presenter.updateTitle()
        }
        binding.calendarSettingsText.setOnClickListener {
            presenter.logger.logObjectDebug("[MeetingSettingsPresenter.onCalendarSettingsClicked()]", null)
            presenter.settingsState = SettingsState.CALENDAR
            presenter.viewState.hideMeetingSettingsList()
            presenter.viewState.showCalendarSettings()
            presenter.updateTitle()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.updateTitle()
    }

    // Leaves the screen from the settings list, otherwise returns to the list
    override fun onBackPressed(): Boolean {
        // Example: after opening bandwidth, the first back press restores the list and sets
        // SETTINGS_LIST, and a second back press calls onBackClicked.
        if (presenter.settingsState == SettingsState.SETTINGS_LIST) {
            presenter.transitions.onBackClicked()
        } else {
            presenter.viewState.hideSettingsContainer()
            presenter.viewState.showMeetingSettingsList()
            presenter.settingsState = SettingsState.SETTINGS_LIST
            presenter.updateTitle()
        }
        // Returns true on both paths, so the back press always counts as handled here.
        return true
    }

    override fun showMeetingSettingsList() {
        binding.meetingSettingsList.visibility = View.VISIBLE
    }

    override fun hideMeetingSettingsList() {
        binding.meetingSettingsList.visibility = View.GONE
    }

    override fun setSettingsListTitle() {
        setActivityTitle(R.string.title_meetings_settings)
    }

    override fun showCalendarSettings() {
        // The container is made visible before the swap; because replace clears whatever is in
        // R.id.settings, only one sub-screen fragment is attached at a time.
        binding.settings.visibility = View.VISIBLE
        replaceFragment(SettingsCalendarFragment(), CALENDAR_SETTINGS_FRAGMENT_TAG)
    }

    override fun setCalendarSettingsTitle() {
        setActivityTitle(R.string.title_meetings_calendar_settings)
    }

    override fun showAdvancedSettings() {
        binding.settings.visibility = View.VISIBLE
        replaceFragment(SettingsAdvancedContentFragment(), ADVANCED_SETTINGS_FRAGMENT_TAG)
    }

    override fun setAdvancedSettingsTitle() {
        setActivityTitle(R.string.title_meetings_advanced_settings)
    }

    override fun showBandwidthSettings() {
        binding.settings.visibility = View.VISIBLE
        replaceFragment(SettingBandwidthContentFragment(), BANDWIDTH_SETTINGS_FRAGMENT_TAG)
    }

    override fun setBandwidthSettingsTitle() {
        setActivityTitle(R.string.title_meetings_bandwidth_settings)
    }

    override fun hideSettingsContainer() {
        // Only hides the container; the child fragment stays attached until the next replace.
        binding.settings.visibility = View.GONE
    }

    private fun replaceFragment(fragment: Fragment, fragmentTag: String) {
        logger.logObjectDebug("[MeetingSettingsFragment.replaceFragment(), fragmentTag:$fragmentTag]", null)
        // Uses the child fragment manager, so the sub-screens belong to this fragment; the commit
        // is asynchronous and does not allow state loss.
        childFragmentManager.commit {
            replace(R.id.settings, fragment, fragmentTag)
        }
    }

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Meetings.Settings
    )

    companion object {
        private const val DEBUG_SETTINGS_FRAGMENT_TAG = "debug_settings_fragment"
        private const val CALENDAR_SETTINGS_FRAGMENT_TAG = "calendar_settings_fragment"
        private const val ADVANCED_SETTINGS_FRAGMENT_TAG = "advanced_settings_fragment"
        private const val BANDWIDTH_SETTINGS_FRAGMENT_TAG = "bandwidth_settings_fragment"

        // Takes no arguments, so every instance starts on the settings list with a default
        // presenter.
        @JvmStatic
        fun newInstance(): MeetingSettingsFragment {
            return MeetingSettingsFragment()
        }
    }
}
