/*
 * Shows a list of contacts whose names and phone details are highlighted against a search query.
 * When a phone is selected, it adds a phone row after the contacts, and optionally a
 * create-contact row. getItemCount and getItemViewType both work out the row layout from contacts,
 * selectedPhone and showCreateContact. onCreateViewHolder maps each view type to one of three
 * holders, and onBindViewHolder fills each holder by its class. The caller sets the public vars,
 * and nothing here calls a notify method, so changes appear only after the caller notifies the
 * adapter; clicks go back through ICallback.
 */
package net.evvotec.sip.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.utils.extensions.highlightMatches
import net.evvotec.sip.utils.ui.applyEnabledState
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SmsContactsAdapter(
    manageChatComponent: ManageChatComponent?,
    val showCreateContact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When non-null, extra rows are appended after the contacts, and this phone is what the phone
     * and create-contact rows show and report.
     */
    var selectedPhone: UiPhone? = null
    /**
     * A null query highlights against an empty string.
     */
    var searchQuery: String? = null
    var callback: ICallback? = null
    /**
     * Positions 0 to size minus 1 are contact rows, in this order.
     */
    var contacts: List<UiContact> = emptyList()

    // Rows appended after the contacts when a phone is selected: the phone row and, optionally, the "create contact" row
    val extraItemCount: Int = if (showCreateContact) 2 else 1

    init {
        manageChatComponent?.inject()
    }

    interface ICallback {
        fun onContactsFiltered(query: String?, contacts: List<UiContact>)

        fun onCreateContactClick(phone: UiPhone)

        fun onPhoneClick(phone: UiPhone)
    }

    override fun getItemCount(): Int {
        // Example: with 3 contacts, a selected phone and showCreateContact true, there are 5 rows;
        // without a selected phone there are just 3.
        return contacts.size + (if (selectedPhone != null) extraItemCount else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // This check runs first, so with 5 rows and extraItemCount 2, position 3 is the phone row.
        // With showCreateContact false, extraItemCount is 1, so of 4 rows the last (3) is the
        // phone row.
        if (selectedPhone != null && position == itemCount - extraItemCount) {
            return ITEM_VIEW_TYPE_CONTACT_PHONE
        }
        // Only the last row, and only when a phone is selected and showCreateContact is true,
        // becomes the create-contact row; every other position is a contact row.
        return if (selectedPhone == null || position != itemCount - 1 || !showCreateContact) {
            ITEM_VIEW_TYPE_CONTACTS
        } else {
            ITEM_VIEW_TYPE_CREATE_CONTACT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SmsContactsViewHolder) {
            // A position past the list leaves the row as it was.
            val contact = contacts.getOrNull(position)
            if (contact != null) {
                val query = searchQuery
                // Without a display name the details text becomes the name; if that is also null
                // the name is cleared.
                val displayName = contact.displayName ?: holder.formatDetails(contact)
                holder.nameView.text = displayName?.highlightMatches(query ?: "")
                val formatDetails = holder.formatDetails(contact)
                holder.detailsView.text = formatDetails?.highlightMatches(query ?: "")
                holder.avatar.setAvatar(contact.avatarUri, contact.avatarIcon)
                holder.itemView.setOnClickListener {
                    // Reports the query at click time and a one-element list holding just this
                    // contact.
                    callback?.onContactsFiltered(searchQuery, listOf(contact))
                }
            }
        } else if (holder is SmsPhoneViewHolder) {
            val phone = selectedPhone
            if (phone != null) {
                val number = phone.number
                val stripped = PhoneUtils.stripFormatting(number)
                // The row is enabled only when the stripped number is exactly 11 characters long;
                // null, shorter or longer numbers disable it. A disabled view does not fire its
                // click listener, so onPhoneClick is not reported for such rows.
                holder.itemView.isEnabled = stripped != null && stripped.length == 11
                holder.hintView.applyEnabledState(holder.itemView.isEnabled)
                holder.detailsView.text = PhoneUtils.formatPhone(number)
                holder.itemView.setOnClickListener {
                    callback?.onPhoneClick(phone)
                }
            }
        } else if (holder is CreateContactViewHolder) {
            val phone = selectedPhone
            if (phone != null) {
                // Both views report the same onCreateContactClick with the selected phone.
                holder.addToContactView.setOnClickListener {
                    callback?.onCreateContactClick(phone)
                }
                holder.createContactView.setOnClickListener {
                    callback?.onCreateContactClick(phone)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the phone and create-contact types, including the contacts type,
        // gets a contact row holder.
        if (viewType != ITEM_VIEW_TYPE_CONTACT_PHONE) {
            return if (viewType != ITEM_VIEW_TYPE_CREATE_CONTACT) {
                SmsContactsViewHolder(LayoutInflater.from(parent.context), parent)
            } else {
                CreateContactViewHolder(LayoutInflater.from(parent.context), parent)
            }
        }
        return SmsPhoneViewHolder(LayoutInflater.from(parent.context), parent)
    }

    companion object {
        private const val ITEM_VIEW_TYPE_CONTACTS = 0
        private const val ITEM_VIEW_TYPE_CONTACT_PHONE = 1
        private const val ITEM_VIEW_TYPE_CREATE_CONTACT = 2
    }
}
