/*
 * Routes clicks from many screens through one View.OnClickListener class. The integer actionId,
 * fixed at construction, selects a branch of the when in onClick, and that branch casts receiver
 * to the type it expects and calls into it. Many branches forward the clicked view to a handler on
 * the receiver's class, and others call a listener, callback or dismiss on the receiver directly.
 * The casts run only at click time, so a receiver that does not match its actionId throws
 * ClassCastException on the first click. Any actionId outside 0 to 28 falls to the else branch,
 * which expects a LoginActivity.
 */
package app.ui.listener

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

import androidx.fragment.app.FragmentActivity

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.daldevo.gdprlibrary.ConsentRequestFragment
import com.daldevo.gdprlibrary.ConsentViewAgreementFragment
import com.daldevo.gdprlibrary.IConsentCallback

import net.evvotec.anymeeting.calendar.databinding.FragmentAgendaBinding
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar.CalendarEmptyViewHolder
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar.CalendarNotConnectedViewHolder
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.details.AttendeeListAdapter
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingAttendeesFragment
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingNotesFragment
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.AgendaFragment
import net.evvotec.anymeeting.calendar.ui.fragment.settings.SettingsCalendarFragment
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment
import net.evvotec.anymeeting.join.ui.lobby.LobbyFragment
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.LayoutSearchToolbarBinding
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.AnnotationLayout
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.AttendeeFragment
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.DividerDismissListener
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.DividerViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chat.MeetingChatFragment
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view.EveryoneViewHolder
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.AnimateTransitionDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.SearchToolbar
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.TwoLinesSwitch
import net.evvotec.anymeeting.meeting.ui.features.e2e.attendee.EndToEndAttendeeFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MeetingPopup
import net.evvotec.anymeeting.meeting.ui.features.pager.view.ReactionsPopup
import net.evvotec.anymeeting.meeting.ui.features.screensharein.ScreenShareInFragment
import net.evvotec.anymeeting.meeting.ui.features.securitysettings.MeetingSecuritySettingsFragment
import net.evvotec.anymeeting.meeting.ui.features.videoout.FloatingVideoFragment
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ui.ConversationsActivity
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.component.adapters.callblocking.HintAndAddButtonAdapter
import net.evvotec.sip.ui.component.widgets.activecall.NetworkQualityLayout

/**
 * Shared click listener; [actionId] selects which click handler runs for [receiver].
 */
