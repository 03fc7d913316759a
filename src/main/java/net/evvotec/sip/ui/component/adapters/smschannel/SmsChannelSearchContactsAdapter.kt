/*
 * Lists contacts that match a search query. When currentPhone is set, it appends two rows after
 * them: one to use that number and one to create a contact from it. getItemViewType maps positions
 * to types 0, 1 and 2, onCreateViewHolder builds the holder for each, and onBindViewHolder
 * dispatches on the holder's class. Clicks go to presenter, which may be null, and
 * selectedContacts decides which contact rows appear activated. query, contacts and currentPhone
 * are plain vars, so callers must notify the adapter after changing them.
 */
package net.evvotec.sip.ui.component.adapters.smschannel

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sipdata.utils.phone.PhoneUtils

@StabilityInferred(parameters = 0)
class SmsChannelSearchContactsAdapter(component: ManageChatComponent?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Number of extra rows appended after the contacts while currentPhone is set.
     */
    private val phoneItemCount = 2
    private val hasTrailingItem: Boolean = true
    var query: String? = null
    var contacts: List<UiContact> = emptyList()
    var currentPhone: UiPhone? = null

    var presenter: NewSmsChannelParticipantsPresenter? = null
    val selectedContacts = mutableSetOf<ProvisionalSmsChannelContact>()

    override fun getItemCount(): Int {
        // For example, 3 contacts with a phone give 5 rows, and without a phone 3.
        return contacts.size + if (currentPhone != null) phoneItemCount else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // With 3 contacts and a phone, itemCount is 5: position 3 gives type 1 (phone row), 4
            // gives type 2 (create row), and 0 to 2 give type 0. Without a phone, every position
            // is type 0.
            currentPhone != null && position == itemCount - phoneItemCount -> 1
            currentPhone != null && position == itemCount - 1 && hasTrailingItem -> 2
            else -> 0
        }
    }

    /**
     * Returns the first index whose contactUri equals uri, or -1 when uri is null or nothing
     * matches.
     */
    fun indexOfContact(uri: Uri?) =
        contacts.indices.firstOrNull { i ->
            uri != null && uri == contacts[i].contactUri
        } ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SmsChannelPhoneViewHolder -> {
                // Binds nothing when currentPhone is null.
                val phone = currentPhone ?: return
                val number = phone.number
                // The row is enabled only when isElevenDigitNumber holds and getExtension gives
                // null or empty.
                holder.itemView.isEnabled =
                    PhoneUtils.isElevenDigitNumber(number) && PhoneUtils.getExtension(number).isNullOrEmpty()
                holder.phoneText.text = PhoneUtils.formatPhoneNumber(number)
                holder.itemView.setOnClickListener { presenter?.onPhoneSelected(phone) }
            }
            is SmsChannelCreateContactViewHolder -> {
                val phone = currentPhone ?: return
                holder.itemView.setOnClickListener { presenter?.onCreateContactClicked(phone) }
            }
            is SmsChannelContactViewHolder -> {
                // getOrNull skips binding for a position past the contact list.
                val uiContact = contacts.getOrNull(position) ?: return
                // A row counts as selected when any selected contact's photoUri equals this
                // contact's contactUri.
                val isSelected = selectedContacts.any { it.photoUri == uiContact.contactUri }
                // With no display name, the subtitle text becomes the name, so a one-phone contact
                // shows its number on both lines.
                val name = uiContact.displayName ?: holder.buildSubtitle(uiContact)
                // A null query is treated as empty before bolding.
                holder.nameText.text = name?.let { query.orEmpty().boldAllOccurrences(it) }
                val subtitle = holder.buildSubtitle(uiContact)?.let { query.orEmpty().boldAllOccurrences(it) }
                holder.subtitleText.text = subtitle
                // The subtitle is hidden when blank or null, as for a contact with no phones.
                holder.subtitleText.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
                holder.avatar.setAvatar(
                    uiContact.avatarUri,
                    uiContact.avatarIcon
                )
                // Both the avatar and the row get the activated state, so either can show the
                // selection.
                holder.avatar.isActivated = isSelected
                holder.itemView.isActivated = isSelected
                holder.itemView.setOnClickListener { presenter?.onContactSelected(uiContact) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.sms_channel_create_phone, parent, false)

                val phoneText: TextView
                // phoneText is assigned right after construction, so the lateinit field is set
                // before any bind.
                SmsChannelPhoneViewHolder(view).also {
                    phoneText = it.itemView.findViewById(R.id.phone_text)
                    it.phoneText = phoneText
                }
            }
            2 -> {
                val view = inflater.inflate(R.layout.sms_channel_create_contact, parent, false)
                SmsChannelCreateContactViewHolder(view)
            }
            else -> {
                // Handles type 0 and any other code, so unknown types still get a contact row.
                SmsChannelContactViewHolder(inflater, parent)
            }
        }
    }

    interface ICallback

}
