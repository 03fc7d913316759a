/*
 * RecyclerView adapter for contact search results, showing a highlighted name, phone info, call
 * and message buttons, an avatar and presence. updateContacts swaps the list, rebuilds the search
 * regex only when the query text changes, and then rebinds every row. updatePresence records one
 * contact's status and rebinds only that contact's row. onBindViewHolder reads all of this shared
 * state, registers the contact with the attach watcher, and onViewRecycled unregisters the holder.
 * The item listener is forwarded to the watcher whenever it is assigned.
 */
package net.evvotec.sip.ui.adapters.contactsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.properties.Delegates
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.extensions.highlightByPattern
import net.evvotec.sip.utils.extensions.highlightMatches
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.ui.setVisible
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactsSearchAdapter(
    private val regexpHelper: RegexpHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index this list directly; only updateContacts replaces it.
     */
    private var contacts: List<UiContact> = emptyList()

    private var searchString = ""

    /**
     * Non-null only for phone-like queries whose generated regex compiles.
     */
    private var searchRegex: Pattern? = null

    /**
     * Stored only when the search string changes, so a new pattern passed alongside the same
     * search string is not kept.
     */
    private var highlightPattern: Pattern? = null

    private val attachWatcher = ViewHolderAttachWatcher<UiContact>()

    /**
     * Keyed by UiContact equality and never cleared, so statuses survive list replacements.
     */
    private val presenceStatuses = linkedMapOf<UiContact, UiPresenceStatus>()

    interface IItemActionsListener : ViewHolderAttachWatcher.Listener<UiContact> {
        fun onCallClick(viewHolder: View, item: UiContact)
        fun onItemClick(viewHolder: View, item: UiContact)
        fun onMessageClick(viewHolder: View, item: UiContact)
    }

    /**
     * Every assignment, including null, is pushed to the attach watcher, so it always holds the
     * current listener.
     */
    var itemActionsListener: IItemActionsListener? by Delegates.observable(
        initialValue = null,
        onChange = { _, _, new -> attachWatcher.setListener(new) }
    )

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ViewContactsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        attachWatcher.detachHolder(holder as ViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val contact = contacts[position]
        attachWatcher.attachItem(holder, contact)

        // A contact bound before any presence report is stored as OFFLINE, so a later OFFLINE
        // update counts as no change and triggers no rebind.
        val status = presenceStatuses.getOrPut(contact) { UiPresenceStatus.OFFLINE }

        // Fields are copied into locals so the click lambdas below capture the values from this
        // bind.
        val searchText = searchString
        val regex = searchRegex
        val highlightPattern = highlightPattern
        val listener = itemActionsListener

        holder.binding.run {
            // The name falls back to the preferred phone's number, then to the first phone's; with
            // neither, highlightText yields an empty string.
            name.text = ViewHolder.highlightText(
                text = contact.displayName ?: (contact.getPreferredPhone() ?: contact.phones.firstOrNull())?.number,
                searchString = searchText,
                searchPattern = regex,
                highlightPattern = highlightPattern
            )

            // With no preferred phone, this shows an empty string for no phones or a plural count
            // otherwise, e.g. 3 phones uses the quantity-3 form. With a conference code, it shows
            // the formatted number and the code without highlighting. With an extension, only the
            // number without the extension is highlighted and the extension is appended. Otherwise
            // the formatted number is highlighted.
            phoneInfo.text = when (val phone = contact.getPreferredPhone()) {
                null -> when {
                    contact.phones.isEmpty() -> ""
                    else -> phoneInfo.resources.getQuantityString(
                        R.plurals.formatted_phone_counter,
                        contact.phones.size,
                        contact.phones.size
                    )
                }
                else -> with(phone) {
                    when {
                        conferenceCode.isNullOrEmpty() -> {
                            val phoneExtension = PhoneUtils.getExtension(number)
                            when {
                                phoneExtension.isNullOrEmpty() -> ViewHolder.highlightText(
                                    PhoneUtils.formatNumber(number),
                                    searchText,
                                    regex,
                                    highlightPattern
                                )
                                else -> phoneInfo.resources.getString(
                                    R.string.formatted_conference_number,
                                    ViewHolder.highlightText(
                                        PhoneUtils.formatNumber(PhoneUtils.removeExtension(number)),
                                        searchText,
                                        regex,
                                        highlightPattern
                                    ),
                                    phoneExtension
                                )
                            }
                        }
                        else -> phoneInfo.resources.getString(
                            R.string.formatted_conference_number,
                            PhoneUtils.formatNumber(number),
                            conferenceCode
                        )
                    }
                }
            }

            actions.callButton.run {
                // INVISIBLE rather than GONE keeps the button's layout space on rows without
                // phones.
                visibility = if (contact.phones.isEmpty()) View.INVISIBLE else View.VISIBLE

                // The click listener is removed when there is nothing to call or no listener, so a
                // recycled row does not act for an old contact.
                if (contact.phones.isNotEmpty() && listener != null) {
                    setOnClickListener { listener.onCallClick(it, contact) }
                } else {
                    setOnClickListener(null)
                }
            }

            actions.messageButton.run {
                visibility = when {
                    contact.isChatEnabled && !contact.isCurrentUser -> View.VISIBLE
                    else -> View.GONE
                }

                if (contact.isChatEnabled && !contact.isCurrentUser && listener != null) {
                    setOnClickListener { listener.onMessageClick(it, contact) }
                } else {
                    setOnClickListener(null)
                }
            }

            avatar.run {
                val uri = contact.avatarUri
                val defaultAvatarResId = contact.avatarIcon

                if (uri == null) {
                    setAvatar(defaultAvatarResId)
                } else {
                    setAvatar(uri, defaultAvatarResId)
                }

                // Presence is shown only for contacts with a valid JID; otherwise the icon and the
                // description are cleared so a recycled row does not show another contact's state.
                if (JidUtils.isValidJid(contact.jid)) {
                    presenceHelper.presenceIcon.visibility = View.VISIBLE
                    setPresence(status.getContactListIconRes())
                    setPresenceDescription(resources.getString(status.getLabelRes()))
                } else {
                    hidePresence()
                    setPresenceDescription("")
                }
            }

            setVisible(
                actions.messageButton,
                contact.isChatEnabled && !contact.isCurrentUser
            )

            // The counter and selected state are updated only while the button is visible, so
            // hidden rows keep whatever a previous bind set.
            if (actions.messageButton.visibility == View.VISIBLE) {
                actions.messageButton.isSelected = contact.pendingState > 0
                actions.counter.setCounter(contact.pendingState)
            }

            // This listener is always attached; with no listener set, a tap does nothing.
            root.setOnClickListener { listener?.onItemClick(it, contact) }
        }
    }

    fun updatePresence(contact: UiContact, presence: UiPresenceStatus) {
        val status = presenceStatuses[contact]
        // An unknown contact reads null here, so its first status is always stored.
        if (status != presence) {
            presenceStatuses[contact] = presence
            // Contacts not in the current list are stored but trigger no redraw; only the first
            // equal contact's row is refreshed.
            contacts.indexOf(contact).takeIf { it >= 0 }?.let(this::notifyItemChanged)
        }
    }

    fun updateContacts(contacts: List<UiContact>, searchString: String, highlightPattern: Pattern?) {
        this.contacts = contacts

        // The regex is rebuilt only when the query text differs, so calls with the same query
        // reuse the compiled pattern.
        if (this.searchString != searchString) {
            this.searchString = searchString
            // Phone-like queries are matched with a case-insensitive regex; an invalid one disables it
            searchRegex = when {
                // For a phone-like query, the helper's regex is compiled case-insensitive. A
                // PatternSyntaxException leaves it null, and highlighting falls back to the
                // highlight pattern or to plain matching.
                PhoneUtils.isPhoneNumber(searchString) -> try {
                    Pattern.compile(regexpHelper.buildPhoneRegex(searchString), Pattern.CASE_INSENSITIVE)
                } catch (e: PatternSyntaxException) {
                    null
                }
                else -> null
            }

            this.highlightPattern = highlightPattern
        }

        // Every call rebinds all rows, even when the list is unchanged.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ViewContactsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            // Prefers a match of the search pattern, then falls back to the highlight pattern or plain text matches
            fun highlightText(
                text: String?,
                searchString: String,
                searchPattern: Pattern?,
                highlightPattern: Pattern?
            ): CharSequence {
                // A null text gives an empty string. Without a search pattern, the pattern step is
                // skipped entirely. The highlight pattern's result is used whether or not it found
                // anything, because only its second value is read.
                return when {
                    text == null -> ""
                    searchPattern == null -> when {
                        highlightPattern == null -> text.highlightMatches(searchString)
                        else -> text.highlightByPattern(highlightPattern).second
                    }
                    else -> text.highlightByPattern(searchPattern).let { (found, result) ->
                        when {
                            found -> result
                            else -> when {
                                highlightPattern == null -> text.highlightMatches(searchString)
                                else -> text.highlightByPattern(highlightPattern).second
                            }
                        }
                    }
                }
            }
        }
    }
}
