/*
 * Holds the avatar, name and details views of one contact row and builds that row's details text
 * from the contact's phones. The presence indicator is hidden once, when the holder is created.
 */
package net.evvotec.sip.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.widgets.avatar.SelectableAvatarWithPresenceView
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SmsContactsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.view_contacts_list_item_base, parent, false)) {

    val avatar: SelectableAvatarWithPresenceView = itemView.findViewById(R.id.avatar)
    val nameView: TextView = itemView.findViewById(R.id.name)
    val detailsView: TextView = itemView.findViewById(R.id.details)

    init {
        avatar.hidePresence()
    }

    /**
     * Two or more phones give the plural counter with the count, for example 3 phones select the
     * quantity form for 3. Exactly one phone gives its number formatted. No phones, or a single
     * phone with a null number, give null.
     */
    fun formatDetails(contact: UiContact): String? {
        val phones = contact.phones
        if (phones.size > 1) {
            return itemView.context.resources
                .getQuantityString(R.plurals.formatted_phone_counter, phones.size, phones.size)
        }
        if (phones.size == 1) {
            val number = phones.firstOrNull()?.number
            if (number != null) {
                return PhoneUtils.formatPhone(number)
            }
        }
        return null
    }
}
