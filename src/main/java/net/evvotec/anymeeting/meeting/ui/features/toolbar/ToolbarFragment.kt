/*
 * Runs the meeting toolbar: each tap is routed to one of three view models and their observed
 * state is drawn back onto the toolbar's views. The three view models are all taken from the
 * parent fragment, so they are the same instances its other children see, and state flows through
 * their LiveData rather than through this class. onViewCreated must run initViews first, then
 * register observers, then attach click listeners in initListeners. A grid options popup is built
 * from the current video mode, kept in popup and dismissed when the fragment stops, when
 * fullscreen turns on, and on any change in control visibility. Annotation availability drives the
 * motion layout, and it locks paging and fullscreen while drawing is possible.
 */
package net.evvotec.anymeeting.meeting.ui.features.toolbar

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.core.view.isVisible
import net.evvotec.anymeeting.common.ui.BaseNestedFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.inset.WindowPaddingInsetListener
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.setVisible
import net.evvotec.anymeeting.extensions.ui.updateMarginStart
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.databinding.FragmentToolbarBinding
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.AnnotationViewModel
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.AnnotationListener
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.GridOption
import net.evvotec.anymeeting.meeting.ui.features.common.media.view.GridOptionsAdapter
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.features.pager.view.GridOptionsPopup
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

class ToolbarFragment : BaseNestedFragment(), AnnotationListener, GridOptionsAdapter.Listener {

    /**
     * The binding is null whenever no view exists, so every method below either returns early or
     * uses safe calls on it.
     */
    override val binding: FragmentToolbarBinding? by FragmentViewBindingProperty(FragmentToolbarBinding::inflate)
    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * nested; the same holds for the two view models below.
     */
    private val viewModel: ToolbarViewModel by injectableFragmentViewModels {
        requireParentFragment()
    }
    private val pagerViewModel: PagerMeetingViewModel by injectableFragmentViewModels {
        requireParentFragment()
    }
    private val annotationViewModel: AnnotationViewModel by injectableFragmentViewModels {
        requireParentFragment()
    }

    /**
     * Holds the most recently shown popup so that lifecycle and observer callbacks can dismiss it
     * later.
     */
    private var popup: PopupWindow? = null

    private fun initListeners() {
        val binding = binding ?: return
        // Every handler is a method reference that takes the tapped View, which is why each one
        // declares an unused view parameter.
        binding.firstButton.binding.iconImage.setOnClickListener(::onAnnotationClick)
        binding.secondBadge.setOnClickListener(::showGridOptionsPopup)
        binding.fourthIcon.setOnClickListener(::onUnlockMeetingClick)
        binding.animationView.setOnClickListener(::onRecordingClick)
        binding.thirdIcon.setOnClickListener(::onPagerToggleClick)
        binding.secondIcon.setOnClickListener(::onE2eeInfoClick)
        binding.firstBadge.setOnClickListener(::onPagerSwitchClick)
        binding.fifthIcon.setOnClickListener(::onPagerActionClick)
        binding.firstIcon.setOnClickListener(::onSettingsClick)
        binding.annotationLayout.setListener(this)
    }

    private fun onAnnotationClick(view: View) {
        // Taps are ignored while a connection is still pending; valueOrFalse treats an unset value
        // as false, so the tap goes through before the first value arrives.
        if (!annotationViewModel.annotationConnecting.valueOrFalse()) {
            annotationViewModel.onPencilClicked()
        }
    }

