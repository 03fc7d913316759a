/*
 * Holds the views of a contact row that has call and message buttons and a message counter, and
 * builds its details text. The ClickListener is kept as a field for the code that binds the row;
 * each of its methods receives this holder together with the contact.
 */
package net.evvotec.sip.ui.adapters.contacts.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.widgets.CounterView
import net.evvotec.sip.ui.widgets.avatar.SelectableAvatarWithPresenceView
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val clickListener: ClickListener
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.view_contacts_list_item_with_actions, parent, false)) {

    val avatar = itemView.findViewById<SelectableAvatarWithPresenceView>(R.id.avatar)
    val nameView = itemView.findViewById<TextView>(R.id.name)
    val detailsView = itemView.findViewById<TextView>(R.id.details)
    val messageCounter = itemView.findViewById<CounterView>(R.id.message_counter)
    val messageButton = itemView.findViewById<View>(R.id.message_button)
    val callButton = itemView.findViewById<View>(R.id.call_button)

    interface ClickListener {
        fun onCallClick(holder: ContactItemViewHolder, contact: UiContact)

        fun onItemClick(holder: ContactItemViewHolder, contact: UiContact)

        fun onMessageClick(holder: ContactItemViewHolder, contact: UiContact)
    }

    /**
     * The preferred phone always wins, even when there are several phones: it is converted to
     * international form before it is formatted. Without one, two or more phones give the plural
     * counter, while a single phone gives null, unlike SmsContactsViewHolder, which formats a
     * single number.
     */
    fun formatDetails(contact: UiContact): String? {
        val preferredPhone = contact.getPreferredPhone()
        if (preferredPhone != null) {
            return PhoneUtils.formatPhone(PhoneUtils.toInternational(preferredPhone.number))
        }
        val phones = contact.phones
        if (phones.size > 1) {
            return itemView.context.resources
                .getQuantityString(R.plurals.formatted_phone_counter, phones.size, phones.size)
        }
        return null
    }
}
