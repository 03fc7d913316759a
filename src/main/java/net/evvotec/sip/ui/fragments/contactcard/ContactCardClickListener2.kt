/*
 * Routes clicks from several unrelated views through one listener, chosen by kind: 0 dismisses a
 * snackbar and pushes Unit into a contact card presenter's clickSubject, 1 forwards a top bar
 * action to the main fragment presenter, 2 and 3 build a chat recipient from a message for the
 * view holder's adapter, and any other value hands a grid option to a media option listener.
 * target and payload are untyped, so each branch casts them and throws ClassCastException when a
 * kind is paired with the wrong objects.
 */
package net.evvotec.sip.ui.fragments.contactcard

import android.view.View
import com.google.android.material.snackbar.Snackbar
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view.AttendantMessageViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view.UserMessageViewHolder
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.GridOption
import net.evvotec.anymeeting.meeting.ui.features.common.media.view.MediaOptionViewHolder
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter

class ContactCardClickListener2(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            (target as Snackbar).dismiss()
            (payload as ContactCardFragment).contactCardFragmentPresenter.clickSubject.onNext(Unit)
        } else if (kind == 1) {
            (target as MainFragment).mainFragmentPresenter.onModeBarClicked(v.context, payload as MainFragmentPresenter.TopBarClickAction)
        } else if (kind == 2) {
            val holder: AttendantMessageViewHolder = target as AttendantMessageViewHolder
            val message: ChatMessage = payload as ChatMessage
            val attendantId = message.attendantId
            val recipient: ChatRecipient?
            if (attendantId != null) {
                // An attendantId of 42 with a null attendantName gives ChatRecipient(42, ""), and
                // a null attendantId sends null to onRecipientClick instead.
                recipient = ChatRecipient(attendantId.toLong(), message.attendantName.orEmpty())
            } else {
                recipient = null
            }

            holder.adapter.onRecipientClick(recipient)
        } else if (kind == 3) {
            val holder: UserMessageViewHolder = target as UserMessageViewHolder
            val message: ChatMessage = payload as ChatMessage
            val respondId = message.respondId
            val recipient: ChatRecipient?
            if (respondId != null) {
                // Same mapping as the attendant branch, but keyed on respondId and respondantName.
                recipient = ChatRecipient(respondId.toLong(), message.respondantName ?: "")
            } else {
                recipient = null
            }

            holder.adapter.onRecipientClick(recipient)
        } else {
            val holder: MediaOptionViewHolder = target as MediaOptionViewHolder
            // The option is delivered before dismiss is called on that same listener object.
            holder.listener.listener.onMediaOptionClick(payload as GridOption)
            holder.listener.dismiss()
        }

    }
}
