/*
 * Shows the meeting security switches, keeps them in step with the settings held by
 * MeetingSecuritySettingsViewModel, and sends the user's changes back as a
 * MeetingSecuritySettings. In onViewCreated, view-model LiveData drives which switches are
 * visible, enabled and checked. Each user toggle calls sendSecuritySettings(false), and onStop
 * calls it with true. The view model's job links the two directions: while a send is running,
 * incoming settings are not applied to the switches. A click on the E2EE text goes through
 * handleE2EEClick, which posts events that open either the enable or disable dialog, and the one
 * open dialog is tracked in a single field.
 */
package net.evvotec.anymeeting.meeting.ui.features.securitysettings

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.isMenuAvailable
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.setOnUserCheckedChangeListener
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingSecuritySettingsBinding
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.anymeeting.meeting.ui.features.e2e.host.DisableEndToEndHostDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.e2e.host.EnableEndToEndHostDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

internal class MeetingSecuritySettingsFragment :
    BaseBackdropContentFragment() {

    override val analyticScreenName: String
        get() = "meeting_security_settings"
    /**
     * The one E2EE dialog currently shown, if any. dismissAllDialogs clears it before a new one
     * opens, and the users-limit observer checks whether it is the enable dialog.
     */
    private var dialog: DialogFragment? = null
    override val binding by FragmentViewBindingProperty(
        FragmentMeetingSecuritySettingsBinding::inflate
    )
    private val viewModel: MeetingSecuritySettingsViewModel by injectableFragmentViewModels()

    // The pager view model is owned by the enclosing PagerMeetingFragment
    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels({
        // Walks up the parent chain until it reaches a PagerMeetingFragment. requireParentFragment
        // throws IllegalStateException if the chain ends before one is found.
        var parentFragment = requireParentFragment()
        while (parentFragment !is PagerMeetingFragment) {
            parentFragment = parentFragment.requireParentFragment()
        }
        parentFragment
    })

    override fun initToolbar() {
        setToolbarTitleVisibility(true)
        setToolbarIcon(R.drawable.ic_person_add_meeting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isMenuAvailable) {
            inflater.inflate(R.menu.menu_fragment_meeting_security_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close action is consumed after calling pagerViewModel.setChatVisible(false). Every
        // other item falls through to the superclass.
        if (item.itemId == R.id.action_close) {
            pagerViewModel.setChatVisible(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Pushes the current switch state when the fragment stops, this time with saveImmediately
        // = true. Toggle events pass false instead.
        sendSecuritySettings(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.notesSettingsVisible.observe(contentLifecycleOwner) { visible ->
            binding?.secondSwitch?.isVisible = visible
        }
        viewModel.meetingSecurityState.observe(contentLifecycleOwner) { visible ->
            binding?.thirdSwitch?.isVisible = visible
        }
        // Incoming settings are applied only when they are non-null and no send job is active.
        // This keeps a value that arrives mid-send from resetting switches the user has just
        // changed.
        viewModel.meetingLocked.observe(contentLifecycleOwner) { settings ->
            if (
                viewModel.job?.isActive != true &&
                settings != null
            ) {
                updateSettings(settings)
            }
        }
        // Both enableSecuritySettings and enableE2EE compute the chat, notes and private-chat
        // switches as role && !e2ee. Either observer can fire last and the result is the same:
        // with role true and e2ee true, all three are disabled.
        viewModel.meetingRoleState.observe(contentLifecycleOwner) {
            enableSecuritySettings(it)
        }
        viewModel.e2eeEnabled.observe(contentLifecycleOwner) {
            enableE2EE(it)
        }
        // settingsSaved and settingsError are posted by handleE2EEClick. settingsSaved opens the
        // enable dialog and settingsError opens the disable dialog, each replacing any dialog
        // already shown.
        viewModel.settingsSaved.observeEvent(contentLifecycleOwner) {
            dismissAllDialogs()
            dialog = EnableEndToEndHostDialogFragment().also {
                it.showDialog(this@MeetingSecuritySettingsFragment)
            }
        }
        viewModel.settingsError.observeEvent(contentLifecycleOwner) {
            dismissAllDialogs()
            dialog = DisableEndToEndHostDialogFragment().also {
                it.showDialog(this@MeetingSecuritySettingsFragment)
            }
        }
        viewModel.e2eeButtonVisible.observe(contentLifecycleOwner) { visible ->
            binding?.secondText?.isVisible = visible
        }
        // If the users limit is reached while E2EE is off and the enable dialog is on screen, that
        // dialog is closed and the limit message is shown instead.
        viewModel.e2eeUsersLimitReached.observe(contentLifecycleOwner) { reached ->
            if (
                reached && !viewModel.e2eeEnabled.valueOrFalse() &&
                (dialog as? EnableEndToEndHostDialogFragment)?.isVisible == true
            ) {
                dialog?.dismiss()
                viewModel.showUserLimitMessage()
            }
        }
        // menuSettings supplies a drawable resource and a color resource. The drawable is tinted
        // with SRC_ATOP and placed at the left of secondText. If getDrawable returns null, the
        // existing icon stays.
        viewModel.e2eeSettingMediator.observe(contentLifecycleOwner) { menuSettings ->
            context?.let { context ->
                val drawable: Drawable? = context.getDrawable(menuSettings.drawable)
                if (drawable != null) {
                    drawable.colorFilter =
                        PorterDuffColorFilter(context.getColor(menuSettings.color), PorterDuff.Mode.SRC_ATOP)
                    binding?.secondText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
        }
        viewModel.e2eeTextVisible.observe(contentLifecycleOwner) { visible ->
            binding?.firstText?.isVisible = visible
        }
        viewModel.userLimitMessage.observeEvent(contentLifecycleOwner) {
            context?.let { context ->
                context.showWrappedToast(it)
            }
        }
        // Listeners are attached after all observers are registered.
        attachListeners()
    }

    private fun attachListeners() {
        binding?.apply {
            // Every switch gets its own instance of the same listener, so any change resends the
            // full snapshot of all eight values.
            fourthSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            seventhSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            sixthSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            fifthSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            firstSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            secondSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            twoLinesSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            thirdSwitch.setOnUserCheckedChangeListener(OnSettingCheckedChangeListener())
            secondText.setOnClickListener {
                handleE2EEClick(viewModel)
            }
        }
    }

    /**
     * The cases are checked in order. With E2EE on, the disable dialog opens even if the users
     * limit is reached. With E2EE off and the limit reached, only the message is shown. Otherwise
     * the enable dialog opens.
     */
    private fun handleE2EEClick(viewModel: MeetingSecuritySettingsViewModel) {
        when {
            viewModel.e2eeEnabled.valueOrFalse() -> {
                viewModel.settingsError.postEvent(true)
                Analytics.logEvent("Mobile App - End-to-end encryption - Open E2EE Info") { }
            }
            viewModel.e2eeUsersLimitReached.valueOrFalse() -> {
                viewModel.showUserLimitMessage()
            }
            else -> {
                viewModel.settingsSaved.postEvent(true)
                Analytics.logEvent("Mobile App - End-to-end encryption - Open E2EE in Meeting settings") { }
            }
        }
    }

    /**
     * Builds a complete MeetingSecuritySettings from the eight switches. Nothing happens if the
     * binding is null.
     */
    private fun sendSecuritySettings(saveImmediately: Boolean) {
        binding?.apply {
            val canMuteOthers = fourthSwitch.isChecked
            val canUnmuteAudio = seventhSwitch.isChecked
            val canUnmuteWebcam = sixthSwitch.isChecked
            val canShareScreenOrVideo = fifthSwitch.isChecked
            val canUseMeetingChat = firstSwitch.isChecked
            val canUseMeetingNotes = secondSwitch.isChecked
            // The auto-lock value is read from the inner titleSwitch of twoLinesSwitch.
            val canUseLockMeeting = twoLinesSwitch.binding.titleSwitch.isChecked
            val canUseMeetingPrivateChat = thirdSwitch.isChecked
            val securitySettings = MeetingSecuritySettings(
                canMuteOthers = canMuteOthers,
                canUnmuteAudio = canUnmuteAudio,
                canUnmuteWebcam = canUnmuteWebcam,
                canShareScreenOrVideo = canShareScreenOrVideo,
                canUseChat = canUseMeetingChat,
                canUseMeetingPrivateChat = canUseMeetingPrivateChat,
                canUseNotes = canUseMeetingNotes,
                autoLockMeeting = canUseLockMeeting
            )
            // Toggles are logged when they differ from the current settings or none are known yet
            if (viewModel.meetingLocked.value?.canMuteOthers != canMuteOthers) {
                // Only five of the eight fields are logged: the chat, notes and private-chat
                // toggles are never logged here. Example: stored canMuteOthers false with the
                // switch on logs this key with true.
                MeetingSecuritySettingsViewModel.logToggleEvent(
                    key = "Mobile App - Meeting Settings - Toggle Allow Attendees to Mute Others",
                    boolValue = canMuteOthers
                )
            }
            if (viewModel.meetingLocked.value?.canUnmuteAudio != canUnmuteAudio) {
                MeetingSecuritySettingsViewModel.logToggleEvent(
                    key = "Mobile App - Meeting Settings - Toggle Allow Attendees to Unmute Microphones",
                    boolValue = canUnmuteAudio
                )
            }
            if (viewModel.meetingLocked.value?.canUnmuteWebcam != canUnmuteWebcam) {
                MeetingSecuritySettingsViewModel.logToggleEvent(
                    key = "Mobile App - Meeting Settings - Toggle Allow Attendees to Turn on Webcams",
                    boolValue = canUnmuteWebcam
                )
            }
            if (viewModel.meetingLocked.value?.canShareScreenOrVideo != canShareScreenOrVideo) {
                MeetingSecuritySettingsViewModel.logToggleEvent(
                    key = "Mobile App - Meeting Settings - Toggle Allow Attendees to Share their screens",
                    boolValue = canShareScreenOrVideo
                )
            }
            if (viewModel.meetingLocked.value?.autoLockMeeting != canUseLockMeeting) {
                MeetingSecuritySettingsViewModel.logToggleEvent(
                    key = "Mobile App - Meeting Settings - Toggle Auto-lock Meeting",
                    boolValue = canUseLockMeeting
                )
            }
            // Sends only when the snapshot does not equal the stored value. Any earlier job is
            // cancelled so only the latest snapshot is sent. The new job is kept on the view model
            // so the meetingLocked observer can skip updates while it runs. It is launched in
            // viewModelScope, so it continues after onStop.
            if (securitySettings != viewModel.meetingLocked.value) {
                viewModel.apply {
                    job?.cancel()
                    job = viewModelScope.launch {
                        sendSecuritySettings(saveImmediately, securitySettings)
                    }
                }
            }
        }
    }

    /**
     * Chat, notes and private-chat switches also stay disabled while E2EE is on. The other five
     * follow enable alone.
     */
    private fun enableSecuritySettings(enable: Boolean) {
        binding?.apply {
            val isE2EEEnabled = viewModel.e2eeEnabled.valueOrFalse()
            fourthSwitch.isEnabled = enable
            seventhSwitch.isEnabled = enable
            sixthSwitch.isEnabled = enable
            fifthSwitch.isEnabled = enable
            firstSwitch.isEnabled = enable && !isE2EEEnabled
            secondSwitch.isEnabled = enable && !isE2EEEnabled
            twoLinesSwitch.isEnabled = enable
            thirdSwitch.isEnabled = enable && !isE2EEEnabled
        }
    }

    private fun enableE2EE(isEnabled: Boolean) {
        binding?.apply {
            // Reads the current role value. With no role value yet, valueOrFalse treats it as
            // false and these switches stay disabled.
            firstSwitch.isEnabled =
                !isEnabled && viewModel.meetingRoleState.valueOrFalse()
            secondSwitch.isEnabled =
                !isEnabled && viewModel.meetingRoleState.valueOrFalse()
            thirdSwitch.isEnabled =
                !isEnabled && viewModel.meetingRoleState.valueOrFalse()
        }
    }

    /**
     * Writes all eight switches from the given settings. The auto-lock row is set through
     * setChecked on twoLinesSwitch rather than isChecked.
     */
    fun updateSettings(securitySettingsAPI: MeetingSecuritySettings) {
        binding?.apply {
            fourthSwitch.isChecked = securitySettingsAPI.canMuteOthers
            seventhSwitch.isChecked = securitySettingsAPI.canUnmuteAudio
            sixthSwitch.isChecked = securitySettingsAPI.canUnmuteWebcam
            fifthSwitch.isChecked = securitySettingsAPI.canShareScreenOrVideo
            firstSwitch.isChecked = securitySettingsAPI.canUseChat
            secondSwitch.isChecked = securitySettingsAPI.canUseNotes
            twoLinesSwitch.setChecked(securitySettingsAPI.autoLockMeeting)
            thirdSwitch.isChecked = securitySettingsAPI.canUseMeetingPrivateChat
        }
    }

    private fun dismissAllDialogs() {
        // dismissAllowingStateLoss lets this run even after the fragment's state has been saved.
        // Clearing the field afterwards means the users-limit check no longer sees the old dialog.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    /**
     * An inner class so it can call the fragment's sendSecuritySettings. It ignores which button
     * changed and its new value, because the whole switch set is read again.
     */
    inner class OnSettingCheckedChangeListener :
        CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            sendSecuritySettings(false)
        }
    }
}
