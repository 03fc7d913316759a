/*
 * Looks up the avatar, name and number views of an SMS search contact row, hides presence once
 * when created, and builds the row subtitle from how many phones the contact has.
 */
package net.evvotec.sip.ui.component.adapters.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SmsContactsViewHolder(inflater: LayoutInflater, group: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(R.layout.item_sms_search_contact, group, false),
    ) {

    val avatarView: SelectableAvatarWithPresenceView =
        itemView.findViewById(R.id.contact_avatar_view)

    val nameView: TextView = itemView.findViewById(R.id.contact_title)

    val numberView: TextView = itemView.findViewById(R.id.contact_subtitle)

    init {
        // Hidden once here; SmsContactsAdapter never shows presence on these rows.
        avatarView.hidePresence()
    }

    /**
     * Three phones give the plural string filled with 3, one phone gives its formatted number, and
     * no phones gives null. A single phone whose number is null also returns null.
     */
    fun getContactSubtitle(contact: UiContact): String? {
        return when {
            contact.phones.size > 1 -> itemView.context.resources.getQuantityString(
                R.plurals.contacts_number_item_phones_number,
                contact.phones.size,
                contact.phones.size,
            )

            contact.phones.size == 1 ->
                PhoneUtils.formatPhoneNumber(contact.phones.firstOrNull()?.number ?: return null)

            else -> null
        }
    }
}