    private fun showGridOptionsPopup(view: View) {
        // No popup is offered in fullscreen, and the fullscreen observer also closes one that is
        // already open.
        if (pagerViewModel.fullscreenMediator.valueOrFalse()) return

        val context = context ?: return
        val currentVideoMode = viewModel.videoMode.value
        // The new-option marker needs both conditions: grid mode not yet enabled and the remote
        // flag on. Choosing driving mode sets isGridModeEnabled to true, so after the first such
        // choice the marker stops appearing.
        val newDrivingIconVisible =
            !viewModel.isGridModeEnabled.valueOrFalse()
                    && RemoteConfig.getBoolean("isNewDrivingModeIndicatorEnabled")

        // Each option's drawable is the key that onMediaOptionClick matches on. At most one option
        // is selected, and none is selected when videoMode has no value.
        val options = buildList {
            this += GridOption(
                R.drawable.ic_grid_small,
                StringResourceWrapper(R.string.action_show_grid_view),
                StringResourceWrapper(R.string.toast_grid_view),
                isSelected = currentVideoMode == VideoMode.GRID
            )
            this += GridOption(
                R.drawable.ic_baseline_fullscreen_24,
                StringResourceWrapper(R.string.action_show_active_talker_view),
                StringResourceWrapper(R.string.toast_active_talker_view),
                isSelected = currentVideoMode == VideoMode.ACTIVE_TALKER
            )
            this += GridOption(
                R.drawable.ic_text,
                StringResourceWrapper(R.string.action_hide_all_videos),
                StringResourceWrapper(R.string.action_show_hide_all_videos_toast),
                isSelected = currentVideoMode == VideoMode.NO_VIDEO
            )
            this += GridOption(
                R.drawable.ic_gesture_swipe_right,
                StringResourceWrapper(R.string.action_driving_mode_title),
                StringResourceWrapper(R.string.action_driving_mode_description),
                isSelected = currentVideoMode == VideoMode.DRIVING,
                showNewOptionIndicator = newDrivingIconVisible
            )
        }

        // Passing this as the listener sends the chosen option to onMediaOptionClick.
        val popup = GridOptionsPopup(context, ArrayList(options), this)
        popup.showAnchoredTo(view)
        this.popup = popup
    }

    private fun onUnlockMeetingClick(view: View) {
        Analytics.logEvent("Mobile App - Meeting - Tap Unlock Meeting in Toolbar")
        viewModel.toggleMeetingLock()
    }

    /**
     * A host who is recording gets a stop confirmation instead of an immediate stop, and a host
     * who is not recording starts through toggleRecording. Anyone else only gets a permission
     * alert. A null conferenceState counts as not recording.
     */
    private fun onRecordingClick(view: View) = with(viewModel) {
        val isHost = meetingConfigInteractor.isHost()
        val meetingStatus = meetingStatus
        val isRecording = conferenceState.value == true
        if (isHost) {
            if (isRecording) {
                meetingStatus.postEvent(ConferenceDataMapper.stopRecordingDialog)
            } else {
                toggleRecording()
            }
        } else {
            meetingStatus.postEvent(
                AlertMessage(
                    title = R.string.dialog_attendee_permission_title,
                    message = R.string.dialog_attendee_permission_message,
                    acceptButton = android.R.string.ok
                )
            )
        }
        // conferenceState is read again after the branch, so the event is logged only if the
        // host's state is true at this point.
        if (isHost && conferenceState.value == true) {
            Analytics.logEvent("Mobile App - Meeting Recording - Tap Stop Recording in Toolbar") {
                putString("user", "host")
            }
        }
    }

    private fun onPagerToggleClick(view: View) {
        pagerViewModel.showLeaveMeetingDialog()
    }

    /**
     * Hosts get true posted to recordingState and a logged info event. Attendees get an alert with
     * a fixed id, and that alert is logged separately.
     */
    private fun onE2eeInfoClick(view: View) = with(viewModel) {
        if (meetingConfigInteractor.isHost()) {
            recordingState.postEvent(true)
            Analytics.logEvent("Mobile App - End-to-end encryption - Open E2EE Info")
        } else {
            meetingStatus.postEvent(
                AlertMessage(
                    id = "dialog_disable_e2ee_not_allowed",
                    title = R.string.dialog_disable_e2ee_not_allowed_title,
                    message = R.string.dialog_disable_e2ee_not_allowed_message,
                    acceptButton = android.R.string.ok
                )
            )
            Analytics.logEvent("Mobile App - End-to-end encryption - Open E2EE Attendee Alert in Toolbar")
        }
    }

