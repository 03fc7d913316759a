/*
 * Inflates one contact list row and looks up its avatar, name, phone, counter, unread indicator
 * and action views once, when the holder is built. describeContact supplies the row's secondary
 * text: the primary number formatted with its extension stripped, or else a plural phone count, or
 * else null.
 */
package net.evvotec.sip.ui.component.adapters.contacts.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.adapters.contacts.ContactsAdapter
import net.evvotec.sip.ui.component.widgets.CounterView
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * The row is inflated with attachToRoot false because RecyclerView attaches each holder's view
 * itself.
 */
class ContactItemViewHolder(inflater: LayoutInflater, container: ViewGroup?, val adapter: ContactsAdapter?) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.item_list_contact, container, false)) {

    val avatarView = itemView.findViewById<SelectableAvatarWithPresenceView>(R.id.avatar_view)
    val nameView = itemView.findViewById<TextView>(R.id.text_name)
    val phoneView = itemView.findViewById<TextView>(R.id.text_phone)
    val counterView = itemView.findViewById<CounterView>(R.id.counter_view)
    val indicatorView = itemView.findViewById<View>(R.id.unread_view)
    val actionView = itemView.findViewById<View>(R.id.action_view)
    val call = itemView.findViewById<View>(R.id.call_view)
    val message = itemView.findViewById<View>(R.id.message_view)

    fun describeContact(contact: UiContact): String? {
        val phone = contact.primaryPhone()
        if (phone != null) {
            val formatPhone = PhoneUtils.formatPhoneNumber(PhoneUtils.stripExtension(phone.number))
            return formatPhone
        }
        val contacts = contact.phones
        // With no primary phone, a contact with one phone or none gets null, while three phones
        // pass 3 as both the plural quantity and the format argument.
        if (contacts.size > 1) {
            return itemView.context.resources.getQuantityString(
                R.plurals.phone_description,
                contacts.size,
                contacts.size
            )
        }
        return null
    }

    interface ClickListener
}
