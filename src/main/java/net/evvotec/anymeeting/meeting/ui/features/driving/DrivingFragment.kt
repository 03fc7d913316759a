/*
 * Runs a driving-mode screen where one large button mutes and unmutes the microphone. Icon, hint
 * and talking state come from the local DrivingViewModel, while mute state, device name,
 * fullscreen and audio devices come from the parent fragment's PagerMeetingViewModel. All of these
 * are observed in onViewCreated and pushed into the bound views. Taps and long presses log
 * analytics, then toggle mute through the pager view model, and a long press also marks an unmute
 * request that is cleared once the mic reports muted.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.inset.WindowPaddingInsetListener
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.setTextFromWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentDrivingBinding
import net.evvotec.anymeeting.meeting.ui.features.driving.view.DrivingButtonListener
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.pager.view.SwitchDeviceDialog
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class DrivingFragment : BaseFragment(), DrivingButtonListener {

    override val analyticScreenName = "driving_mode"
    /**
     * Scoped to the parent fragment, so this screen reads and changes the same meeting state
     * instance the parent holds.
     */
    private val pagerViewModel by injectableFragmentViewModels<PagerMeetingViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private val viewModel by injectableFragmentViewModels<DrivingViewModel>()

    override val binding: FragmentDrivingBinding? by FragmentViewBindingProperty(FragmentDrivingBinding::inflate)

    /**
     * Holds only the most recently opened device dialog, so dismissing affects just that one.
     */
    private var dialog: DialogFragment? = null

    private fun dismissAllDialogs() {
        // Allowing state loss lets this run from onStop, after the fragment state may already have
        // been saved.
        dialog?.dismissAllowingStateLoss()
    }

    @DrawableRes
    private fun getScreenBackground(muted: Boolean): Int =
        if (muted) {
            R.drawable.driving_muted_background_gradient
        } else {
            R.drawable.driving_background_gradient
        }

    private fun initViews() {
        binding?.run {
            drivingButton.setListener(this@DrivingFragment)
            rootLayout.setOnApplyWindowInsetsListener(WindowPaddingInsetListener(2))
            // tapping the screen toggles fullscreen mode
            rootLayout.setOnClickListener {
                pagerViewModel.fullscreenMediator.apply {
                    // valueOrFalse treats an unset fullscreen value as false, so the first tap
                    // enters fullscreen and the next one leaves it.
                    setFullscreen(!valueOrFalse(), true)
                }
            }

            titleText.setOnClickListener { showAudioSourcesDialog() }
        }
    }

    private fun showAudioSourcesDialog() {
        // Closes any open dialog first so repeated title taps do not stack dialogs.
        dismissAllDialogs()

        val participants = pagerViewModel.meetingConfigInteractor.getAvailableAudioDevices()

        // With no available audio devices nothing is shown or logged, though a previous dialog has
        // still been dismissed.
        if (participants.isNotEmpty()) {
            // context is null once the fragment is detached, and then neither the dialog nor the
            // analytics event happens.
            context?.apply {
                dialog = SwitchDeviceDialog.newInstance(
                    pagerViewModel.meetingConfigInteractor.getActiveAudioDevice(),
                    participants
                ) { participant ->
                    pagerViewModel.onAudioDeviceSelected(participant)
                }.also {
                    it.showDialog(this@DrivingFragment)
                }

                Analytics.logEvent("Mobile App - Driving mode - Tap Switch Audio Device") {
                    putString(
                        "active_device",
                        pagerViewModel.meetingConfigInteractor.getActiveAudioDevice().type.name.lowercase()
                    )
                }
            }
        }
    }

    override fun onButtonClicked() {
        // While a long-press unmute request is pending, the tap is not logged as mute or unmute,
        // but the mute toggle below still runs.
        if (!viewModel.unmuteRequest.valueOrFalse()) {
            if (pagerViewModel.isMicMuted.valueOrFalse()) {
                // tap to unmute
                Analytics.logEvent("Mobile App - Driving mode - Tap to Unmute")
            } else {
                // tap to mute
                Analytics.logEvent("Mobile App - Driving mode - Tap to Mute")
            }
        }
        pagerViewModel.toggleMicMute()
    }

    override fun onButtonLongPressed() {
        Analytics.logEvent("Mobile App - Driving mode - Press to Unmute")
        // postValue applies the flag later on the main thread, so the hint can show the pending
        // request while the toggle takes effect.
        viewModel.unmuteRequest.postValue(true)
        pagerViewModel.toggleMicMute()
    }

    override fun onStop() {
        super.onStop()
        // Dialogs are closed whenever the screen leaves the foreground, so none outlive the
        // visible fragment.
        dismissAllDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // Observers use viewLifecycleOwner and a null-safe binding, so updates stop once the view
        // is destroyed.
        viewModel.micIcon.observe(viewLifecycleOwner) {
            binding?.drivingButton?.setIcon(it)
        }
        viewModel.micHint.observe(viewLifecycleOwner) {
            binding?.statusText?.setTextFromWrapper(it)
        }
        viewModel.canUnmute.observe(viewLifecycleOwner) {
            binding?.drivingButton?.setCanUnmuteState(it)
        }
        viewModel.talking.observe(viewLifecycleOwner) {
            binding?.drivingButton?.isTalking = it
        }
        pagerViewModel.isMicMuted.observe(viewLifecycleOwner) { muted ->
            binding?.let { binding ->
                binding.drivingButton.isMicMuted = muted
                // For example, muted true picks the muted gradient and false picks the normal
                // gradient.
                binding.rootLayout.setBackgroundResource(getScreenBackground(muted))
            }
            // Ends a pending long-press request once the mic is muted again, so later taps are
            // logged as plain mute or unmute.
            if (muted) {
                viewModel.unmuteRequest.postValue(false)
            }
        }
        pagerViewModel.deviceName.observe(viewLifecycleOwner) {
            binding?.titleText?.setTextFromWrapper(it)
        }
    }
}
