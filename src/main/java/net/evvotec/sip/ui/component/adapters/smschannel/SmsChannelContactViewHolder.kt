/*
 * Inflates one contact row for the search list and looks up its avatar, name and subtitle views.
 * The avatar's presence indicator is hidden once at creation. buildSubtitle derives the second
 * line from the contact's phones, and the adapter calls it both for the subtitle and as a fallback
 * name.
 */
package net.evvotec.sip.ui.component.adapters.smschannel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sipdata.utils.phone.PhoneUtils

@StabilityInferred(parameters = 0)
class SmsChannelContactViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.sms_channel_contact_item, parent, false)
) {
    val avatar: SelectableAvatarWithPresenceView = itemView.findViewById(R.id.contact_avatar)
    val nameText: TextView = itemView.findViewById(R.id.name_view)
    val subtitleText: TextView = itemView.findViewById(R.id.contact_subtitle)

    init {
        avatar.hidePresence()
    }

    /**
     * Two or more phones give the plural count string, for example 3 phones give the quantity text
     * for 3 with 3 filled in. One phone gives its formatted number, and none gives null, which
     * makes the adapter hide the subtitle.
     */
    fun buildSubtitle(contact: UiContact): String? {
        return when {
            contact.phones.size > 1 -> itemView.context.resources.getQuantityString(
                R.plurals.contact_phones_count_title,
                contact.phones.size,
                contact.phones.size
            )
            contact.phones.size == 1 -> contact.phones.firstOrNull()?.number?.let { PhoneUtils.formatPhoneNumber(it) }
            else -> null
        }
    }
}
