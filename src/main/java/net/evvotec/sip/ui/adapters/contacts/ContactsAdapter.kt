/*
 * Shows grouped contacts as one flat RecyclerView list. setContacts flattens a map into group
 * headers, each followed by its items, and adds an empty placeholder under the server header when
 * a non-ALL filter leaves that group empty. getItemViewType picks the header, placeholder or
 * contact holder from the runtime class of each entry. Header filter chips go through
 * onFilterSelected, which stores the filter, rebinds everything and tells the listener; contact
 * rows forward call, message and row taps to the listener. The attach watcher tracks which contact
 * each holder shows: contact binds attach it, while header and placeholder binds and recycling
 * detach it.
 */
package net.evvotec.sip.ui.adapters.contacts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.adapters.contacts.holders.ContactItemViewHolder
import net.evvotec.sip.ui.adapters.contacts.holders.ContactsDividerItemViewHolder
import net.evvotec.sip.ui.adapters.contacts.holders.EmptyConferenceBridgesViewHolder
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.widgets.avatar.SelectableAvatarWithPresenceView
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.ui.setVisibleIf

/**
 * Full rebinds through notifyDataSetChanged are used in both setContacts and onFilterSelected,
 * which is what this suppression covers.
 */
@SuppressLint("NotifyDataSetChanged")
class ContactsAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ContactItemViewHolder.ClickListener,
    ContactsDividerItemViewHolder.Listener,
    EmptyConferenceBridgesViewHolder.Listener {

    /**
     * Assigning the listener also hands it to attachWatcher, so attach and detach callbacks reach
     * the same object, since Listener extends the watcher's listener type.
     */
    var listener by Delegates.observable<Listener?>(null) { _, _, listener ->
        attachWatcher.setListener(listener)
    }

    private var attachWatcher = ViewHolderAttachWatcher<UiContact>()

    private var inflater = LayoutInflater.from(context)

    /**
     * Presence per contact, created as OFFLINE the first time a contact is bound; keys depend on
     * UiContact equality.
     */
    private var presenceByContact = LinkedHashMap<UiContact, UiPresenceStatus>()

    /**
     * Unread count per contact, seeded from contact.pendingState on first bind; later binds of an
     * equal contact read the stored value, not pendingState.
     */
    private var counterByContact = LinkedHashMap<UiContact, Int>()

    /**
     * Mixed entries: ListContactsGroup headers, contacts and EmptyViewMarker placeholders,
     * replaced as a whole by setContacts.
     */
    private var items = arrayListOf<Any>()

    private var filter: ListContactsFilter = ListContactsFilter.ALL

    /**
     * Tapping the row reports onContactCall, while the call button (onCallClick) reports
     * onContactClicked.
     */
    override fun onItemClick(holder: ContactItemViewHolder, contact: UiContact) {
        listener?.onContactCall(contact)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any entry that is neither a header nor a marker gets the contact view type, even if it is
     * not a UiContact.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListContactsGroup -> TYPE_GROUP
            is EmptyViewMarker -> TYPE_EMPTY
            else -> TYPE_CONTACT
        }
    }

    /**
     * The item list itself is unchanged; the full rebind refreshes every header's chip selection
     * to the new filter.
     */
    override fun onFilterSelected(filter: ListContactsFilter) {
        this.filter = filter
        notifyDataSetChanged()
        listener?.onFilterChanged(filter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachWatcher = attachWatcher
        when (holder) {
            is ContactsDividerItemViewHolder -> {
                val group = items[position] as? ListContactsGroup
                if (group != null) {
                    // The click lambdas compare against the filter captured at bind time;
                    // onFilterSelected rebinds all rows, so the captured value stays current.
                    val filter = filter
                    holder.apply {
                        // The divider line is hidden only for a header at position 0, the top of
                        // the list.
                        dividerView.setVisibleIf(position > 0)

                        // If the view has no context, the title text is set to null.
                        titleText.text = titleText.context?.let {
                            when (group) {
                                ListContactsGroup.USER -> it.getString(R.string.header_title_contacts)
                                ListContactsGroup.SERVER -> it.getString(R.string.header_title_server_contacts)
                                ListContactsGroup.FAVORITES -> it.getString(R.string.header_title_favorites)
                                ListContactsGroup.CONVERSATIONS -> it.getString(R.string.header_title_conversations)
                            }
                        }

                        // Filter chips appear only on the SERVER header, and tapping the chip that
                        // is already selected does nothing.
                        filterAll.apply {
                            isSelected = filter == ListContactsFilter.ALL
                            setVisibleIf(group == ListContactsGroup.SERVER)
                            setOnClickListener {
                                if (filter != ListContactsFilter.ALL) {
                                    this@ContactsAdapter.onFilterSelected(ListContactsFilter.ALL)
                                }
                            }
                        }
                        filterConferenceBridges.apply {
                            isSelected = filter == ListContactsFilter.CONFERENCE_BRIDGES
                            setVisibleIf(group == ListContactsGroup.SERVER)
                            setOnClickListener {
                                if (filter != ListContactsFilter.CONFERENCE_BRIDGES) {
                                    this@ContactsAdapter.onFilterSelected(ListContactsFilter.CONFERENCE_BRIDGES)
                                }
                            }
                        }
                    }
                }
                // A header carries no contact, so any association left from a previous use of this
                // holder is dropped.
                attachWatcher.detachHolder(holder)
            }
            is ContactItemViewHolder -> {
                val contact = items[position] as? UiContact
                if (contact != null) {
                    val presence = presenceByContact.getOrPut(contact, { UiPresenceStatus.OFFLINE })
                    val messagesCount =
                        counterByContact.getOrPut(contact, { contact.pendingState })

                    holder.apply {
                        // When displayName is null, the name line repeats the details text.
                        nameView.text = contact.displayName ?: formatDetails(contact)
                        detailsView.text = formatDetails(contact)
                        val avatarUri = contact.avatarUri
                        avatar.setAvatar(avatarUri, contact.avatarIcon)
                        // The presence icon and its accessibility description are shown only for
                        // JIDs that JidUtils reports as having presence.
                        if (JidUtils.hasPresence(contact.jid)) {
                            avatar.binding.presenceIcon.visibility = View.VISIBLE
                            avatar.setPresence(presence.contactListIconRes)
                            avatar.setPresenceDescription(
                                itemView.resources.getString(presence.presenceStatusNameTextRes))
                        } else {
                            avatar.hidePresence()
                            avatar.setPresenceDescription("")
                        }
                        // The call button is visible only when the contact has at least one phone.
                        call.setVisibleIf(contact.phones.size > 0)
                        message.apply {
                            // The message button is hidden for the current user or when chat is
                            // disabled. The counter is updated only while it is visible; for
                            // example, a count of 3 marks the button selected and shows 3.
                            setVisibleIf(!contact.isCurrentUser and contact.isChatEnabled)
                            if (isVisible) {
                                isSelected = messagesCount > 0
                                messageCounter.setCounter(messagesCount)
                            }
                        }

                        // Listeners are set again on every bind so that a reused holder reports
                        // the contact it now shows, not an earlier one.
                        call.setOnClickListener { this@ContactsAdapter.onCallClick(holder, contact) }
                        message.setOnClickListener { this@ContactsAdapter.onMessageClick(holder, contact) }
                        itemView.setOnClickListener { this@ContactsAdapter.onItemClick(holder, contact) }
                    }
                }
                // Only a real UiContact entry is attached; any other entry detaches the holder.
                val item = items[position]
                if (item is UiContact) {
                    attachWatcher.attachItem(holder, item)
                } else {
                    attachWatcher.detachHolder(holder)
                }
            }
            is EmptyConferenceBridgesViewHolder -> {
                // Any position other than 0 counts as having items before the placeholder.
                var conferenceBridgesListHasItems = position != 0
                val conferencesView = holder.parentView
                val conferencesWindowHeight = conferencesView.measuredHeight
                val params = holder.itemView.layoutParams
                val emptyParams = holder.emptyContentLayout.layoutParams
                if (params != null && emptyParams != null) {
                    // Wrap content when other items precede the empty view or the list area is
                    // shorter than the holder's minimum height; otherwise fill the parent.
                    if (conferenceBridgesListHasItems ||
                        conferencesWindowHeight in 1 until holder.smallestHeight
                    ) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        emptyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        emptyParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    // Assigning layoutParams back is what makes the view take up the changed
                    // heights.
                    holder.itemView.layoutParams = params
                    holder.emptyContentLayout.layoutParams = emptyParams
                }
                attachWatcher.detachHolder(holder)
            }
        }
    }

    /**
     * Any view type other than group or empty, including the contact type 0, creates a contact
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GROUP -> ContactsDividerItemViewHolder(inflater, parent, this)
            TYPE_EMPTY -> EmptyConferenceBridgesViewHolder(inflater, parent, this)
            else -> ContactItemViewHolder(inflater, parent, this)
        }
    }

    /**
     * A recycled holder no longer shows its item, so the watcher stops tracking it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        attachWatcher.detachHolder(holder)
    }

    override fun onMessageClick(holder: ContactItemViewHolder, contact: UiContact) {
        listener?.onContactMessage(contact)
    }

    override fun onCallClick(holder: ContactItemViewHolder, contact: UiContact) {
        listener?.onContactClicked(contact)
    }

    /**
     * Groups follow ListContactsGroup.values() order, not map order, and empty groups are skipped.
     * Example: {USER: [a, b], SERVER: []} with CONFERENCE_BRIDGES gives USER, a, b, SERVER,
     * marker. With ALL the same input gives USER, a, b. The placeholder section is appended at the
     * end of the list, not at SERVER's place in the enum order.
     */
    fun setContacts(contacts: Map<ListContactsGroup, List<Any>>, filter: ListContactsFilter) {
        this.filter = filter
        val items = arrayListOf<Any>()
        for (group in ListContactsGroup.values()) {
            val groupItems = contacts[group]
            if (!groupItems.isNullOrEmpty()) {
                items.add(group)
                items.addAll(groupItems)
            }
        }
        // Add empty marker if server contacts are empty for some filter (not ALL)
        if (filter != ListContactsFilter.ALL) {
            val serviceContact = ListContactsGroup.SERVER
            if (contacts[serviceContact].isNullOrEmpty()) {
                items.add(serviceContact)
                items.add(EmptyViewMarker())
            }
        }

        // The presence and counter maps are not cleared here, so values stored for equal contacts
        // carry over to the new list.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Only the class of this marker matters; it carries no data and is matched by type in
     * getItemViewType.
     */
    class EmptyViewMarker

    /**
     * Callbacks for filter changes, message taps, row taps (onContactCall) and call button taps
     * (onContactClicked), plus the watcher's attach and detach events.
     */
    interface Listener : ViewHolderAttachWatcher.Listener<UiContact> {

        fun onFilterChanged(filter: ListContactsFilter)

        fun onContactMessage(contact: UiContact)

        fun onContactCall(contact: UiContact)

        fun onContactClicked(contact: UiContact)
    }

    companion object {

        private const val TYPE_GROUP = 1

        private const val TYPE_EMPTY = 2

        /**
         * Contact rows use type 0, which is also the default branch in getItemViewType and
         * onCreateViewHolder.
         */
        private const val TYPE_CONTACT = 0
    }
}
