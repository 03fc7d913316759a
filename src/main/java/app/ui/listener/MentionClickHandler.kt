package app.ui.listener

import android.view.View
import net.evvotec.sip.ui.component.adapters.chat.ChatProvisionalContactsAvatarsAdapter
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact

/**
 * A contact row's click in the channel participant lists, reported by the contact's jid: kind 17 is
 * the provisional avatar's delete button, kind 18 (or any other) a found contact's row.
 */
class MentionClickHandler(
    private val kind: Int,
    private val adapter: Any,
    private val contact: UiChannelContact,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            17 -> (adapter as ChatProvisionalContactsAvatarsAdapter).deleteListener.onDeleteClick(contact.jid)
            else -> (adapter as ChatSearchContactsAdapter).contactClickListener.onContactClick(contact.jid)
        }
    }
}
