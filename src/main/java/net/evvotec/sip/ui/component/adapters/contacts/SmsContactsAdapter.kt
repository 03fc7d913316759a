/*
 * Lists SMS search results: one row per contact, then, while selectedPhone is set, a row for that
 * phone and, if showCreateOption, a create-contact row. Contacts occupy the first positions, and
 * the extra rows always come after them in that order. Taps are sent to presenter only when it
 * implements ICallback; otherwise they do nothing. Nothing here calls notify, so whoever changes
 * contacts, selectedPhone or searchQuery must refresh the list.
 */
package net.evvotec.sip.ui.component.adapters.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SmsContactsAdapter(
    manageChatComponent: ManageChatComponent?,
    private val showCreateOption: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ICallback {
        fun onPhoneClick(phone: UiPhone)

        fun onCreateContactClick(phone: UiPhone)

        fun onContactClick(query: String, contacts: Collection<UiContact>)
    }

    var presenter: BasePresenter<*>? = null

    var selectedPhone: UiPhone? = null

    /**
     * Trailing rows shown while a phone is selected: 2 with the create option, 1 without.
     */
    private val extraItemCount get() = if (showCreateOption) 2 else 1

    var contacts: List<UiContact> = listOf()

    var searchQuery: String? = null

    override fun getItemCount(): Int {
        // For example, 3 contacts with a phone selected and the create option gives 5 rows; with
        // no phone it gives 3.
        return contacts.size + if (selectedPhone != null) extraItemCount else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // With 5 rows and 2 extra, position 3 is the phone row and position 4 the create row.
            // Without the create option there are 4 rows and 1 extra, so position 3 is the phone
            // row and the second branch cannot match.
            selectedPhone != null && position == itemCount - extraItemCount -> VIEW_TYPE_PHONE
            selectedPhone != null && position == itemCount - 1 && showCreateOption ->
                VIEW_TYPE_CREATE_CONTACT

            else -> VIEW_TYPE_CONTACT
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is SmsContactsViewHolder -> {
                // A position beyond the contacts list leaves the holder as it was.
                val contact = contacts.getOrNull(position) ?: return
                val query = searchQuery

                val contactName = contact.displayName ?: viewHolder.getContactSubtitle(contact)
                // The receiver is the query (empty when null) and the argument is the shown text;
                // the subtitle below is treated the same way.
                val name = contactName?.let {
                    query.orEmpty().boldAllOccurrences(it)
                }
                viewHolder.nameView.text = name

                val phoneNumber = viewHolder.getContactSubtitle(contact)?.let {
                    query.orEmpty().boldAllOccurrences(it)
                }
                viewHolder.numberView.apply {
                    text = phoneNumber
                    isVisible = !phoneNumber.isNullOrBlank()
                }

                viewHolder.avatarView.setAvatar(contact.avatarUri, contact.avatarIcon)

                // Reads searchQuery when tapped, so the callback gets the current query, not the
                // one used to highlight this row.
                viewHolder.itemView.setOnClickListener {
                    (presenter as? ICallback)?.onContactClick(searchQuery.orEmpty(), listOf(contact))
                }
            }

            is SmsPhoneViewHolder -> {
                val phone = selectedPhone ?: return
                // Only numbers that PhoneUtils.isElevenDigitNumber accepts enable the row and show
                // its label. A disabled itemView does not deliver taps to the listener set below.
                viewHolder.itemView.isEnabled = PhoneUtils.isElevenDigitNumber(phone.number)
                viewHolder.labelView.setVisibleOrGone(viewHolder.itemView.isEnabled)
                val phoneNumber = PhoneUtils.formatPhoneNumber(phone.number)
                viewHolder.numberView.text = phoneNumber
                viewHolder.itemView.setOnClickListener {
                    (presenter as? ICallback)?.onPhoneClick(phone)
                }
            }

            is CreateContactViewHolder -> {
                val phone = selectedPhone ?: return
                // Title and action both send the same create request for the phone selected at
                // bind time.
                viewHolder.actionView.setOnClickListener {
                    (presenter as? ICallback)?.onCreateContactClick(phone)
                }
                viewHolder.titleView.setOnClickListener {
                    (presenter as? ICallback)?.onCreateContactClick(phone)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PHONE -> SmsPhoneViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_sms_search_added_phone,
                    parent,
                    false,
                ),
            ).apply {
                labelView = itemView.findViewById(2131362645)
                numberView = itemView.findViewById(R.id.contact_subtitle)
            }

            VIEW_TYPE_CREATE_CONTACT -> CreateContactViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_sms_search_create_contact,
                    parent,
                    false,
                ),
            ).apply {
                titleView = itemView.findViewById(2131362313)
                actionView = itemView.findViewById(2131361924)
            }

            else -> SmsContactsViewHolder(
                LayoutInflater.from(parent.context),
                parent,
            )
        }
    }

    companion object {

        /**
         * These ids only need to be distinct; getItemViewType and onCreateViewHolder both switch
         * on them.
         */
        private const val VIEW_TYPE_CONTACT = 0

        private const val VIEW_TYPE_PHONE = 1

        private const val VIEW_TYPE_CREATE_CONTACT = 2
    }
}
