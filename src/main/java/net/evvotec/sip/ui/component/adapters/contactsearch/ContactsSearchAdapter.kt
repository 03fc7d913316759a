/*
 * Shows contact search results in a RecyclerView: each row gets a name or number line, a phone
 * line, call and chat buttons, an avatar with presence, and an unread counter, with the matched
 * part of the search emphasised. setContacts swaps the list, rebuilds the phone-match pattern when
 * the query changes, and redraws everything. updatePresence caches a status per contact and
 * redraws only that row. onBindViewHolder reads the query, patterns, presence cache and listener,
 * and registers the holder with attachWatcher. onViewRecycled releases the holder again.
 */
package net.evvotec.sip.ui.component.adapters.contactsearch

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.properties.Delegates
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.component.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sip.utils.extensions.highlightFirstMatch
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactsSearchAdapter(private val regexpHelper: RegexpHelper) : RecyclerView.Adapter<ContactsSearchAdapter.ViewHolder>() {

    // Only set when the search string can be dialed as a phone number
    private var phoneSearchPattern: Pattern? = null
    /**
     * Replaced only when setContacts gets a different search string, so with the same query a new
     * pattern passed in is ignored.
     */
    private var highlightPattern: Pattern? = null

    /**
     * Each listener assigned to itemActionsListener is also passed to attachWatcher. Attach
     * notices and click callbacks therefore always reach the same object.
     */
    private val itemActionsListenerDelegate = Delegates.observable<IItemActionsListener?>(null) { _, _, newListener ->
        attachWatcher.setListener(newListener)
    }
    var itemActionsListener: IItemActionsListener? by itemActionsListenerDelegate

    var contacts: List<UiContact> = emptyList()
    private var searchString: String = ""

    private val attachWatcher = ViewHolderAttachWatcher<UiContact>()
    private val presenceByContact = mutableMapOf<UiContact, UiPresenceStatus>()

    /**
     * Returns early when the status is unchanged, so repeated presence pushes cause no redraw. The
     * status is cached even for a contact not in the current list, so it is shown once that
     * contact appears. indexOf uses equals and redraws only the first equal entry.
     */
    fun updatePresence(contact: UiContact, status: UiPresenceStatus) {
        val oldStatus = presenceByContact[contact]
        if (oldStatus == status) {
            return
        }
        presenceByContact[contact] = status
        val position = contacts.indexOf(contact)
        if (position < 0) {
            return
        }
        notifyItemChanged(position)
    }

    /**
     * notifyDataSetChanged runs on every call, even when only the list changed and the query
     * stayed the same.
     */
    fun setContacts(contacts: List<UiContact>, searchString: String, highlightPattern: Pattern?) {
        this.contacts = contacts
        if (this.searchString != searchString) {
            this.searchString = searchString
            // The phone pattern is built only for dialable queries. If RegexpHelper produces a
            // regex that does not compile, it becomes null, and highlighting falls back to
            // highlightPattern or bolding.
            phoneSearchPattern = if (PhoneUtils.isDialable(searchString)) {
                try {
                    Pattern.compile(RegexpHelper.phoneSearchRegex(searchString), Pattern.CASE_INSENSITIVE)
                } catch (ignored: PatternSyntaxException) {
                    null
                }
            } else {
                null
            }
            this.highlightPattern = highlightPattern
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        attachWatcher.attach(holder, contact)
        // getOrPut stores OFFLINE for contacts with no reported status. Such a row shows offline
        // until updatePresence supplies a real value.
        val status = presenceByContact.getOrPut(contact) { UiPresenceStatus.OFFLINE }
        // Fields are copied into locals so the click lambdas keep this bind's values, and so
        // itemActionsListener can be smart-cast after its null check.
        val searchString = this.searchString
        val primaryPhoneSearchPattern = this.phoneSearchPattern
        val highlightPattern = this.highlightPattern
        val itemActionsListener = this.itemActionsListener
        with(holder.binding) {
            // The subtitle falls back from displayName to the primary phone number, then to the
            // first listed number. If all are missing, highlightSearchMatch returns an empty
            // string.
            subtitle.text = ViewHolder.highlightSearchMatch(
                contact.displayName ?: (contact.primaryPhone() ?: contact.phones.firstOrNull())?.number,
                searchString,
                primaryPhoneSearchPattern,
                highlightPattern
            )
            val primaryPhone = contact.primaryPhone()
            // The title shows the formatted number plus DTMF if the primary phone has DTMF.
            // Otherwise it shows the formatted number, highlighted, with its extension if it has
            // one. A contact with phones but no primary shows a count, for example "3
            // numbers"-style plural text for three phones.
            title.text = when {
                primaryPhone?.dtmf?.isNotBlank() == true -> title.resources.getString(
                    R.string.contact_search_item_dtmf_separator_text,
                    PhoneUtils.formatPhoneNumber(primaryPhone!!.number),
                    primaryPhone.dtmf
                )
                primaryPhone != null -> {
                    val originalNumber = primaryPhone.number
                    val phoneExtension = PhoneUtils.getExtension(originalNumber)
                    if (phoneExtension.isNullOrEmpty()) {
                        val formattedNumber = PhoneUtils.formatPhoneNumber(originalNumber)
                        ViewHolder.highlightSearchMatch(formattedNumber, searchString, primaryPhoneSearchPattern, highlightPattern)
                    } else {
                        val number = PhoneUtils.formatPhoneNumber(PhoneUtils.stripExtension(originalNumber))
                        val highlightSearchMatch = ViewHolder.highlightSearchMatch(number, searchString, primaryPhoneSearchPattern, highlightPattern)
                        val formatted = title.resources.getString(
                            R.string.contact_search_item_dtmf_separator_text,
                            "\u0001",
                            phoneExtension
                        )
                        val start = formatted.indexOf('\u0001')
                        SpannableStringBuilder(formatted).replace(start, start + 1, highlightSearchMatch)
                    }
                }
                contact.phones.isNotEmpty() -> title.resources.getQuantityString(
                    R.plurals.phone_numbers_count,
                    contact.phones.size,
                    contact.phones.size
                )
                else -> null
            }.also {
                // A null or blank title hides the view completely instead of leaving an empty
                // line.
                title.visibility = if (!it.isNullOrBlank()) View.VISIBLE else View.GONE
            }
            // INVISIBLE rather than GONE keeps the call icon's space, so rows line up whether or
            // not the contact has a number.
            actions.icon.visibility = if (contact.phones.isEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            with(actions.container) {
                // Chat is offered only for chat-enabled contacts other than the current user.
                // Clearing the listener matters because recycled views may still hold a previous
                // contact's lambda.
                val isVisible = contact.isChatEnabled && contact.isCurrentUser.not()
                if (isVisible.not() || itemActionsListener == null) {
                    setOnClickListener(null)
                } else {
                    setOnClickListener { itemActionsListener.onMessageClicked(it, contact) }
                }
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            with(actions.icon) {
                if (contact.phones.isEmpty() || itemActionsListener == null) {
                    setOnClickListener(null)
                } else {
                    setOnClickListener { itemActionsListener.onCallClicked(it, contact) }
                }
            }
            with(avatar) {
                if (contact.avatarUri == null) {
                    setAvatar(contact.avatarIcon)
                } else {
                    setAvatar(contact.avatarUri, contact.avatarIcon)
                }
                // Presence is drawn only for contacts with an assigned JID. Other rows hide it and
                // clear the accessibility description so a recycled row does not announce an old
                // status.
                if (JidUtils.isAssignedJid(contact.jid)) {
                    presenceHelper.imageView.isVisible = true
                    setPresence(status.contactListIconRes)
                    setPresenceDescription(resources.getString(status.labelRes))
                } else {
                    hidePresence()
                    setPresenceDescription("")
                }
            }
            actions.container.setVisibleOrGone(contact.isChatEnabled && !contact.isCurrentUser)
            val unreadCount = contact.pendingState
            // The selected state and counter are updated only while the chat container is visible.
            // A hidden container keeps whatever values it last had.
            if (actions.container.isVisible) {
                actions.container.isSelected = unreadCount > 0
                actions.counter.setCounter(unreadCount)
            }
            rootLayout.setOnClickListener { itemActionsListener?.onItemClicked(it, contact) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ViewContactsListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )

    /**
     * Pairs with attach in onBindViewHolder, so attachWatcher stops tracking the holder's old
     * contact once the view is recycled.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        attachWatcher.release(holder)
    }

    interface IItemActionsListener : ViewHolderAttachWatcher.Listener<UiContact> {
        fun onItemClicked(view: View, contact: UiContact)
        fun onCallClicked(anchorView: View, contact: UiContact)
        fun onMessageClicked(anchorView: View, contact: UiContact)
    }

    class ViewHolder(val binding: ViewContactsListItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        companion object {
            @JvmStatic
            fun highlightSearchMatch(
                string: String?,
                lastQuery: String,
                phoneSearchPattern: Pattern?,
                highlightPattern: Pattern?
            ): CharSequence {
                string ?: return ""
                return when {
                    phoneSearchPattern != null -> {
                        val (isPhoneNumber, charSequence) = string.highlightFirstMatch(phoneSearchPattern)
                        if (isPhoneNumber) charSequence else when (highlightPattern) {
                            null -> lastQuery.boldAllOccurrences(string)
                            else -> string.highlightFirstMatch(highlightPattern).second
                        }
                    }
                    highlightPattern == null -> lastQuery.boldAllOccurrences(string)
                    else -> string.highlightFirstMatch(highlightPattern).second
                }
            }
        }
    }
}