class ViewActionListener(
    val receiver: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * The view argument matters only to branches that forward it to a handler, and to branch 15,
     * which anchors a popup menu to it.
     */
    override fun onClick(view: View) {
        // Every branch reads receiver through a hard cast with as, so the pairing of receiver and
        // actionId must match at the place the listener is created.
        when (actionId) {
            0 -> {
                (receiver as HintAndAddButtonAdapter).callback.invoke()
            }
            // The members called here follow in a fixed order: the enabled flag is set first, then
            // the toggle, then the integer flip, and after that the two calls that take the
            // toggled state.
            1 -> {
                (receiver as MaterialDatePicker<*>).V0.isEnabled =
                    receiver.H().F1()
                receiver.T0.toggle()
                // The expression maps 1 to 0 and every other value to 1. A starting value of 0
                // therefore alternates 0, 1, 0 over repeated clicks, while a value of 5 becomes 1.
                receiver.I0 = if (receiver.I0 == 1) 0 else 1
                receiver.Q(receiver.T0)
                receiver.N()
            }
            2 -> {
                val networkQualityLayout = receiver as NetworkQualityLayout
                // When isClickEnabled is false the click is ignored. Otherwise ?.invoke() does
                // nothing if clickAction is null.
                if (networkQualityLayout.isClickEnabled) {
                    networkQualityLayout.clickAction?.invoke()
                }
            }
            3 -> {
                val fragmentTag = ConsentRequestFragment.fragmentTag
                // requireActivity throws IllegalStateException if the fragment is not attached.
                // The next cast requires the host activity to implement IConsentCallback.
                val activity: FragmentActivity = (receiver as ConsentRequestFragment).requireActivity()
                (activity as IConsentCallback).onConsentAccepted()
            }
            // The click is forwarded to the host activity's onBackPressed, so the screen leaves
            // through the activity's normal back handling.
            4 -> {
                val fragmentTag = ConsentViewAgreementFragment.fragmentTag
                (receiver as ConsentViewAgreementFragment).requireActivity().onBackPressed()
            }
            5 -> {
                val defaultViewFlag = CalendarEmptyViewHolder.DEFAULT_VIEW_FLAG
                (receiver as CalendarEmptyViewHolder).listener.reloadMeetings()
            }
            6 -> {
                val defaultViewFlag = CalendarNotConnectedViewHolder.DEFAULT_VIEW_FLAG
                (receiver as CalendarNotConnectedViewHolder).listener.onConnectCalendar()
            }
            7 -> {
                val initialCount = AttendeeListAdapter.ErrorViewHolder.initialCount
                // This bare cast statement smart-casts receiver for the line after it, and it
                // throws if receiver has another type. Branches 15, 17, 18, 24 and 28 use the same
                // pattern.
                receiver as MeetingAttendeesFragment
                receiver.onReloadAttendees()
            }
            8 -> {
                MeetingNotesFragment.onCopyClick(
                    receiver as MeetingNotesFragment,
                    view
                )
            }
            9 -> {
                // Here the receiver is the layout binding, not the fragment, so the handler takes
                // the binding and the clicked view.
                AgendaFragment.onInputClick(
                    receiver as FragmentAgendaBinding,
                    view
                )
            }
            10 -> {
                SettingsCalendarFragment.handleViewClick(
                    receiver as SettingsCalendarFragment,
                    view
                )
            }
            11 -> {
                // The receiver is the TextInputLayout that owns the icon, not a fragment.
                JoinMeetingFragment.clearTextOnIconClick(
                    receiver as TextInputLayout,
                    view
                )
            }
            12 -> {
                LobbyFragment.onJoinButtonClicked(
                    receiver as LobbyFragment,
                    view
                )
            }
            13 -> {
                val defaultFlags = AnnotationLayout.DEFAULT_FLAGS
                (receiver as AnnotationLayout).listener?.onClosePallet()
            }
            14 -> {
                AttendeeFragment.onFloatingButtonClick(
                    receiver as AttendeeFragment,
                    view
                )
            }
            15 -> {
                val tagId = DividerViewHolder.TAG_ID
                receiver as DividerViewHolder
                receiver.popupMenu?.dismiss()
                // Gravity.BOTTOM or Gravity.END places the menu below the clicked view, aligned to
                // its end edge.
                val popUpMenu = PopupMenu(
                    view.context,
                    view,
                    Gravity.BOTTOM or Gravity.END
                )
                popUpMenu.menuInflater.inflate(R.menu.menu_meeting_attendee, popUpMenu.menu)
                // The dismiss listener gets the holder, so the holder's own state can be updated
                // when the menu closes.
                popUpMenu.setOnDismissListener(DividerDismissListener(receiver))
                // The holder handles menu item clicks itself, so for this line to compile
                // DividerViewHolder must implement PopupMenu.OnMenuItemClickListener.
                popUpMenu.setOnMenuItemClickListener(receiver)
                popUpMenu.show()
                receiver.popupMenu = popUpMenu
            }
            16 -> {
                MeetingChatFragment.onRecipientsClick(
                    receiver as MeetingChatFragment,
                    view
                )
            }
            17 -> {
                val visibleFlag = EveryoneViewHolder.VISIBLE_FLAG
                receiver as EveryoneViewHolder
                receiver.listener.onEveryoneClick()
            }
            18 -> {
                receiver as AnimateTransitionDialogFragment
                receiver.dismiss()
            }
            // The receiver is the toolbar binding. Clearing the editable text in place empties the
            // search field without putting in a new text object.
            19 -> {
                val unsetValue = SearchToolbar.UNSET_VALUE
                (receiver as LayoutSearchToolbarBinding).searchInput.text.clear()
            }
            // If closeBackdropListener is null, the click has no effect.
            20 -> {
                val unsetValue = SearchToolbar.UNSET_VALUE
                (receiver as SearchToolbar).closeBackdropListener?.invoke()
            }
            // performClick on the inner switch lets a tap anywhere on the widget toggle the switch
            // and run the switch's own click handling.
            21 -> {
                val defaultState = TwoLinesSwitch.DEFAULT_STATE
                (receiver as TwoLinesSwitch).binding.switchView.performClick()
            }
            22 -> {
                EndToEndAttendeeFragment.onQuitClick(
                    receiver as EndToEndAttendeeFragment,
                    view
                )
            }
            23 -> {
                val noFlags = MeetingPopup.NO_FLAGS
                (receiver as MeetingPopup).dismiss()
            }
            // onHandAction runs only when actionIcon is set. The popup is dismissed in either
            // case.
            24 -> {
                val defaultIndex = ReactionsPopup.DEFAULT_INDEX
                receiver as ReactionsPopup
                receiver.actionIcon?.let { imageView ->
                    receiver.onHandAction(imageView)
                }
                receiver.dismiss()
            }
            25 -> {
                ScreenShareInFragment.onFullscreenClick(
                    receiver as ScreenShareInFragment,
                    view
                )
            }
            26 -> {
                MeetingSecuritySettingsFragment.handleE2EEClick(
                    receiver as MeetingSecuritySettingsFragment,
                    view
                )
            }
            27 -> {
                FloatingVideoFragment.onFloatingVideoClick(
                    receiver as FloatingVideoFragment,
                    view
                )
            }
            // If the activity has no fragment, the click does nothing. Otherwise the fragment's
            // activeCallId is handed to returnSelectedCall.
            28 -> {
                receiver as ConversationsActivity
                val it = receiver.fragment
                if (it != null) {
                    receiver.returnSelectedCall(it.activeCallId)
                }
            }
            else -> {
                // The login action runs before skipToLastPage, and both are called on the
                // LoginActivity through apply.
                val defaultPage = LoginActivity.defaultPage
                (receiver as LoginActivity).apply {
                    CallScapeApp.getAppComponent().handleLoginAction()
                    skipToLastPage()
                }
            }
        }
    }
}