    private fun onPagerSwitchClick(view: View) {
        pagerViewModel.setChatVisible(true)
    }

    private fun onPagerActionClick(view: View) {
        pagerViewModel.isMuteAllRequested.postEvent(Unit)
    }

    private fun onSettingsClick(view: View) {
        pagerViewModel.apply {
            // Opens the settings tab of the pager, as the media options' settings event does.
            selectTab(MeetingTabDirection.SETTINGS)
            setChatVisible(true)
        }
    }

    private fun initViews() {
        val binding = binding ?: return
        // Each container takes window insets as padding through its own WindowPaddingInsetListener
        // argument.
        binding.customToolbar.setOnApplyWindowInsetsListener(WindowPaddingInsetListener(1))
        binding.secondLayout.setOnApplyWindowInsetsListener(WindowPaddingInsetListener(12))
        binding.annotationLayout.setOnApplyWindowInsetsListener(WindowPaddingInsetListener(12))
        // Only tablets show this container; the isHostState observer later hides it again for
        // hosts.
        binding.fragmentContainer.isVisible = isTablet()
        if (isTablet()) {
            view?.let {
                // Widths are still zero before layout, so the margin is computed once, just before
                // the first draw.
                OneShotPreDrawListener.add(it) {
                    updateTalkingIndicatorStartMargin()
                }
            }
        }
        // A missing context gives null, which is not equal to false, so the icon stays hidden in
        // that case.
        binding.fifthIcon.isVisible = context?.resources?.getBoolean(R.bool.is_tablet) == false
        val colors = RemoteConfig.loadAnnotationColors()
        binding.annotationLayout.setAvailableColors(colors)
        // With no saved selection the first remote color is used; first() throws if the color list
        // is empty.
        val selectedColor = annotationViewModel.selectedColor.value ?: colors.first()
        binding.annotationLayout.setColor(selectedColor)
    }

    /**
     * A child of fourthLayout is visible only if its view id is in the array, so an empty array
     * hides them all.
     */
    private fun setShownOptions(shownOptions: IntArray) {
        val binding = binding ?: return
        binding.fourthLayout.children.forEach {
            it.setVisible(it.id in shownOptions)
        }
    }

    private fun updateTalkingIndicatorStartMargin() {
        val binding = binding ?: return
        // The start margin is the two widths added together, for example 96 px + 48 px = 144 px.
        val marginStart = binding.fourthLayout.width + binding.thirdIcon.width
        binding.fragmentContainer.updateMarginStart(marginStart)
    }

    /**
     * Closing the palette disconnects the annotation session, logs the event and collapses the
     * motion layout.
     */
    override fun onClosePallet() {
        annotationViewModel.disconnect()
        Analytics.logEvent("Mobile App - Annotation tool - Disable annotation") {
            putString("user", "viewer")
        }
        binding?.motionLayout?.transitionToStart()
    }

    override fun onColorSelected(color: Int) {
        annotationViewModel.changeColor(color)
    }

