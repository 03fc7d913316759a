/*
 * Runs the in-meeting screen: a swipeable pager of meeting screens, a backdrop panel with
 * attendee, chat and notes tabs, several overlays, and the meeting's alert dialogs. onViewCreated
 * builds the pager adapter and then subscribes to the LiveData of three view models, turning each
 * emission into a view change, a dialog or a navigation step. Taps, notification clicks, backdrop
 * callbacks and dialog button callbacks flow the other way as calls into PagerMeetingViewModel.
 * Most alerts share one `dialog` slot and one `popup` slot, which dismissAllDialogs clears before
 * most new dialogs are shown. onStart and onResume register the battery receiver, the navigation
 * bar colour, the back callback and the focus listener, and onPause and onStop undo them.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.BatteryManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.material.animation.ArgbEvaluatorCompat
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.lang.ref.WeakReference
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.livedata.EmptyObserver
import net.evvotec.anymeeting.extensions.android.getFragmentById
import net.evvotec.anymeeting.extensions.android.inset.WindowMarginInsetListener
import net.evvotec.anymeeting.extensions.android.inset.WindowPaddingInsetListener
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.android.navigateSafely
import net.evvotec.anymeeting.extensions.android.shareText
import net.evvotec.anymeeting.extensions.livedata.isTrue
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.sendEvent
import net.evvotec.anymeeting.extensions.ui.IdDialog
import net.evvotec.anymeeting.extensions.ui.KeyboardInsetsListener
import net.evvotec.anymeeting.extensions.ui.animateTranslationY
import net.evvotec.anymeeting.extensions.ui.fadeVisibility
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.anymeeting.extensions.ui.imeHeight
import net.evvotec.anymeeting.extensions.ui.rectOnScreen
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.setVisible
import net.evvotec.anymeeting.extensions.ui.showAdoptedDialog
import net.evvotec.anymeeting.extensions.ui.stopAnimation
import net.evvotec.anymeeting.extensions.ui.updatePaddings
import net.evvotec.anymeeting.janus.data.model.errors.EndingMeetingReason
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.api.IMeetingCallback
import net.evvotec.anymeeting.meeting.databinding.FragmentPagerMeetingBinding
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.ui.features.chat.MeetingChatFragment
import net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.EmojiListAdapter
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout
import net.evvotec.anymeeting.meeting.ui.features.common.media.MediaOptionsViewModel
import net.evvotec.anymeeting.meeting.ui.features.e2e.host.DisableEndToEndHostDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.model.DebugOverlayData
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingScreenType
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MeetingPagingIndicator
import net.evvotec.anymeeting.meeting.ui.features.pager.view.NotificationsContainer
import net.evvotec.anymeeting.meeting.ui.features.pager.view.PageVisibilityChangeListener
import net.evvotec.anymeeting.meeting.ui.features.pager.view.ReactionsPopup
import net.evvotec.anymeeting.meeting.ui.features.pager.view.SwitchDeviceDialog
import net.evvotec.anymeeting.meeting.ui.features.toolbar.ToolbarViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.widget.OutgoingVideoFilterChooser
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

/**
 * Takes notification, emoji and hand, and backdrop callbacks through its three listener
 * interfaces, and dialog button results keyed by dialog id string. Fullscreen state from the view
 * model drives both the window's system bars and the fade and slide of the toolbar, controls and
 * indicators.
 */
