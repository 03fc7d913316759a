/*
 * Shows the meeting's attendee list, merging join requests, connected attendees and invited
 * attendees from AttendeeViewModel LiveData into one AttendeeListAdapter, and turns the adapter's
 * callbacks into mute, raise-hand, remove and join-request actions. Each source stores only its
 * own field on the adapter and then calls refreshList, so the three lists update independently.
 * Mic taps pass through host-role, security-setting and confirm-mute checks before anything is
 * muted, while row taps open a bottom sheet whose buttons call the pager or attendee view model.
 * Confirmation dialogs carry string ids and a Bundle holding "KEY_ATTENDEE_ID", and their results
 * come back through onDialogPositiveButton, which matches on those ids. The pager view model is
 * shared with the nearest PagerMeetingFragment ancestor.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.EditTextDialogData
import net.evvotec.anymeeting.common.ui.dialog.EditTextDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.livedata.EmptyObserver
import net.evvotec.anymeeting.extensions.android.isAttached
import net.evvotec.anymeeting.extensions.data.orDefault
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentAttendeeListBinding
import net.evvotec.anymeeting.meeting.databinding.LayoutBottomSheetBinding
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels
import net.evvotec.logger.Analytics

/**
 * Acts as the adapter's Listener, so every row, mic and join-request tap from the list lands in
 * the overrides below.
 */
