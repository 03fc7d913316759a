/*
 * Routes one click to one of three handlers, picked by the integer type given at construction.
 * source and target are untyped and are cast inside each branch, so the caller must pass objects
 * that match the type, or the cast throws ClassCastException. Type 0 passes a meeting notification
 * click to the container's listener. Type 1 reports the group at position to an SMS group dialog
 * adapter, but only while the radio button is checked. Any other type hands the click to
 * PersonalContactEditFragment.onAddOtherClicked.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.view.View
import android.widget.RadioButton
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.ChatNotificationData
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.sip.ui.dialogs.ChooseCompanySmsGroupDialogAdapter
import net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment

/**
 * position goes unchanged to every handler. For type 1 it indexes the adapter's groups list, so it
 * must be within that list's bounds.
 */
class ActionClickListener(
    val position: Int,
    val source: Any,
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val notification = target as MeetingNotification
                (source as NotificationsContainer).listener?.onNotificationClick(
                    notification.type, position,
                    (notification.data as? ChatNotificationData)?.let {
                        // A recipient is built only for a private chat notification that has an
                        // attendantId, with a missing name becoming empty. Non-chat data, public
                        // chats and private chats without an attendantId all pass null.
                        if (it.isPrivate) {
                            it.attendantId?.let { attendantId ->
                                ChatRecipient(
                                    attendantId,
                                    it.name.orEmpty()
                                )
                            }
                        } else {
                            null
                        }
                    }
                )
            }
            1 -> {
                // Clicks on an unchecked button do nothing, so the selection listener fires only
                // for the checked choice.
                if ((source as RadioButton).isChecked) {
                    val dialogAdapter = target as ChooseCompanySmsGroupDialogAdapter
                    dialogAdapter.selectionListener?.invoke(dialogAdapter.groups[position])
                }
            }
            else -> {
                PersonalContactEditFragment.onAddOtherClicked(
                    source as MutableList<Int>,
                    target as PersonalContactEditFragment,
                    position,
                    v
                )
            }
        }
    }
}