class PagerMeetingFragment : BaseFragment(), NotificationsContainer.Listener,
    EmojiListAdapter.Listener, BackdropContainerLayout.Listener {

    /**
     * Nullable, so almost every access goes through ?. or run and becomes a no-op once the view is
     * gone. The videoMode and isScreenShareActive observers instead use !!, relying on
     * viewLifecycleOwner to stop them before the binding is cleared.
     */
    override val binding: FragmentPagerMeetingBinding? by FragmentViewBindingProperty(
        FragmentPagerMeetingBinding::inflate
    )

    /**
     * Holds the pager screen's analytics name. onPageSelected overwrites it, and
     * onContentVisibilityChanged reports it again when the backdrop closes.
     */
    override var analyticScreenName: String = "marquee"

    /**
     * The one tracked dialog. The show methods and the recordingState observer store into it,
     * onDismiss sets it back to null, and hideDialog and dismissAllDialogs act only on it. Dialogs
     * from showDialogEvent and the video filter chooser are not stored here.
     */
    private var dialog: DialogFragment? = null

    val viewModel: PagerMeetingViewModel by injectableFragmentViewModels()

    private val toolbarViewModel: ToolbarViewModel by injectableFragmentViewModels()

    private val mediaOptionsViewModel: MediaOptionsViewModel by injectableFragmentViewModels()

    /**
     * Turns battery broadcasts into a percentage and feeds it to both the meeting interactor and
     * the low-battery event.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                if (Intent.ACTION_BATTERY_CHANGED == it.action) {
                    // Multiplies in Int before converting, so level 15 with scale 50 gives 1500 /
                    // 50 = 30.0 percent.
                    val level = (it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100).toFloat() /
                            it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // The interactor gets the truncated whole percent: 33.3 becomes 33.
                    viewModel.meetingInteractor.setBatteryLevel(level.toInt())
                    // The level must be assigned before updateLowBatteryEvent so that the
                    // recomputation sees the new reading. The float value is kept here, not the
                    // truncated one.
                    viewModel.batteryLowEvent.run {
                        batteryLevel = level
                        updateLowBatteryEvent()
                    }
                }
            }
        }
    }

    /**
     * The reactions popup, if one is shown. It is dismissed by back press, by entering fullscreen,
     * by hiding controls, by popupDismissTrigger and by dismissAllDialogs.
     */
    var popup: PopupWindow? = null

    /**
     * With dismissCancelable true, which onStop uses, only a cancelable tracked dialog is closed,
     * so the non-cancelable recording warning survives stopping. dismissAllowingStateLoss is used
     * because this can run after state has been saved. The `dialog` field itself is not cleared
     * here, the popup is always dismissed, and the media options view model is told to close its
     * own UI.
     */
    private fun dismissAllDialogs(dismissCancelable: Boolean = false) {
        if (dismissCancelable) {
            if (dialog?.isCancelable == true) {
                dialog?.dismissAllowingStateLoss()
            }
        } else {
            dialog?.dismissAllowingStateLoss()
        }
        popup?.dismiss()
        mediaOptionsViewModel.dismissEvent.sendEvent(Unit)
    }

    /**
     * Runs the fullscreen timer only while the window has focus, so anything that takes focus away
     * from the window pauses the automatic switch to fullscreen. It is added in onResume and
     * removed in onPause.
     */
    private val windowsFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        viewModel.fullscreenMediator.run {
            isTimerEnabled = hasFocus
            updateFullscreenTimer()
        }
    }

    /**
     * Created in initViewPager. That must happen before the observers in onViewCreated and before
     * onPageSelected run, because they read and mutate it.
     */
    private lateinit var pagerAdapter: PagerMeetingAdapter

    /**
     * The activity's navigation bar colour as it was in onStart, put back in onStop.
     */
    private var navigationBarDefaultColor: Int = 0

    /**
     * The lint suppression covers the touch listener, which never calls performClick. This is
     * called at the end of onViewCreated, after all observers exist.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        binding?.let { binding ->
            binding.notificationsContainer.listener = this
            with(binding.backdrop.tabs) {
                // Selecting the tab and then opening the backdrop is the pattern used everywhere a
                // backdrop tab is shown from outside the panel.
                attendeesTab.setOnClickListener {
                    Analytics.logEvent("Mobile App - Meeting - Tap Attendees in Tabbar") { }
                    viewModel.selectTab(MeetingTabDirection.ATTENDEE)
                    viewModel.setChatVisible(true)
                }
                // Whether chat may open is left to openChatIfAllowed, unlike the notes tab, which
                // checks its rules here.
                chatTab.setOnClickListener {
                    Analytics.logEvent("Mobile App - Meeting Chat - Open Chat from Tabbar")
                    viewModel.openChatIfAllowed()
                }
                // Notes has three outcomes. With end-to-end encryption on, an unavailable alert is
                // shown. With settings known and the conference CONNECTED, notes open if
                // canUseNotes is set, and a not-allowed alert is shown otherwise. With settings
                // still null or the conference in any other state, the tap does nothing.
                notesTab.setOnClickListener {
                    Analytics.logEvent("Mobile App - Meeting - Tap Notes in Tabbar")
                    viewModel.run {
                        if (isEndToEndEncryptionEnabled.value == true) {
                            alertEvent.sendEvent(
                                AlertMessage(
                                    id = "dialog_notes_not_available_in_e2ee_mode",
                                    title = 2132017800,
                                    message = 2132017801,
                                    acceptButton = android.R.string.ok
                                )
                            )
                        } else if (securitySettings.value != null && meetingInteractor.getConferenceState().value == ConferenceState.CONNECTED) {
                            if (securitySettings.value?.canUseNotes == true) {
                                selectTab(MeetingTabDirection.NOTES)
                                setChatVisible(true)
                            } else {
                                alertEvent.sendEvent(
                                    AlertMessage(
                                        id = "dialog_notes_not_allowed",
                                        title = 2132017798,
                                        message = 2132017799,
                                        acceptButton = android.R.string.ok
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Returning false leaves the touch unconsumed, so the views underneath still receive
            // it while every touch restarts the fullscreen timer.
            binding.touchArea.setOnTouchListener { _, _ ->
                viewModel.fullscreenMediator.updateFullscreenTimer()
                false
            }
            // The lambda's `binding` is the debug overlay's own binding, which shadows the
            // fragment's.
            binding.debugOverlay.let { binding ->
                binding.toggleButton.setOnClickListener {
                    // The mediator's isEnabled flag serves as the opened state. The posted copy
                    // keeps the data's text and isEnabled and takes isOpened from the flipped
                    // flag. If the mediator has no value yet, null is posted.
                    viewModel.debugOverlayMediator.run {
                        isEnabled = !isEnabled
                        postValue(value?.let { data ->
                            DebugOverlayData(text = data.text, isEnabled = data.isEnabled, isOpened = isEnabled)
                        })
                    }
                }
            }
            // The view exists only in some layouts. If the keyboard is up, the first tap only
            // hides it, and a second tap closes the backdrop.
            binding.outsideArea?.setOnClickListener {
                val imeHeight = view?.rootWindowInsets?.imeHeight()
                if (imeHeight != null && imeHeight > 0) {
                    view?.hideKeyboard()
                } else {
                    viewModel.setChatVisible(false)
                }
            }
            binding.keyboardDismissArea?.setOnClickListener {
                view?.hideKeyboard()
            }
        }
    }

    /**
     * Serves as both the pager's page callback and a lifecycle observer: it is registered in
     * initViewPager and added to the fragment lifecycle in onViewCreated.
     */
    private val pageChangeCallback = object : PageVisibilityChangeListener() {

        override fun onPageVisibilityChange(index: Int, newState: Boolean) {
            super.onPageVisibilityChange(index, newState)
            // Each page visibility change asks for insets to be applied again, so that newly shown
            // pages lay out against the current system bars.
            view?.requestApplyInsets()
        }

        fun onPageVisibilityChanged(index: Int) {
            // Posts chat panel visible for every index except 0.
            viewModel.isChatPanelVisible.postValue(index != 0)
        }

        // Maps the pager position to a screen, informs the view model and, if the analytics name
        // differs, reports the new one. The observers in onViewCreated also call it directly after
        // adapter changes.
        override fun onPageSelected(position: Int) {
            activity?.let {
                // Skipped while the activity is being recreated, so a rotation does not report a
                // selection or screen change.
                if (it.isChangingConfigurations) {
                    return
                }
            }

            // Gives null for a position the adapter has no screen for, in which case nothing is
            // reported.
            pagerAdapter.getScreenAt(position)?.let {
                viewModel.onScreenSelected(it)

                val screenName = getAnalyticsScreenName(it.screen)
                if (analyticScreenName != screenName) {
                    analyticScreenName = getAnalyticsScreenName(it.screen)
                    Analytics.setScreenName(analyticScreenName)
                }
            }
        }
    }

    /**
     * Enabled from creation. Checks in order: a nested backdrop tab to pop, an open backdrop
     * (except on tablet landscape), an open popup, and finally leaving, which on tablets is a
     * confirmation dialog.
     */
    private val meetingQuitBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Topmost entry is skipped: only an earlier non-graph destination can be popped
            val currentTab = findTabsNavController()?.currentBackStack?.value?.reversed()?.iterator()
                ?.apply { if (hasNext()) next() }
                ?.asSequence()
                ?.firstOrNull {
                    it.destination !is NavGraph
                }
            if (currentTab != null) {
                findTabsNavController()?.apply {
                    popBackStack()
                }
            } else if (binding?.backdropContainer?.isContentVisible() == true && !isTabletLand) {
                viewModel.setChatVisible(false)
                Analytics.logEvent("Mobile App - Backdrop - Close") { }
            } else if (popup?.isShowing == true) {
                popup?.dismiss()
            } else {
                // If the activity is already gone, the press is dropped here.
                val isTablet = activity?.resources?.getBoolean(2131034120) ?: return

                if (isTablet) {
                    viewModel.showLeaveMeetingDialog()
                } else {
                    // The callback disables itself before forwarding. Otherwise the activity's
                    // back handling would route the same press straight back into this enabled
                    // callback.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Resolves the controller from the nested tab host view, and returns null once the binding is
     * gone.
     */
    private fun findTabsNavController(): NavController? =
        binding?.run {
            Navigation.findNavController(backdrop.tabsNavHost)
        }

    // Mapped by MeetingScreenType ordinal
    private fun getAnalyticsScreenName(type: MeetingScreenType): String =
        when (type.ordinal) {
            0 -> "screenshare"
            1 -> "screenshare_out"
            2 -> "driving_mode"
            3 -> "marquee"
            4 -> "hold_mode"
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Handles navigation arguments that target a screen or a tab.
     */
    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // A missing key defaults to -1, and getOrNull turns that or any out-of-range index into
        // null, so no selection happens. The selected screen is cleared before the event is sent,
        // and the selectScreenEvent observer then scrolls the pager.
        MeetingScreenType.values().getOrNull(args.getInt("target_meeting_screen", -1))?.let { type ->
            viewModel.onScreenSelected(null)
            viewModel.selectScreenEvent.sendEvent(type)
        }
        MeetingTabDirection.values().getOrNull(args.getInt("target_meeting_tab", -1))?.let { direction ->
            if (direction == MeetingTabDirection.CHAT) {
                // A recipient is applied only when private chat is allowed. Either way the chat
                // opening itself still goes through openChatIfAllowed.
                val recipient = args.getSerializable("chat_recipient") as? ChatRecipient
                val settings = viewModel.securitySettings.value
                if (settings != null && settings.canUseMeetingPrivateChat) {
                    viewModel.chatInteractor.setRecipient(recipient)
                }
                viewModel.openChatIfAllowed()
            } else {
                viewModel.selectTab(direction)
                viewModel.setChatVisible(true)
            }
        }
    }

    /**
     * Progress runs from 0 to 1 as the backdrop opens. In portrait it fades the dim view and
     * removes it at 0. In every orientation it blends the three tab icon tints between their
     * normal and activated colours.
     */
    override fun onBackdropAnimationUpdate(progress: Float) {
        binding?.run {
            if (!this@PagerMeetingFragment.context.isLandscape) {
                this.dimView.run {
                    alpha = progress
                    visibility = if (progress > 0f) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            backdrop.tabs.apply {
                val fromColor = attendeesTab.colorTint
                val toColor = attendeesTab.colorTintActivated

                // At the two ends the full ColorStateLists are used, so per-state colours still
                // apply. In between, a single colour is interpolated between the two colours for
                // the tab's current drawable state, so at 0.25 the icon is a quarter of the way to
                // the activated colour.
                val tintStateList = if (progress <= 0f) {
                    fromColor
                } else if (progress >= 1f) {
                    toColor
                } else {
                    val toColorInt =
                        attendeesTab.colorTintActivated.getColorForState(
                            attendeesTab.drawableState,
                            attendeesTab.colorTintActivated.defaultColor
                        )

                    ColorStateList.valueOf(
                        ArgbEvaluatorCompat.getInstance().evaluate(
                            progress,
                            fromColor.getColorForState(
                                attendeesTab.drawableState,
                                fromColor.defaultColor
                            ),
                            toColorInt
                        )
                    )
                }
                attendeesTab.imageTintList = tintStateList

                // Same blending as for the attendees tab, applied to the chat tab.
                val fromColor2 = chatTab.colorTint
                val toColor2 = chatTab.colorTintActivated

                val tintStateList2 = if (progress <= 0f) {
                    fromColor2
                } else if (progress >= 1f) {
                    toColor2
                } else {
                    val toColorInt =
                        chatTab.colorTintActivated.getColorForState(
                            chatTab.drawableState,
                            chatTab.colorTintActivated.defaultColor
                        )

                    ColorStateList.valueOf(
                        ArgbEvaluatorCompat.getInstance().evaluate(
                            progress,
                            fromColor2.getColorForState(
                                chatTab.drawableState,
                                fromColor2.defaultColor
                            ),
                            toColorInt
                        )
                    )
                }
                chatTab.imageTintList = tintStateList2

                // Same blending again, for the notes tab.
                val fromColor3 = notesTab.colorTint
                val toColor3 = notesTab.colorTintActivated

                val tintStateList3 = if (progress <= 0f) {
                    fromColor3
                } else if (progress >= 1f) {
                    toColor3
                } else {
                    val toColorInt =
                        notesTab.colorTintActivated.getColorForState(
                            notesTab.drawableState,
                            notesTab.colorTintActivated.defaultColor
                        )

                    ColorStateList.valueOf(
                        ArgbEvaluatorCompat.getInstance().evaluate(
                            progress,
                            fromColor3.getColorForState(
                                notesTab.drawableState,
                                fromColor3.defaultColor
                            ),
                            toColorInt
                        )
                    )
                }
                notesTab.imageTintList = tintStateList3
            }
        }
    }

    /**
     * The first child fragment of the bottom-sheet navigation host, or null when that host is not
     * present.
     */
    private val lastBackdropFragment: Fragment?
        get() = childFragmentManager.getFragmentById(R.id.bottomSheetNavigationHost)
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull()

    /**
     * Used to report the backdrop's screen again when a chat open request targets the tab already
     * shown.
     */
    private val lastBackdropScreenName: String?
        get() = (lastBackdropFragment as? BaseFragment)?.analyticsScreenName

    override fun onBackdropClosedBySwipe() {
        Analytics.logEvent("Mobile App - Backdrop - Close") { }
    }

    /**
     * Fades the outside-tap area as the reverse of progress: 0.3 gives alpha 0.7, and at 1 the
     * area is removed. The guideline follows the backdrop's bottom edge, and that offset is posted
     * for other consumers.
     */
    override fun onBackdropTranslationUpdate(progress: Float, bottom: Int) {
        binding?.let {
            it.outsideArea?.run {
                alpha = 1 - progress
                visibility = if (progress < 1f) View.VISIBLE else View.GONE
            }

            it.backdropGuideline?.setGuidelineBegin(bottom)
            viewModel.backdropOffset.postValue(bottom)
        }
    }

    /**
     * On close, this hides the keyboard and reports the pager's screen name again. It logs a chat
     * close only when the backdrop's top fragment is exactly MeetingChatFragment; a subclass would
     * not match. Visibility is posted in both directions.
     */
    override fun onContentVisibilityChanged(visible: Boolean) {
        if (!visible) {
            view?.hideKeyboard()

            Analytics.setScreenName(analyticScreenName)

            if (lastBackdropFragment?.javaClass == MeetingChatFragment::class.java) {
                Analytics.logEvent("Mobile App - Meeting Chat - Close chat")
            }
        }
        viewModel.isContentVisible.postValue(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener registration made in onViewCreated.
        binding?.backdropContainer?.listeners?.remove(this)
    }

    /**
     * Button results are matched by the id string given when each dialog was built, and unknown
     * ids are ignored. A negative answer on the host leave dialog still leaves, but without ending
     * the meeting for everyone, assuming onQuitConfirmed's flag means that.
     */
    override fun onDialogNegativeButton(id: String, data: Bundle) {
        when (id) {
            "dialog_leave_meeting_host" -> {
                viewModel.onQuitConfirmed(false)
            }
            "dialog_recording_warning" -> {
                // Declining the recording warning clears the errors and then leaves the meeting.
                viewModel.meetingInteractor.clearErrors()
                viewModel.onQuitConfirmed(false)
            }
            "dialog_battery_low" -> {
                Analytics.logEvent("Mobile App - Meeting Modes - Tap Cancel Battery Low Dialog") { }
            }
        }
    }

    override fun onDialogPositiveButton(id: String, data: Bundle) {
        when (id) {
            "dialog_leave_meeting_host" -> {
                // Counts attendees that share the current user's login id, the current user
                // included. With login ids [A (current), B, A] the count is 2 and a second
                // confirmation is asked for. With [A (current), B] it is 1 and the meeting is quit
                // with true at once.
                val attendees = viewModel.attendees.value
                val currentHostClientId = attendees?.firstOrNull { it.isCurrentUser }?.attendantLoginId

                var hostsCount = 0
                attendees?.forEach {
                    if (it.attendantLoginId == currentHostClientId) {
                        hostsCount++
                    }
                }

                if (hostsCount > 1) {
                    viewModel.alertEvent.sendEvent(
                        AlertMessage(
                            id = "dialog_end_meeting_host_re_confirm",
                            style = 2132082721,
                            title = 2132017923,
                            message = 2132017922,
                            acceptButton = 2132018205,
                            cancelButton = 2132018191
                        )
                    )
                } else {
                    viewModel.onQuitConfirmed(true)
                }
            }
            "dialog_end_meeting_host_re_confirm" -> {
                viewModel.onQuitConfirmed(true)
            }
            "dialog_recording_warning" -> {
                // Accepting the recording warning only clears the errors and stays in the meeting.
                viewModel.meetingInteractor.clearErrors()
            }
            "dialog_stop_recording_confirmation" -> {
                Analytics.logEvent("Mobile App - Meeting Recording - Tap \u0421onfirm Stop recording")
                toolbarViewModel.toggleRecording()
            }
            "dialog_leave_meeting" -> {
                viewModel.onQuitConfirmed(false)
                Analytics.logEvent("Press Leave meeting from dialog")
            }
            "dialog_mute_all_confirmation" -> {
                Analytics.logEvent("Mobile App - Meeting - Confirm Mute everyone")
                viewModel.onMuteAllConfirmed()
            }
            "dialog_battery_low" -> {
                // Accepting the low-battery prompt turns off video.
                viewModel.setVideoDisabled()
                Analytics.logEvent("Mobile App - Meeting Modes - Tap Turn Off all Videos in Battery Low Dialog") { }
            }
        }
    }

    override fun onDismiss(id: String, data: Bundle) {
        // Clears the tracked slot for any id, so a dismissed dialog is never dismissed again
        // through the slot.
        dialog = null
    }

    /**
     * Toggles the hand based on the current handRaised value. Raising passes the tapped view's
     * screen rectangle, and the analytics event records which way it went.
     */
    override fun onHandAction(view: View) {
        val action = if (viewModel.handRaised.isTrue) {
            viewModel.lowerHand()
            "lower"
        } else {
            viewModel.raiseHand(view.rectOnScreen())
            "raise"
        }
        Analytics.logEvent("Mobile App - Raise Hand in the Popover") {
            putString("action", action)
        }
    }

    override fun onNotificationClick(type: MeetingNotification.Type, id: Int, args: Any?) {
        // Only taps on the notification's call-to-action view are handled, and only for the two
        // type ordinals below. Every other view or type is ignored.
        if (id == R.id.notificationCallToActionTextView)
            when (type.ordinal) {
                // join request notification
                11 -> {
                    Analytics.logEvent("Mobile App - Meeting Attendees - Tap on Join Request notification")
                    viewModel.selectTab(MeetingTabDirection.ATTENDEE)
                    viewModel.setChatVisible(true)
                }
                // chat notification
                16 -> {
                    Analytics.logEvent("Mobile App - Meeting Chat - Open Chat from In-App Notification")

                    val recipient = args as? ChatRecipient
                    val settings = viewModel.securitySettings.value
                    // The same recipient rule as for chat arguments: the recipient is set only
                    // when private chat is allowed.
                    if (settings != null && settings.canUseMeetingPrivateChat) {
                        viewModel.chatInteractor.setRecipient(recipient)
                    }
                    viewModel.openChatIfAllowed()
                }
                else -> {
                    // no-op
                }
            }
    }

    override fun onPause() {
        super.onPause()
        // Stops focus changes from driving the fullscreen timer while paused.
        binding?.touchArea?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowsFocusChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps one registration across repeated resumes. Tying it to
        // viewLifecycleOwner drops it automatically when the view is destroyed.
        meetingQuitBackPressedCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            meetingQuitBackPressedCallback
        )

        binding?.touchArea?.viewTreeObserver?.addOnWindowFocusChangeListener(windowsFocusChangeListener)
        // Called directly with true so the timer starts without waiting for a real focus event.
        windowsFocusChangeListener.onWindowFocusChanged(true)
        view?.hideKeyboard()
    }

    override fun onSendEmojiClick(emoji: ReactionType, view: View) {
        // The reaction carries the tapped view's screen rectangle.
        viewModel.sendEmojiReaction(emoji, view.rectOnScreen())
    }

    override fun onStart() {
        super.onStart()

        // Battery change broadcasts are sticky, so registering also delivers the current level
        // right away. The receiver is unregistered in onStop.
        context?.registerReceiver(
            batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        context?.let { context ->
            navigationBarDefaultColor = activity?.window?.navigationBarColor ?: 0
            activity?.window?.navigationBarColor = ContextCompat.getColor(
                context,
                2131099864
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Passing true leaves non-cancelable dialogs open across a stop.
        dismissAllDialogs(true)
        context?.unregisterReceiver(batteryReceiver)
        // Leaving fullscreen brings back the system bars before the user sees anything outside the
        // meeting.
        setActivityWindowFullscreen(false)

        activity?.window?.navigationBarColor = navigationBarDefaultColor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These legacy flags let the pager lay out behind the status and navigation bars.
        binding?.pager?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        binding?.backdropContainer?.listeners?.add(this)

        lifecycle.addObserver(pageChangeCallback)

        // Must run before the observers below, which all dereference pagerAdapter.
        initViewPager()

        viewModel.run {
            // Orientation flags are set once per view creation, which is enough because a
            // configuration change recreates the view.
            isLandscapeMode.value = this@PagerMeetingFragment.context.isLandscape
            isTabletLandscape.value = isTabletLand

            // After a change to the adapter's mode, the current position may hold a different
            // screen, so onPageSelected is run again to update the view model and analytics.
            videoMode.observe(viewLifecycleOwner) {
                pagerAdapter.videoMode = it
                pageChangeCallback.onPageSelected(binding!!.pager.currentItem)
            }

            isScreenShareActive.observe(viewLifecycleOwner) {
                pagerAdapter.isOnHold = it
                pageChangeCallback.onPageSelected(binding!!.pager.currentItem)
            }
            emojiMediator.observeEvent(viewLifecycleOwner) {
                binding?.run {
                    emojiOverlay.showEmoji(
                        it.type.getIconResId(),
                        it.name,
                        it.initialPosition
                    )
                }
            }
            raiseHandsMediator.observeEvent(viewLifecycleOwner) { raisedHandItem ->
                binding?.raiseHandOverlay?.showHand(
                    raisedHandItem.name,
                    raisedHandItem.initialPosition
                ) { lowerHand() }
            }
            // Empty observers keep these LiveData active for the view's lifetime, so values read
            // elsewhere through isTrue, such as handRaised in onHandAction, stay current.
            keepAliveState.observe(viewLifecycleOwner, EmptyObserver())
            isRaiseHandEnabled.observe(viewLifecycleOwner, EmptyObserver())
            handRaised.observe(viewLifecycleOwner, EmptyObserver())

            isPagingLocked.observe(viewLifecycleOwner) {
                // This only blocks swiping. setCurrentItem from the indicator and from
                // selectScreenEvent still changes the page.
                binding?.pager?.isUserInputEnabled = !it
            }
            fullscreenMediator.observe(viewLifecycleOwner) { fullscreen ->
                setFullScreen(fullscreen)
            }

            isAudioSwitchAvailable.observe(viewLifecycleOwner) { visible ->
                binding?.muteIndicator?.setIndicatorVisible(visible)
            }

            // A true value means the meeting is still connecting, which shows the connecting view.
            displayState.observe(viewLifecycleOwner) { connecting ->
                binding?.connectingView?.run {
                    visibility = if (connecting) View.VISIBLE else View.GONE
                }
            }
            pagingIndicatorVisibility.observe(viewLifecycleOwner) { visible ->
                binding?.pagingIndicator?.run {
                    visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            // The adapter only learns whether any video exists, while analytics receives the exact
            // count.
            incomingVideoCount.observe(viewLifecycleOwner) { count ->
                pagerAdapter.hasVideos = count > 0

                Analytics.setVideoCount(count)
            }

            fullscreenAttendees.observe(viewLifecycleOwner) {
                // Screens are rebuilt only when the id list actually changes. The selected page's
                // visibility is re-announced on every emission, and selectedPage is negative when
                // no page is selected.
                if (pagerAdapter.videoIds != it) {
                    pagerAdapter.videoIds = it
                    pagerAdapter.updateScreens()
                }

                pageChangeCallback.run {
                    val selectedPage = selectedPage
                    if (selectedPage >= 0) {
                        onPageVisibilityChange(selectedPage, true)
                    }
                }
            }

            isContentVideoDisabled.observe(viewLifecycleOwner) { isContentVideoDisabled ->
                pagerAdapter.isContentVideoDisabled = isContentVideoDisabled
            }

            isGridLayoutAvailable.observe(viewLifecycleOwner) { isBeingShared ->
                pagerAdapter.isSharingScreen = isBeingShared
            }

            isBackdropFullscreen.observe(viewLifecycleOwner) {
                if (it) {
                    binding?.backdropContainer?.setFullscreen(true)
                } else {
                    // When the backdrop is not forced fullscreen, it follows the general
                    // fullscreen state, except on tablet landscape with content visible, where it
                    // is left as it is.
                    if (!(isTabletLand && isContentVisible.isTrue)) {
                        binding?.backdropContainer?.setFullscreen(fullscreenMediator.isTrue)
                    }
                }
            }
            gridPagesSize.observe(viewLifecycleOwner) { mows ->
                if (pagerAdapter.videoCount != mows) {
                    pagerAdapter.videoCount = mows
                    pagerAdapter.updateScreens()
                }
            }

            selectScreenEvent.observeEvent(viewLifecycleOwner) { screenType ->
                fullscreenMediator.setFullscreen(false, false)

                PagerMeetingAdapter.indexOfScreen(
                    pagerAdapter.differ.currentList,
                    screenType
                ).takeIf {
                    it >= 0
                }?.let {
                    binding?.pager?.setCurrentItem(it, true)
                    setChatVisible(false)
                }
            }

            controlsVisibilityMediator.observe(viewLifecycleOwner) { enabled ->
                binding?.let {
                    it.overlayContainer.run {
                        fadeVisibility(enabled, false)
                    }
                }
                // A popup anchored to controls is dismissed whenever the controls hide.
                if (!enabled) {
                    popup?.dismiss()
                }
            }

            notificationsMediator.observe(viewLifecycleOwner) {
                binding?.notificationsContainer?.showNotification(it)
            }

            showDialogEvent.observeEvent(viewLifecycleOwner) { dialog ->
                dialog.show(childFragmentManager, null)
            }

            downLinkLowBandwidthModeEnabled.observe(viewLifecycleOwner) { isConnectionUnstable ->
                binding?.lowBandwidth?.container?.run {
                    visibility = if (isConnectionUnstable) View.VISIBLE else View.GONE
                }
                // The event is logged on every true value delivered, including the value delivered
                // again to a new observer after the view is recreated.
                if (isConnectionUnstable) {
                    Analytics.logEvent("Mobile App - Meeting Modes - Poor Connection Panel shown")
                }
            }

            batteryLowEvent.observeEvent(viewLifecycleOwner) { isBatteryLow ->
                if (isBatteryLow) {
                    showBatteryLowDialog()
                } else {
                    hideDialog("dialog_battery_low")
                }
                // The interactor is told the battery state in both cases, after the dialog has
                // been shown or hidden.
                meetingInteractor.setBatteryLow(isBatteryLow)
            }

            meetingEndingEvent.observe(viewLifecycleOwner) {
                // Read manually instead of through observeEvent. The first delivery shows the
                // ending dialog, and any later delivery of the already handled event yields null
                // and closes that dialog.
                val endReason = it.getContentIfNotHandled()
                if (endReason != null) {
                    showMeetingEndingDialog(endReason)
                } else {
                    hideDialog("dialog_meeting_ending")
                }
            }

            isHostAvailable.observe(viewLifecycleOwner) { shouldShow ->
                if (shouldShow) {
                    showRecordingWarningDialog()
                }
            }

            // Events that are not AlertMessage are ignored.
            alertEvent.observeEvent(viewLifecycleOwner) { alertMessage -> (alertMessage as? AlertMessage)?.let { showAlertDialog(it) } }

            minimiseEvent.observeEvent(viewLifecycleOwner) {
                // Walks up the parent fragments to the nearest IMeetingCallback and falls back to
                // the activity. A fragment with no parent fragment skips the whole lookup, so
                // nothing is minimised.
                if (parentFragment != null) {
                    var parent: Fragment? = parentFragment
                    while (parent != null && parent !is IMeetingCallback) {
                        parent = parent.parentFragment
                    }
                    val callback = parent as? IMeetingCallback ?: activity as? IMeetingCallback
                    callback?.onMinimiseMeeting()
                }
            }

            // The empty observer keeps securitySettings active, so the tab clicks, arguments and
            // notifications that read its value see the latest settings.
            securitySettings.observe(viewLifecycleOwner) {
            }

            popupDismissTrigger.observe(viewLifecycleOwner) {
                // Any emission closes the popup, whatever its value.
                popup?.dismiss()
            }

            attendeeTabState.observe(viewLifecycleOwner) { state ->
                binding?.backdrop?.tabs?.attendeesTab?.run {
                    isActivated = state.isEnabled
                    isSelected = state.isSelected
                    displayAsAlert = state.displayAlert
                    // If there is no context, the counter background becomes 0.
                    counterBackgroundColor = context?.getColor(state.counterColor.colorResId) ?: 0
                    count = state.counter
                }
            }

            chatTabState.observe(viewLifecycleOwner) { state ->
                binding?.backdrop?.tabs?.chatTab?.run {
                    isActivated = state.isEnabled
                    isSelected = state.isSelected
                    displayAsAlert = state.displayAlert
                    contentDescription = context.getString(state.description)
                }
            }

            notesTabState.observe(viewLifecycleOwner) { state ->
                if (state != null) binding?.backdrop?.tabs?.notesTab?.run {
                    isActivated = state.isEnabled
                    isSelected = state.isSelected
                    displayAsAlert = state.displayAlert
                }
            }

            debugOverlayMediator.observe(viewLifecycleOwner) {
                binding?.debugOverlay?.run {
                    // When enabled, the content shows and the toggle icon reflects isOpened, and
                    // the stats text is visible only while opened. When disabled, the whole
                    // overlay content hides.
                    if (it.isEnabled) {
                        content.setVisible(true)
                        toggleButton.setImageResource(
                            if (it.isOpened) {
                                2131231574
                            } else {
                                2131231575
                            }
                        )
                        statsText.run {
                            setVisible(it.isOpened)
                            text = it.text
                        }
                    } else {
                        content.setVisible(false)
                    }
                }
                isKeyboardVisible.observe(
                    viewLifecycleOwner
                ) {
                }
            }

            chatOpenEvent.observeEvent(viewLifecycleOwner) { direction ->
                findTabsNavController()?.let {
                    val currentDestinationId = it.currentDestination?.id
                    val destinationId = direction.fragmentId
                    if (currentDestinationId == destinationId) {
                        lastBackdropScreenName?.let { backdropScreenName ->
                            Analytics.setScreenName(backdropScreenName)
                        }
                        return@observeEvent
                    }

                    while (it.popBackStack()) {
                        // no op
                    }

                    val options = NavOptions.Builder()
                        .setPopUpTo(destinationId, false)
                        .setLaunchSingleTop(true)
                        .build()

                    it.navigateSafely(destinationId, null, options)
                }
            }

            chatVisibilityEvent.observeEvent(viewLifecycleOwner) { isChatOpen ->
                if (isChatOpen) {
                    binding?.backdropContainer?.open()
                } else {
                    binding?.backdropContainer?.close()
                }
            }

            isContentVisible.observe(viewLifecycleOwner) {
                // On tablet landscape the fullscreen window decision depends on whether content is
                // visible, so it is applied again whenever that changes.
                if (isTabletLand && fullscreenMediator.isTrue) {
                    setFullScreen(true)
                }
            }

            isLeaveDialogShown.observeEvent(viewLifecycleOwner) { wrapper ->
                context?.let { context ->
                    context.shareText(
                        getString(2132018433),
                        wrapper.resolve(this@PagerMeetingFragment.context),
                        getString(2132018435)
                    )
                }
            }

            // Each event carries the device list for the selector dialog.
            audioDevicesEvent.observeEvent(viewLifecycleOwner, ::showAudioSelectorDialog)
        }

        toolbarViewModel.run {
            meetingStatus.observeEvent(viewLifecycleOwner) { alert ->
                showAlertDialog(alert)
            }

            recordingState.observeEvent(viewLifecycleOwner) { show ->
                if (show) {
                    dismissAllDialogs()
                    val fragment = DisableEndToEndHostDialogFragment()
                    fragment.showAdoptedDialog(this@PagerMeetingFragment)
                    dialog = fragment
                }
            }
        }

        mediaOptionsViewModel.run {
            meetingSettingsEvent.observeEvent(viewLifecycleOwner) {
                // Opens the settings tab in the backdrop, using the same two-step pattern as the
                // other tabs.
                viewModel.apply {
                    selectTab(MeetingTabDirection.SETTINGS)
                    setChatVisible(true)
                }
            }

            showMediaSettingsEvent.observeEvent(viewLifecycleOwner) {
                viewModel.showMediaSettings()
            }

            virtualBackgroundEvent.observeEvent(viewLifecycleOwner) { _ ->
                dismissAllDialogs()
                val dialog = OutgoingVideoFilterChooser()
                var rootView = this@PagerMeetingFragment.view?.findViewById<View>(R.id.pagerOfScreens)
                if (rootView == null || rootView.visibility != View.VISIBLE) {
                    rootView = binding?.overlayContainer?.rootView
                }
                dialog.anchorRef = WeakReference(rootView)
                childFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    add(dialog, "EnlargeViewDialog")
                }.commit()
            }

            showReactionsEvent.observeEvent(viewLifecycleOwner) { view ->
                if (!viewModel.fullscreenMediator.isTrue) {
                    context?.let { context ->
                        dismissAllDialogs()
                        popup = ReactionsPopup(
                            context, this@PagerMeetingFragment,
                            viewModel.isRaiseHandEnabled.isTrue,
                            viewModel.handRaised.isTrue
                        ).also {
                            it.showAnchoredTo(view)
                        }
                    }
                }
            }
        }

        // Reset on every view creation. After that, the inset listener only hides the overlay when
        // the keyboard appears; it never shows it again.
        viewModel.isKeyboardVisible.postValue(false)
        view.setOnApplyWindowInsetsListener(
            KeyboardInsetsListener { inset ->
                if (inset > 0) binding?.overlayContainer?.visibility = View.GONE
                viewModel.isKeyboardVisible.postValue(inset > 0)
            })

        // Runs last, so listeners attach only after the adapter and observers are in place.
        initListeners()
    }

    private fun hideDialog(id: String) {
        // Acts only when the tracked dialog implements IdDialog with the matching id, and it uses
        // plain dismiss, not the state-loss variant.
        if ((dialog as? IdDialog)?.getDialogId() == id) {
            dialog?.dismiss()
        }
    }

    private fun onIndicatorClicked(binding: FragmentPagerMeetingBinding, index: Int) {
        // Indicator taps scroll with animation, even while swiping is locked.
        binding.pager.setCurrentItem(index, true)
    }

    private val isTabletLand: Boolean
        get() = context.isLandscape && isTablet

    private fun initViewPager() {
        binding?.let { binding ->
            binding.pager.run {
                // The callback is registered before the adapter is attached.
                registerOnPageChangeCallback(pageChangeCallback)

                // Seeds the adapter with whatever the LiveData hold now. Values can still be null
                // before their first emission, except the video count, which becomes 0.
                val mows = viewModel.gridPagesSize.value
                val videoMode = viewModel.videoMode.value
                val videoCount = viewModel.incomingVideoCount.value ?: 0
                val hasVideos = videoCount > 0
                val videoIds = viewModel.fullscreenAttendees.value
                val contentVideoDisabled = viewModel.isContentVideoDisabled.value
                pagerAdapter = PagerMeetingAdapter(
                    this@PagerMeetingFragment,
                    mows,
                    videoIds,
                    videoMode,
                    hasVideos,
                    contentVideoDisabled
                )
                pagerAdapter.fragmentReference = WeakReference(this)
                adapter = pagerAdapter
                pagerAdapter.pageChangeCallback = object : PagerMeetingAdapter.Listener {

                }

                binding.pagingIndicator.run {
                    initWith(binding.pager)
                    clickListener = MeetingPagingIndicator.IndicatorClickListener { onIndicatorClicked(binding, it) }
                }
            }
        }
    }

    /**
     * The window goes fullscreen only when fullscreen is requested and the layout is not tablet
     * landscape with content visible. In that layout, the backdrop is changed only if it is forced
     * fullscreen. The toolbar and controls fade out in fullscreen and back in otherwise.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        val isAlternatePagerDirection = !(isTabletLand && viewModel.isContentVisible.isTrue)
        setActivityWindowFullscreen(fullScreen && isAlternatePagerDirection)

        binding?.run {
            if (viewModel.isBackdropFullscreen.isTrue) {
                backdropContainer.setFullscreen(true)
            } else if (isAlternatePagerDirection) {
                backdropContainer.setFullscreen(fullScreen)
            }

            toolbar.let { y ->

                y.fadeVisibility(!fullScreen, true)
                controlsPanel.fadeVisibility(!fullScreen, true)

                // A Hilt fragment context wrapper is unwrapped to reach the activity whose decor
                // view supplies the current insets.
                val containerContext =
                    if (notificationsContainer.context is ViewComponentManager.FragmentContextWrapper) {
                        (notificationsContainer.context as ContextWrapper).baseContext
                    } else {
                        notificationsContainer.context
                    }
                val rootWindowInsets = (containerContext as? Activity)?.window?.decorView?.rootWindowInsets
                val insetListener = WindowMarginInsetListener(17)
                // Current insets are applied at once and the listener is also registered, so the
                // margins are correct now and after later inset changes.
                if (rootWindowInsets != null) {
                    insetListener.onApplyWindowInsets(notificationsContainer, rootWindowInsets)
                }
                notificationsContainer.setOnApplyWindowInsetsListener(insetListener)

                // Both the top inset and the toolbar's measured height size the slide animations
                // below, and a missing inset counts as 0.
                val topInset = rootWindowInsets?.systemWindowInsetTop ?: 0
                val viewHeight = y.measuredHeight.toFloat()

                if (fullScreen) {
                    popup?.dismiss()
                }

                // In fullscreen, the notifications and paging indicator slide by the toolbar's
                // height, and their translation is reset to 0 when the animation ends. The mute
                // indicator loses its inset padding.
                if (fullScreen && isAlternatePagerDirection) {
                    notificationsContainer.run {
                        animateTranslationY(
                            topInset.toFloat(),
                            -viewHeight
                        ) {
                            this@PagerMeetingFragment.binding?.notificationsContainer?.translationY = 0f
                        }
                    }

                    pagingIndicator.run {
                        updatePaddings(null, resources.getDimensionPixelSize(2131166359), null, null)
                        animateTranslationY(0f, -viewHeight) {
                            this@PagerMeetingFragment.binding?.pagingIndicator?.translationY = 0f
                        }
                    }

                    this@PagerMeetingFragment.binding?.muteIndicator?.run {
                        setOnApplyWindowInsetsListener(null)
                        setPaddingRelative(0, 0, 0, 0)
                    }
                } else {
                    // Leaving fullscreen stops any running slide before animating back to 0, and
                    // the mute indicator gets its padding inset listener again.
                    this@PagerMeetingFragment.binding?.run {
                        notificationsContainer.run {
                            stopAnimation()
                            animateTranslationY(viewHeight, 0f, null)
                        }

                        pagingIndicator.run {
                            stopAnimation()
                            animateTranslationY(viewHeight, 0f, null)
                        }

                        muteIndicator.setOnApplyWindowInsetsListener(WindowPaddingInsetListener(2))
                    }
                }
            }
        }
    }

    /**
     * Evaluates to the activity, or to null when none is attached, in which case nothing changes.
     */
    private fun setActivityWindowFullscreen(fullscreen: Boolean) = activity?.apply {
        setWindowFullScreen(window, fullscreen)
    }

    /**
     * Fullscreen lets the window draw under the system bars, hides them, and lets a swipe show
     * them briefly. Leaving fullscreen restores fitting and shows them. Requires a live binding,
     * because the controller is built on the backdrop container.
     */
    private fun setWindowFullScreen(window: Window, isFullScreen: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
        val view = binding!!.backdropContainer
        val controller = WindowInsetsControllerCompat(window, view)
        if (isFullScreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun showAlertDialog(alert: AlertMessage) {
        // Closes other dialogs first, then returns early without a context. A missing accept
        // button becomes the platform OK.
        dismissAllDialogs()

        val context = this.context ?: return
        val id = alert.id ?: ""
        val style = alert.style
        val title = alert.title
        val message = alert.message
        val acceptButton = alert.acceptButton
        val neutralButton = alert.neutralButton
        val cancelButton = alert.cancelButton
        val dialog = AlertDialogFragment.newInstance(
            context,
            id = id,
            message = message,
            title = title,
            acceptButton = acceptButton ?: StringResourceWrapper(android.R.string.ok),
            neutralButton = neutralButton,
            cancelButton = cancelButton,
            style = style
        )
        dialog.showAdoptedDialog(this)
        this.dialog = dialog
    }

    private fun showRecordingWarningDialog() {
        // Non-cancelable, so back and outside taps cannot dismiss it, and onStop's
        // dismissAllDialogs(true) leaves it open.
        dismissAllDialogs()
        val context = this.context
        if (context != null) {
            this.dialog = AlertDialogFragment.newInstance(
                context, id = "dialog_recording_warning",
                title = StringResourceWrapper(2132017821),
                message = StringResourceWrapper(2132017820),
                acceptButton = StringResourceWrapper(2132018211),
                cancelButton = StringResourceWrapper(2132018216),
                style = 2132082720
            ).apply {
                isCancelable = false
                showAdoptedDialog(this@PagerMeetingFragment)
            }
        }
    }

    private fun showBatteryLowDialog() {
        // Identified by id, so the batteryLowEvent observer can hide it later through hideDialog.
        dismissAllDialogs()
        val context = this.context
        if (context != null) {
            this.dialog = AlertDialogFragment.newInstance(
                context,
                id = "dialog_battery_low",
                title = StringResourceWrapper(2132017754),
                message = StringResourceWrapper(2132017753),
                acceptButton = StringResourceWrapper(2132017841),
                cancelButton = StringResourceWrapper(android.R.string.cancel)
            ).apply {
                showAdoptedDialog(this@PagerMeetingFragment)
            }
        }
    }

    private fun showMeetingEndingDialog(endingMeetingReason: EndingMeetingReason) {
        // Only ordinals 0 and 1 have a message, and any other reason throws.
        dismissAllDialogs()
        // Mapped by EndingMeetingReason ordinal
        @StringRes val message = when (endingMeetingReason.ordinal) {
            0 -> 2132017781
            1 -> 2132017782
            else -> throw NoWhenBranchMatchedException()
        }
        val context = this.context
        if (context != null) {
            this.dialog = AlertDialogFragment.newInstance(
                context,
                id = "dialog_meeting_ending",
                title = StringResourceWrapper(2132017783),
                message = StringResourceWrapper(message),
                acceptButton = StringResourceWrapper(android.R.string.ok)
            ).apply {
                showAdoptedDialog(this@PagerMeetingFragment)
            }
        }
    }

    /**
     * Does not close other dialogs first, but does take the tracked slot. The selected device goes
     * to the view model, and analytics logs the device that was active when the selector opened,
     * lowercased.
     */
    private fun showAudioSelectorDialog(deviceList: List<AudioDevice>) {
        this.context ?: return
        this.dialog = SwitchDeviceDialog.newInstance(viewModel.meetingConfigInteractor.getActiveAudioDevice(), deviceList) {
            viewModel.onAudioDeviceSelected(it)
        }.apply {
            showAdoptedDialog(this@PagerMeetingFragment)
        }

        Analytics.logEvent("Mobile App - Meeting - Tap Switch Audio Device in More menu") {
            putString(
                "active_device",
                viewModel.meetingConfigInteractor.getActiveAudioDevice().type.name.lowercase()
            )
        }
    }

    companion object {
        /** The touch area's handler: a touch restarts the fullscreen timer and is not consumed. */
        @JvmStatic
        fun handleTouch(fragment: PagerMeetingFragment, v: View, event: MotionEvent): Boolean {
            fragment.viewModel.fullscreenMediator.updateFullscreenTimer()
            return false
        }
    }
}