class AttendeeFragment :
        BaseBackdropContentFragment(),
        AttendeeListAdapter.Listener {

    /**
     * Declared nullable and always read with ?., because the binding is only usable while the
     * fragment has a view.
     */
    override val binding: FragmentAttendeeListBinding? by FragmentViewBindingProperty(FragmentAttendeeListBinding::inflate)
    override val analyticScreenName = "attendees"
    private val attendeeViewModel by injectableFragmentViewModels<AttendeeViewModel>()

    // scoped to the enclosing PagerMeetingFragment
    private val pagerViewModel by injectableFragmentViewModels<PagerMeetingViewModel> {
        // Walks up the parent chain until it reaches a PagerMeetingFragment, however deeply this
        // fragment is nested; requireParentFragment throws IllegalStateException if the top is
        // reached without finding one.
        var fragment = requireParentFragment()
        while (fragment !is PagerMeetingFragment) {
            fragment = fragment.requireParentFragment()
        }
        fragment
    }

    /**
     * Created once per fragment instance, so it lives longer than any single view hierarchy;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val listAdapter = AttendeeListAdapter(this)

    /**
     * In the attached state the down-arrow icon is shown permanently; otherwise the toolbar icon
     * is cleared.
     */
    override fun initToolbar() {
        setToolbarTitleVisibility(true)
        setTitle(R.string.attendee_list)

        if (isAttached) {
            setAlwaysShowToolbarIcon(true)
            setToolbarIcon(R.drawable.ic_arrow_down)
        } else {
            setToolbarIcon(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Required so that onCreateOptionsMenu runs and the invite action appears in the toolbar.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // With a change duration of 0, rows updated by refreshList or notifyDataSetChanged
            // redraw at once instead of cross-fading.
            attendeeList.itemAnimator?.apply {
                changeDuration = 0
            }
            attendeeList.adapter = listAdapter
            // Tapping the empty-state text shows the same permission alert that is used when
            // muting others is forbidden.
            emptyText.setOnClickListener {
                attendeeViewModel.showPermissionAlert()
            }
        }

        with(attendeeViewModel) {
            joinRequests.observe(contentLifecycleOwner) { items ->
                listAdapter.joinRequests = items.filterIsInstance<AttendeeJoinRequest>()
                listAdapter.refreshList()
            }
            screenTitle.observe(contentLifecycleOwner) { title ->
                setTitle(title)
            }
            attendeeListMediator.observe(contentLifecycleOwner) { items ->
                listAdapter.attendeeItems = items
                listAdapter.refreshList()
            }
            invitedAttendees.observe(contentLifecycleOwner) { items ->
                listAdapter.invitedAttendees = items.filterIsInstance<InvitedAttendee>()
                listAdapter.refreshList()
            }
            // Each AlertMessage event becomes an AlertDialogFragment; if the fragment has no
            // context at that moment, the event is dropped and no dialog appears.
            events.observeEvent(contentLifecycleOwner) {
                with(it) {
                    showDialog(
                            AlertDialogFragment.newInstance(
                                    context = context ?: return@observeEvent,
                                    id = id.orEmpty(),
                                    message = message,
                                    title = title,
                                    checkBox = checkBox,
                                    acceptButton = acceptButton,
                                    neutralButton = neutralButton,
                                    cancelButton = cancelButton,
                                    style = style,
                                    data = data
                            )
                    )
                }
            }

            // The dialog's result returns to onDialogPositiveButton under the id set in
            // EditTextDialogData, for example "dialog_join_request_message".
            editTextDialogEvents.observeEvent(contentLifecycleOwner) {
                with(it) {
                    showDialog(
                            EditTextDialogFragment.newInstance(
                                    id = id,
                                    titleRes = title,
                                    initialText = initialText,
                                    hintRes = hint,
                                    positiveButtonRes = positiveButton,
                                    negativeButtonRes = negativeButton,
                                    maxText = maxTextLength,
                                    showCounter = showTextCounter
                            )
                    )
                }
            }
            // A change in interactivity affects every row, so the whole adapter is rebound here
            // rather than refreshed through refreshList.
            attendeeActionsEnabled.observe(contentLifecycleOwner) { isInteractive ->
                listAdapter.interactive = isInteractive
                listAdapter.notifyDataSetChanged()
            }
            meetingSecuritySettings.observe(
                    contentLifecycleOwner,
                    EmptyObserver<MeetingSecuritySettings?>() // keeps the settings active so their value can be read on mic clicks
            )
        }
        // The empty-state text is visible only when both muting others is allowed and the fragment
        // is attached.
        pagerViewModel.muteOthersAllowed.observe(contentLifecycleOwner) { isMuteAllowed ->
            binding?.emptyText?.isVisible = isMuteAllowed && isAttached
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the long-lived listAdapter from the RecyclerView being destroyed.
        binding?.attendeeList?.adapter = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_attendee_list, menu)
    }

    /**
     * The invite action hands off to the pager's share flow; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_invite -> {
            pagerViewModel.onShareClick()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Hides the panel through the pager view model and returns true so the base class treats the
     * navigation tap as handled.
     */
    override fun onClickToolbarNavigation(): Boolean {
        pagerViewModel.setChatVisible(false)
        return true
    }

    override fun onJoinRequestClick(data: AttendeeJoinRequest) {
        showBottomSheetDialog(data)
    }

    override fun onAttendeeClick(data: AttendeeItem) {
        // current_user is logged as the string "true" or "false".
        Analytics.logEvent("Mobile App - Meeting Attendees - Tap on Attendee Cell") {
            putString("current_user", data.isCurrentUser.toString())
        }
        showBottomSheetDialog(data)
    }

    override fun onJoinAccept(data: AttendeeJoinRequest) {
        attendeeViewModel.onJoinAccept(data)
    }

    override fun onJoinDecline(data: AttendeeJoinRequest) {
        attendeeViewModel.onJoinDecline(data)
    }

    /**
     * Decision tree: another attendee who is already muted cannot be unmuted, so only an error
     * notification appears. The current user toggles their own mic unless they are muted, not
     * host, and settings forbid unmuting. Another unmuted attendee is muted after the permission
     * and confirm checks. For example, a non-host who is muted while canUnmuteAudio is false gets
     * the forbidden alert and stays muted.
     */
    override fun onMicMuteClick(data: AttendeeItem) {
        val isCurrentAttendee = data.isCurrentUser
        val isAttendeeCurrentlyMuted = data.isAudioMuted
        if (!isCurrentAttendee && isAttendeeCurrentlyMuted) {
            pagerViewModel.notificationsMediator.processNotification(
                    MeetingNotification(
                            MeetingNotification.Type.ERROR,
                            StringResourceWrapper(
                                    R.string.other_participant_switched_off_hos,
                                    data.getDisplayName(context)
                            )
                    )
            )
            return
        }
        // The analytics title is picked from the mute state before the tap and is logged before
        // any permission check below, so refused taps are logged too.
        val micTile = if (isAttendeeCurrentlyMuted) {
            "Mobile App - Meeting Attendees - Tap on UnMute Attendee in a List"
        } else {
            "Mobile App - Meeting Attendees - Tap on Mute Attendee in a List"
        }
        Analytics.logEvent(micTile) {
            putString("current_user", data.isCurrentUser.toString())
        }
        val viewModel = attendeeViewModel
        if (isCurrentAttendee) {
            // a participant may be forbidden to unmute themselves
            if (isAttendeeCurrentlyMuted && !viewModel.attendeeInteractor.isHost()) {
                // Its value stays current because of the EmptyObserver registered in
                // onViewCreated; a null value, before settings arrive, lets the unmute go ahead.
                val settings = viewModel.meetingSecuritySettings.value
                if (settings != null && !settings.canUnmuteAudio) {
                    viewModel.events.postEvent(
                            AlertMessage(
                                    message = R.string.unmute_forbidden_message,
                                    title = R.string.unmute_forbidden_title,
                                    acceptButton = android.R.string.ok
                            )
                    )
                    return
                }
            }
            viewModel.setMicMuted(!isAttendeeCurrentlyMuted)
        } else if (!isAttendeeCurrentlyMuted) {
            // Hosts skip the security-settings check; for everyone else, null settings do not
            // block muting.
            if (!viewModel.attendeeInteractor.isHost()) {
                val settings = viewModel.meetingSecuritySettings.value
                if (settings != null && !settings.canMuteOthers) {
                    viewModel.showPermissionAlert()
                    return
                }
            }
            // While muteAllowed is false, every mute of another attendee first asks for
            // confirmation; ticking "do not ask again" sets it to true in onDialogPositiveButton.
            if (!viewModel.muteAllowed) {
                // Unnamed phone users are shown by a placeholder string instead of their raw name.
                val attendeeName = if (data.isUnnamedPhoneUser()) {
                    StringResourceWrapper(R.string.unnamed_attendee)
                } else {
                    data.name
                }
                viewModel.events.setEvent(
                        AlertMessage(
                                "dialog_confirm_mute",
                                message = StringResourceWrapper(R.string.dialog_would_you_like_to_mute, attendeeName),
                                checkBox = StringResourceWrapper(R.string.do_not_ask_again),
                                acceptButton = StringResourceWrapper(R.string.common_mute),
                                cancelButton = StringResourceWrapper(R.string.common_no),
                                data = Bundle().apply { putString("KEY_ATTENDEE_ID", data.id) }
                        )
                )
            } else {
                viewModel.muteAttendee(data.id)
            }
        }
    }

    /**
     * Builds the sheet for a listed attendee. Mute shows only for a connected, unmuted attendee,
     * and Remove only when the current user is host and the target is not. Raise or lower shows
     * when the hand is up and the viewer is host or that attendee, or when the hand is down and
     * the row is the current user. For example, a host looking at another attendee with the hand
     * down gets false || (true && false) = false.
     */
    private fun showBottomSheetDialog(attendeeItem: AttendeeItem) {
        val attendeeName = attendeeItem.getDisplayName(context)
        val isMuteVisible = !attendeeItem.isAudioMuted && attendeeItem.isConnected
        val isRemoveVisible = attendeeViewModel.attendeeInteractor.isHost() && !attendeeItem.isHost
        val isRaiseHandVisible = (attendeeItem.handRaised.orDefault(false) &&
                (attendeeViewModel.attendeeInteractor.isHost() || attendeeItem.isCurrentUser)) ||
                (!attendeeItem.handRaised.orDefault(false) && attendeeItem.isCurrentUser)
        val bottomSheetViewBinding =
                getBottomSheetViewBinding(
                        attendeeName,
                        attendeeItem.isTrusted,
                        isMuteVisible,
                        isRemoveVisible,
                        isRaiseHandVisible,
                        attendeeItem.handRaised.orDefault(false)
                )
        // The dialog is null when the fragment has no context; every later call is null-safe, so
        // the listeners are still attached but nothing is shown.
        val dialog = context?.let { context -> BottomSheetDialog(context, R.style.DialogTheme) }
        dialog?.setContentView(bottomSheetViewBinding.root)
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheetViewBinding.raiseHandText.setOnClickListener {
            // The current user toggles their own hand. For anyone else this button can only appear
            // while their hand is up, so it lowers the hand as host, with the id parsed to Long
            // and 0 used when it is not numeric.
            if (attendeeItem.isCurrentUser) {
                if (attendeeItem.handRaised.orDefault(false)) {
                    pagerViewModel.lowerHand()
                } else {
                    pagerViewModel.raiseHand(RectF())
                }
            } else {
                pagerViewModel.hostLowerHand(attendeeItem.id.toLongOrNull() ?: 0L)
            }

            Analytics.logEvent("Mobile App - Raise Hand in the Attendee list") {
                // The state is read from the item captured when the sheet opened, so "lower" means
                // the hand was up before this tap.
                putString("state", if (attendeeItem.handRaised.orDefault(false)) "lower" else "raise")
                putBoolean("is_own_action", attendeeItem.isCurrentUser)
            }

            dialog?.dismiss()
        }

        bottomSheetViewBinding.muteText.setOnClickListener {
            Analytics.logEvent("Mobile App - Meeting Attendees - Tap on Mute Attendee in a Sheet") {
                putString("current_user", attendeeItem.isCurrentUser.toString())
            }
            // The sheet's mute goes straight to the view model, without the confirmation or
            // security checks in onMicMuteClick.
            attendeeViewModel.muteAttendee(attendeeItem.id)
            dialog?.dismiss()
        }

        bottomSheetViewBinding.removeText.setOnClickListener {
            Analytics.logEvent("Mobile App - Meeting Attendees - Tap on Remove Attendee in a Sheet") {
                putString("current_user", attendeeItem.isCurrentUser.toString())
            }
            // Only asks for confirmation; the kick itself happens in onDialogPositiveButton under
            // "dialog_confirm_kick".
            context?.let { currentContext ->
                showDialog(
                        AlertDialogFragment.newInstance(
                                context = currentContext,
                                id = "dialog_confirm_kick",
                                message = StringResourceWrapper(
                                        R.string.dialog_would_you_like_to_kick,
                                        attendeeItem.getDisplayName(context)
                                ),
                                acceptButton = StringResourceWrapper(R.string.common_yes),
                                cancelButton = StringResourceWrapper(R.string.common_no),
                                style = R.style.ThemeOverlay_AnyMeeting_MaterialAlertDialog,
                                data = Bundle().apply { putString("KEY_ATTENDEE_ID", attendeeItem.id) }
                        )
                )
            }
            dialog?.dismiss()
        }

        dialog?.show()
    }

    /**
     * A join request gets a read-only sheet with only its name and trusted status: every action
     * row is hidden and no click listeners are set. A null name becomes an empty string and a null
     * trusted flag counts as untrusted.
     */
    private fun showBottomSheetDialog(attendeeItem: AttendeeJoinRequest) {
        val isMuteVisible = false
        val isRemoveVisible = false
        val isRaiseHandVisible = false
        val isHandRaised = false
        val attendeeName = attendeeItem.name?.resolve(context).orEmpty()
        val bottomSheetViewBinding =
            getBottomSheetViewBinding(
                attendeeName,
                attendeeItem.trusted.orDefault(false),
                isMuteVisible,
                isRemoveVisible,
                isRaiseHandVisible,
                isHandRaised
            )
        val dialog =
            context?.let { context ->
                BottomSheetDialog(
                    context,
                    R.style.DialogTheme
                )
            }
        dialog?.setContentView(bottomSheetViewBinding.root)
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    /**
     * Inflates a fresh, unattached layout for each sheet and fills in the shared name, trusted and
     * visibility fields; the caller wires up the clicks and the dialog.
     */
    private fun getBottomSheetViewBinding(
            attendeeName: String,
            isAttendeeTrusted: Boolean,
            isMuteVisible: Boolean,
            isRemoveVisible: Boolean,
            isRaiseHandVisible: Boolean,
            isHandRaised: Boolean
    ): LayoutBottomSheetBinding {
        val layoutBottomSheetBinding = LayoutBottomSheetBinding.inflate(LayoutInflater.from(context))
        layoutBottomSheetBinding.nameText.text = attendeeName
        layoutBottomSheetBinding.trustedText.text = getTrustedStatus(isAttendeeTrusted)
        layoutBottomSheetBinding.muteText.isVisible = isMuteVisible
        layoutBottomSheetBinding.removeText.isVisible = isRemoveVisible
        // Raise hand also requires the meeting to allow raising hands, whatever the caller passes.
        layoutBottomSheetBinding.raiseHandText.isVisible =
                pagerViewModel.isRaiseHandEnabled.valueOrFalse() && isRaiseHandVisible
        // The label describes the action the tap will perform, so a raised hand shows the
        // lower-hand text.
        layoutBottomSheetBinding.raiseHandText.text = getHandButtonText(isHandRaised)
        return layoutBottomSheetBinding
    }

    private fun getHandButtonText(isHandRaised: Boolean) = if (isHandRaised) {
        getString(R.string.attendee_lower_hand)
    } else {
        getString(R.string.attendee_raise_hand)
    }

    private fun getTrustedStatus(isAttendeeTrusted: Boolean) = if (isAttendeeTrusted) {
        getString(R.string.trusted_attendee)
    } else {
        getString(R.string.not_trusted_attendee)
    }

    /**
     * Handles the confirm results of every dialog this screen raises, matched by id; ids not
     * listed here are ignored after the base call.
     */
    override fun onDialogPositiveButton(id: String, data: Bundle) {
        super.onDialogPositiveButton(id, data)
        with(attendeeViewModel) {
            when (id) {
                "dialog_confirm_kick" -> {
                    // A missing id becomes an empty string, which is still passed to kickAttendee.
                    val attendeeId = data.getString("KEY_ATTENDEE_ID").orEmpty()
                    kickAttendee(attendeeId)
                    Analytics.logEvent("Mobile App - Meeting Attendees - Confirm Remove Attendee in a Dialog")
                }
                "dialog_confirm_mute" -> {
                    val attendeeId = data.getString("KEY_ATTENDEE_ID").orEmpty()
                    // "check_box" holds the "do not ask again" tick; storing it in muteAllowed
                    // lets later mutes skip the dialog.
                    val checkBoxValue = data.getBoolean("check_box", false)
                    muteAllowed = checkBoxValue
                    muteAttendee(attendeeId)
                    Analytics.logEvent("Mobile App - Meeting Attendees - Confirm Mute Attendee in a Dialog")
                }
                "dialog_join_request_message" -> {
                    val message = data.getString("edit_text")
                    // Stored even when null so that the next time the dialog opens it is
                    // pre-filled with this text; the message is sent only when it is non-null.
                    pendingJoinMessage = message
                    message?.let {
                        doSendJoinMessage(message)
                    }
                }
                "dialog_decline_all_join_requests" -> {
                    // The checkbox here is the "forbid further join requests" option, passed along
                    // with the decline.
                    val isSelected = data.getBoolean("check_box", false)
                    doDeclineAll(isSelected)
                }
            }
        }
    }

    /**
     * Join-request menu actions: a message dialog capped at 140 characters and pre-filled with the
     * last message, a decline-all confirmation, and accept-all, which runs immediately without
     * confirmation. Unknown item ids do nothing.
     */
    override fun onJoinMenuItemClick(itemId: Int) {
        attendeeViewModel.apply {
            when (itemId) {
                R.id.menuJoinMessage -> editTextDialogEvents.setEvent(
                        EditTextDialogData(
                                "dialog_join_request_message",
                                R.string.waiting_room,
                                maxTextLength = 140,
                                initialText = pendingJoinMessage,
                                hint = R.string.message_for_waiting_room,
                                positiveButton = R.string.common_send,
                                showTextCounter = true
                        )
                )
                R.id.menuJoinDeclineAll -> events.postEvent(
                        AlertMessage(
                                "dialog_decline_all_join_requests",
                                title = R.string.decline_all,
                                message = R.string.decline_all_join_requests,
                                checkBox = R.string.forbid_further_join_requests,
                                acceptButton = R.string.common_decline,
                                cancelButton = android.R.string.cancel
                        )
                )
                R.id.menuJoinAcceptAll -> onAcceptAllClick()
            }
        }
    }
}
