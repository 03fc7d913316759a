/*
 * Binds a meeting settings screen shown in a backdrop to MeetingSettingsViewModel and to the
 * PagerMeetingViewModel of the enclosing pager. In onViewCreated, LiveData observers push
 * view-model values into the bound views, while event observers turn one-shot view-model events
 * into share sheets, clipboard copies, toasts and dialogs. User input flows back the other way:
 * clicks and switch changes either call a view-model method directly or build a ChooserMessage or
 * EditTextDialogData and raise it as a view-model event, which the matching observer then shows.
 * Alert and chooser dialogs are tracked in one field, so showing a new one first dismisses the
 * last; positive dialog results are forwarded to the view model.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.ChooserMessage
import net.evvotec.anymeeting.common.ui.dialog.EditTextDialogData
import net.evvotec.anymeeting.common.ui.dialog.EditTextDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.SingleChoiceDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.copyToClipboard
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.android.navigateFromBackdrop
import net.evvotec.anymeeting.extensions.android.shareText
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringArrayResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.setTextFromWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingSettingsBinding
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics
import net.evvotec.logger.LoggerFactory

class MeetingSettingsFragment : BaseBackdropContentFragment() {

    /**
     * The binding is read with ?. everywhere below, so updates that arrive while it is null change
     * nothing.
     */
    override val binding by FragmentViewBindingProperty(FragmentMeetingSettingsBinding::inflate)
    override val analyticScreenName = "meeting_settings"

    private val logger = LoggerFactory.createLogger("MeetingSettingsFragment", "UI")

    private val viewModel by injectableFragmentViewModels<MeetingSettingsViewModel>()

    // Scoped to the closest enclosing PagerMeetingFragment.
    private val pagerViewModel by injectableFragmentViewModels<PagerMeetingViewModel>({
        // Walks up the parent chain until it reaches a PagerMeetingFragment; requireParentFragment
        // throws if the chain ends first. If this fragment sits in a host fragment inside the
        // pager, the loop runs once.
        var fragment: Fragment = requireParentFragment()
        while (fragment !is PagerMeetingFragment) {
            fragment = fragment.requireParentFragment()
        }
        fragment
    })

    /**
     * Holds the last alert or chooser dialog shown, so the next one can dismiss it; the edit-text
     * dialog is not stored here.
     */
    private var dialog: DialogFragment? = null

    private fun dismissAllDialogs() {
        // dismissAllowingStateLoss lets this run even after the fragment state has been saved.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    override fun initToolbar() {
        setToolbarTitleVisibility(true)
        // Tablets always show a right-arrow toolbar icon; phones show none.
        if (isTablet) {
            setAlwaysShowToolbarIcon(true)
            setToolbarIcon(R.drawable.vi_arrow_right)
        } else {
            setToolbarIcon(null)
        }
    }

    override fun onClickToolbarNavigation(): Boolean {
        // Hides the chat panel through the pager view model; returning true reports the click as
        // handled.
        pagerViewModel.setChatVisible(false)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once when the view is created, not observed, so a later change to the override
        // setting shows only after the view is rebuilt.
        binding?.group?.isVisible = viewModel.meetingConfigInteractor.isVideoCodecOverrideEnabled()

        // When denoiseLevelSource is true, secondGroup shows and the fourth, fifth and sixth texts
        // hide; firstLayout also needs the remote flag. For example, true with the flag false
        // shows secondGroup but keeps firstLayout hidden.
        viewModel.denoiseLevelSource.observe(contentLifecycleOwner) { isDenoiseEnabled ->
            binding?.secondGroup?.isVisible = isDenoiseEnabled
            binding?.firstLayout?.isVisible =
                isDenoiseEnabled && RemoteConfig.getBoolean("isEchoLoopDetectionEnabled")
            binding?.sixthText?.isGone = isDenoiseEnabled
            binding?.fourthText?.isGone = isDenoiseEnabled
            binding?.fifthText?.isGone = isDenoiseEnabled
        }

        // Hands the resolved text to shareText, with the codec string as subject and share_via as
        // the chooser title.
        viewModel.pendingCodec.observeEvent(contentLifecycleOwner) { text ->
            context?.shareText(
                getString(R.string.codec),
                text.resolve(context),
                getString(R.string.share_via)
            )
        }

        viewModel.pendingEchoLoop.observeEvent(contentLifecycleOwner) {
            context?.copyToClipboard(getString(R.string.echo_loop_detection), it.resolve(context))
        }

        viewModel.qualityMediator.observeEvent(contentLifecycleOwner) {
            context?.showWrappedToast(it)
        }

        // Any tracked dialog is dismissed before the alert is built. A missing id becomes an empty
        // string, and a missing accept button falls back to the platform OK label.
        viewModel.userEventAlertMediator.observeEvent(contentLifecycleOwner) { message ->
            dismissAllDialogs()
            context?.let { context ->
                val fragment = AlertDialogFragment.newInstance(
                    context = context,
                    id = message.id ?: "",
                    message = message.message,
                    title = message.title,
                    acceptButton = message.acceptButton ?: StringResourceWrapper(android.R.string.ok),
                    neutralButton = message.neutralButton,
                    cancelButton = message.cancelButton,
                    style = message.style
                )
                fragment.showDialog(this@MeetingSettingsFragment)
                this@MeetingSettingsFragment.dialog = fragment
            }
        }

        // Shown without being stored in the dialog field, so dismissAllDialogs does not close it.
        viewModel.pendingQuality.observeEvent(contentLifecycleOwner) {
            EditTextDialogFragment.newInstance(
                it.id,
                it.title,
                it.message,
                it.initialText,
                it.hint,
                it.positiveButton,
                it.negativeButton,
                it.maxTextLength,
                it.showTextCounter
            ).showDialog(this@MeetingSettingsFragment)
        }

        // When getItems returns null nothing is shown and any open dialog stays. Items are
        // numbered by position, so selectedItem must be a position in the same list, and the
        // message tag is used both as the dialog tag and as its show id.
        viewModel.pendingDenoise.observeEvent(contentLifecycleOwner) { message ->
            context?.let { context ->
                message.getItems(context)?.let { items ->
                    dismissAllDialogs()
                    val fragment = SingleChoiceDialogFragment.newInstance(
                        message.title,
                        message.subtitle,
                        items.mapIndexed { index, item -> SingleChoiceDialogFragment.Item(index, item) },
                        message.selectedItem,
                        message.tag,
                        viewModel
                    )
                    fragment.showDialog(this@MeetingSettingsFragment, id = message.tag)
                    this@MeetingSettingsFragment.dialog = fragment
                }
            }
        }

        // Title, host and URL are each written to two views; the fourth, fifth and sixth copies
        // are the ones the denoiseLevelSource observer hides when it is true.
        viewModel.meetingTitle.observe(contentLifecycleOwner) { title ->
            binding?.secondText?.text = title
            binding?.sixthText?.text = title
        }

        viewModel.meetingHost.observe(contentLifecycleOwner) { resolvedText ->
            binding?.fourthText?.setTextFromWrapper(resolvedText)
            binding?.firstText?.setTextFromWrapper(resolvedText)
        }

        viewModel.meetingUrl.observe(contentLifecycleOwner) { url ->
            binding?.fifthText?.text = getString(R.string.link_temp, url)
            binding?.thirdText?.text = getString(R.string.link_temp, url)
        }

        viewModel.hasDenoise.observe(contentLifecycleOwner) {
            binding?.fourthLayout?.isVisible = it
        }

        viewModel.playMutePromptEnabled.observe(contentLifecycleOwner) {
            binding?.thirdSwitch?.isChecked = it
        }

        viewModel.echoLoopDetectionEnabled.observe(contentLifecycleOwner) {
            binding?.firstSwitch?.isChecked = it
        }

        viewModel.joinBeforeHostAvailable.observe(contentLifecycleOwner) {
            binding?.thirdLayout?.isVisible = it
        }

        viewModel.joinBeforeHostEnabled.observe(contentLifecycleOwner) {
            binding?.secondSwitch?.isChecked = it
        }

        viewModel.meetingQualityText.observe(contentLifecycleOwner) {
            binding?.tenth?.text = it.resolve(context)
        }

        // Clamped because a Slider rejects values outside valueFrom..valueTo: a volume of 150 with
        // valueTo 100 becomes 100. This programmatic set reaches the change listener with fromUser
        // false, so it is not written back.
        viewModel.micVolume.observe(contentLifecycleOwner) { volume ->
            binding?.slider?.value = volume.toFloat()
                .coerceAtMost(binding!!.slider.valueTo)
                .coerceAtLeast(binding!!.slider.valueFrom)
        }

        viewModel.videoCodecName.observe(contentLifecycleOwner) {
            binding?.ninth?.text = it
        }

        viewModel.debugVideoCloneCount.observe(contentLifecycleOwner) {
            binding?.videoStreamsSettingView?.setMultiplyFactor(it)
        }

        viewModel.denoiseLevelText.observe(contentLifecycleOwner) {
            binding?.eighthText?.setTextFromWrapper(it)
        }

        pagerViewModel.muteOthersAllowed.observe(contentLifecycleOwner) { isAllowed ->
            binding?.seventhText?.isVisible = isAllowed
        }

        // Listeners are attached after the observers. CompoundButton also fires its checked
        // listener when isChecked is set from code and the state changes, so observer updates to
        // the switches reach these handlers too.
        binding?.run {
            secondLayout.setOnClickListener {
                onNavigateClicked()
            }

            fifthText.setOnClickListener {
                onShareClicked(this)
            }

            thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
                onPlayMutePromptToggled(isChecked)
            }

            // Tapping the row flips the switch, and the switch's own listener forwards the new
            // state, so row and switch share one path to the view model.
            firstLayout.setOnClickListener {
                onSwitchTogglePressed(this)
            }

            firstSwitch.setOnCheckedChangeListener { _, isChecked ->
                onEchoLoopDetectionToggled(isChecked)
            }

            thirdLayout.setOnClickListener {
                onSecondSwitchClicked(this)
            }

            secondSwitch.setOnCheckedChangeListener { _, isChecked ->
                onJoinBeforeHostToggled(isChecked)
            }

            seventhLayout.setOnClickListener {
                onCodecClicked()
            }

            // Asks the pager view model to show its mute-all dialog.
            seventhText.setOnClickListener {
                onBackClicked()
            }

            slider.addOnChangeListener { _, value, fromUser ->
                onMicVolumeChanged(value, fromUser)
            }

            fifthLayout.setOnClickListener {
                onVideoQualityClicked()
            }

            sixthLayout.setOnClickListener {
                onEditTitleClicked()
            }

            fourthLayout.setOnClickListener {
                onDenoiseLevelClicked()
            }

            // Writes the factor straight to the config interactor; the debugVideoCloneCount
            // observer then feeds the stored value back into the view.
            videoStreamsSettingView.setFactorChangeListener {
                viewModel.meetingConfigInteractor.setDebugVideoCloneCount(it)
            }
        }
    }

    private fun onMicVolumeChanged(value: Float, fromUser: Boolean) {
        logger.d("Slider set to $value fromUser=$fromUser")

        // Only drags by the user are forwarded, as a truncated Int: 42.7 becomes 42.
        if (fromUser) {
            viewModel.onMicVolumeChange(value.toInt())
        }
    }

    private fun onPlayMutePromptToggled(isChecked: Boolean) {
        viewModel.onPlayMutePromptChanged(isChecked)
    }

    private fun onEchoLoopDetectionToggled(isChecked: Boolean) {
        viewModel.onEchoLoopDetectionChanged(isChecked)
    }

    private fun onJoinBeforeHostToggled(isChecked: Boolean) {
        viewModel.onJoinBeforeHostChanged(isChecked)
    }

    private fun onDenoiseLevelClicked() {
        val mapper = viewModel.conferenceDataMapper
        // Filters the levels around the current level, or around the default level when none is
        // set, and maps each one to its label.
        val levels = ConferenceDataMapper.filterDenoiseLevels(viewModel.denoiseLevel.value ?: ConferenceDataMapper.defaultDenoiseLevel)
            .map { ConferenceDataMapper.getDenoiseLevelLabel(it) }
        // The current level's position in the same filtered list, or -1 when no level is set, so
        // the dialog opens with nothing preselected.
        val selectedItem = viewModel.denoiseLevel.value?.let { level ->
            ConferenceDataMapper.filterDenoiseLevels(level).indexOf(level)
        } ?: -1
        // The "denoise_chooser" tag is what the shown dialog carries as its tag.
        viewModel.pendingDenoise.setEvent(
            ChooserMessage(
                "denoise_chooser",
                R.string.denoise_level,
                R.string.denoise_level_description,
                null,
                levels,
                selectedItem
            )
        )
    }

    private fun onBackClicked() {
        pagerViewModel.showMuteAllDialog()
    }

    private fun onNavigateClicked() {
        navigateFromBackdrop(R.id.settings_see_phones)
    }

    /**
     * Only the result bundle is passed on; the dialog id goes to the base class alone.
     */
    override fun onDialogPositiveButton(id: String, data: Bundle) {
        super.onDialogPositiveButton(id, data)
        viewModel.onDialogPositiveButton(data)
    }

    private fun onSwitchTogglePressed(binding: FragmentMeetingSettingsBinding) {
        binding.firstSwitch.isChecked = !binding.firstSwitch.isChecked
    }

    private fun onSecondSwitchClicked(binding: FragmentMeetingSettingsBinding) {
        binding.secondSwitch.isChecked = !binding.secondSwitch.isChecked
    }

    private fun onShareClicked(binding: FragmentMeetingSettingsBinding) {
        // Copies the formatted link text currently shown in fifthText, then confirms with a toast.
        context?.copyToClipboard(getString(R.string.echo_loop_detection), binding.fifthText.text.toString())
        context?.showToast(getString(R.string.text_copied))
    }

    private fun onEditTitleClicked() {
        // Opens the edit-title dialog prefilled with the current title, limited to 100 characters
        // with a visible counter and no message.
        viewModel.pendingQuality.postEvent(
            EditTextDialogData(
                "dialog_edit_title",
                R.string.edit_meeting_title,
                null,
                viewModel.meetingTitle.value,
                R.string.edit_meeting_title_hint,
                R.string.save,
                android.R.string.cancel,
                100,
                true
            )
        )
    }

    private fun onVideoQualityClicked() {
        val items = StringArrayResourceWrapper(R.array.video_quality_options)
        // The preselected index is the enum ordinal, so the order of video_quality_options must
        // match the enum's declaration order; -1 means no value is set.
        val selectedItem = viewModel.videoQuality.value?.ordinal ?: -1
        viewModel.pendingDenoise.setEvent(
            ChooserMessage("video_quality_chooser", R.string.video_quality, null, items, null, selectedItem)
        )
        Analytics.logButtonEvent("video quality")
    }

    private fun onCodecClicked() {
        val mapper = viewModel.conferenceDataMapper
        val items = StringArrayResourceWrapper(R.array.video_codecs)
        // The index comes from the codec's position in mapper.videoCodecTypes, so video_codecs
        // must list names in that order; a codec not in the list gives -1.
        val selectedItem = viewModel.videoCodec.value?.let { mapper.videoCodecTypes.indexOf(it) } ?: -1
        viewModel.pendingDenoise.setEvent(
            ChooserMessage("codec_chooser", R.string.codec_chooser_title, null, items, null, selectedItem)
        )
    }

}