    override fun onMediaOptionClick(option: GridOption) {
        // Each branch logs an event with the video count and then sets the matching mode; an id
        // that matches no branch does nothing.
        when (option.id) {
            R.drawable.ic_grid_small -> {
                Analytics.logEvent("Mobile App - Meeting Videogrid - Tap Switch to Grid") {
                    Analytics.addAnalyticsVideoCount(this)
                }
                pagerViewModel.setVideoMode(VideoMode.GRID)
            }

            R.drawable.ic_baseline_fullscreen_24 -> {
                Analytics.logEvent("Mobile App - Meeting Videogrid - Tap Switch to Active Talker") {
                    Analytics.addAnalyticsVideoCount(this)
                }
                pagerViewModel.setVideoMode(VideoMode.ACTIVE_TALKER)
            }

            R.drawable.ic_text -> {
                Analytics.logEvent("Mobile App - Meeting Modes - Tap Turn Off all Videos in More Menu") {
                    Analytics.addAnalyticsVideoCount(this)
                }
                pagerViewModel.setVideoMode(VideoMode.NO_VIDEO)
            }

            R.drawable.ic_gesture_swipe_right -> {
                Analytics.logEvent("Mobile App - Meeting Videogrid - Tap Switch to Driving mode") {
                    Analytics.addAnalyticsVideoCount(this)
                }
                pagerViewModel.setVideoMode(VideoMode.DRIVING)
                with(viewModel) {
                    // Dialogs are dismissed and the flag is raised only on the first switch, while
                    // grid mode is still off.
                    if (!isGridModeEnabled.valueOrFalse()) {
                        meetingConfigInteractor.dismissDialogs()
                        isGridModeEnabled.postValue(true)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The popup is not torn down with the fragment, so it is closed explicitly once the
        // fragment stops.
        popup?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        with(viewModel) {
            // Hosts see firstLayout. The container is shown only for non-hosts on tablets, which
            // overrides the value set in initViews.
            isHostState.observe(viewLifecycleOwner) { isHost ->
                binding?.firstLayout?.isVisible = isHost
                binding?.fragmentContainer?.isVisible = !isHost && isTablet()
            }
            // Changing which options are shown changes fourthLayout's width, so the margin is
            // recomputed right after.
            meetingOptions.observe(viewLifecycleOwner) {
                setShownOptions(it)
                updateTalkingIndicatorStartMargin()
            }
            lockEnableMediator.observe(viewLifecycleOwner) {
                binding?.fourthIcon?.isEnabled = it
            }
            // A null lock state shows the unlocked icon.
            isMeetingLocked.observe(viewLifecycleOwner) { isLocked ->
                binding?.fourthIcon?.setImageResource(
                    if (isLocked == true) R.drawable.ic_toolbar_lock_locked
                    else R.drawable.ic_toolbar_lock_unlocked
                )
            }
            gridModeIconStateMediator.observe(viewLifecycleOwner) {
                binding?.secondBadge?.setImageResource(it.iconId)
                binding?.secondBadge?.showBadge = it.showBadge
            }
        }
        with(pagerViewModel) {
            // The screen share flag is mirrored into isOptionsOpen on the toolbar view model.
            isScreenShareShown.observe(viewLifecycleOwner) {
                viewModel.isOptionsOpen.value = it
            }
            // Only tablets react; the badge's visibility changes the layout, so the margin is
            // recomputed.
            openBackdropIconVisibility.observe(viewLifecycleOwner) {
                if (isTablet()) {
                    binding?.firstBadge?.isVisible = it == true
                    updateTalkingIndicatorStartMargin()
                }
            }
            fullscreenMediator.observe(viewLifecycleOwner) {
                if (it == true) popup?.dismiss()
            }
            // Every emission closes the popup, whatever its value.
            areControlsVisible.observe(viewLifecycleOwner) { popup?.dismiss() }
            openBackdropBadgeVisibility.observe(viewLifecycleOwner) {
                binding?.firstBadge?.showBadge = it == true
            }
        }
        with(annotationViewModel) {
            // When drawing is available, paging and fullscreen are locked and the palette is
            // expanded. Otherwise the loading indicator is hidden and the palette is collapsed.
            drawAvailable.observe(viewLifecycleOwner) { isAvailable ->
                pagerViewModel.setPagingLocked(isAvailable)
                pagerViewModel.isFullscreenLocked.postValue(isAvailable)
                if (isAvailable) {
                    binding?.motionLayout?.transitionToEnd()
                } else {
                    binding?.firstButton?.setLoadingVisibility(false)
                    binding?.motionLayout?.transitionToStart()
                }
            }
            annotationConnecting.observe(viewLifecycleOwner) {
                binding?.firstButton?.setLoadingVisibility(it)
            }
            currentUserId.observe(viewLifecycleOwner) {
                // A null id leaves attendeeId unchanged, while a non-numeric id sets it to null.
                it?.let {
                    attendeeId = it.toLongOrNull()
                }
            }
        }
        // Listeners are attached last, after all views and observers are set up.
        initListeners()
    }
}
