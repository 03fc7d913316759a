/*
 * Shows a sectioned contact list in a RecyclerView, with section header rows, contact rows and one
 * empty-message row. setContacts flattens a group-to-items map into items in ListContactsGroup
 * order, and getItemViewType picks the holder type from each item's class. When a contact row
 * binds, it reads presence and counters from the two public maps, filling in defaults the first
 * time, and sends call, message, row and filter-tab taps to listener. The shared attachWatcher
 * pairs each bound contact holder with its contact; other rows and recycled holders are released
 * from it. Every assignment to listener is passed on to the watcher.
 */
package net.evvotec.sip.ui.component.adapters.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.component.adapters.contacts.holders.ContactItemViewHolder
import net.evvotec.sip.ui.component.adapters.contacts.holders.ContactsDividerItemViewHolder
import net.evvotec.sip.ui.component.adapters.contacts.holders.EmptyConferenceBridgesViewHolder
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.ui.setVisibleOrGone

class ContactsAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ContactItemViewHolder.ClickListener,
    ContactsDividerItemViewHolder.Listener,
    EmptyConferenceBridgesViewHolder.Listener {

    /**
     * Extends the attach-watcher listener for UiContact, so the one object assigned to listener
     * receives both the watcher's callbacks and the row actions below.
     */
    interface Listener : ViewHolderAttachWatcher.Listener<UiContact> {
        fun onContactClick(contact: UiContact)

        fun onContactCall(contact: UiContact)

        fun onContactMessage(contact: UiContact)

        fun onFilterSelected(filter: ListContactsFilter)
    }

    /**
     * The observable callback runs only on assignment, so the initial null never reaches
     * attachWatcher. Each later value, including null, is passed straight to
     * attachWatcher.setListener.
     */
    var listener: Listener? by Delegates.observable<Listener?>(null) { _, _, newValue ->
        attachWatcher.setListener(newValue)
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Contact rows are attached here with their contact on bind. Divider rows, empty rows,
     * non-contact items and recycled holders are released.
     */
    private val attachWatcher = ViewHolderAttachWatcher<UiContact>()

    /**
     * Keyed by UiContact equality. Entries are filled lazily during binding, and the adapter does
     * not notify when callers change these maps, so a caller must trigger a rebind for changes to
     * appear.
     */
    val presenceByContact = mutableMapOf<UiContact, UiPresenceStatus>()
    val counterByContact = mutableMapOf<UiContact, Int>()
    /**
     * Mixes ListContactsGroup headers, EmptyViewMarker instances and the raw values from the map
     * given to setContacts. Only UiContact values bind content.
     */
    var items = ArrayList<Any>()
    /**
     * Last filter passed to setContacts. It only decides which header tab looks selected and which
     * tab taps are forwarded.
     */
    private var filter: ListContactsFilter = ListContactsFilter.ALL

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is neither a group nor the marker maps to the contact type, including values
     * that are not UiContact.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListContactsGroup -> VIEW_TYPE_DIVIDER
            is EmptyViewMarker -> VIEW_TYPE_EMPTY_MESSAGE
            else -> VIEW_TYPE_CONTACT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContactItemViewHolder -> {
                val contact = items[position] as? UiContact
                if (contact != null) {
                    // getOrPut stores its default, so the first bind of an unknown contact records
                    // OFFLINE in presenceByContact.
                    val presence = presenceByContact.getOrPut(contact) {
                        UiPresenceStatus.OFFLINE
                    }
                    // The first bind stores pendingState. Later binds use the map value, even if
                    // the contact's pendingState changes.
                    val counterValue = counterByContact.getOrPut(contact) {
                        contact.pendingState
                    }
                    // When displayName is null, the holder's description becomes the name, and the
                    // same text also fills the phone line below.
                    val contactName = contact.displayName ?: holder.describeContact(contact)
                    holder.nameView.text = contactName

                    val phoneNumber = holder.describeContact(contact)
                    holder.phoneView.apply {
                        text = phoneNumber
                        // The phone line is hidden when the description is null or blank.
                        isVisible = !phoneNumber.isNullOrBlank()
                    }

                    holder.avatarView.setAvatar(contact.avatarUri, contact.avatarIcon)
                    // The presence icon and its description appear only for contacts whose jid
                    // passes JidUtils.isAssignedJid. Otherwise the description is cleared so a
                    // reused holder keeps no earlier contact's text.
                    if (JidUtils.isAssignedJid(contact.jid)) {
                        holder.avatarView.presenceHelper.imageView.visibility = View.VISIBLE
                        holder.avatarView.setPresence(presence.contactListIconRes)
                        holder.avatarView.setPresenceDescription(
                            holder.itemView.resources.getString(presence.labelRes)
                        )
                    } else {
                        holder.avatarView.hidePresence()
                        holder.avatarView.setPresenceDescription("")
                    }

                    // The call button needs at least one phone.
                    holder.call.setVisibleOrGone(contact.phones.isNotEmpty())

                    holder.message.setVisibleOrGone(
                        contact.isChatEnabled && !contact.isCurrentUser
                    )
                    // The message button is selected only for a positive counter: for example, 3
                    // marks it selected and 0 does not.
                    if (holder.message.isVisible) {
                        holder.message.isSelected = counterValue > 0
                        holder.counterView.setCounter(counterValue)
                    }

                    // Click lambdas are reattached on every bind and capture this row's contact.
                    // listener is read at click time, so replacing it applies to rows that are
                    // already bound.
                    holder.call.setOnClickListener {
                        listener?.onContactCall(contact)
                    }
                    holder.message.setOnClickListener {
                        listener?.onContactMessage(contact)
                    }
                    holder.itemView.setOnClickListener {
                        listener?.onContactClick(contact)
                    }
                }

                // A contact item attaches this holder to the watcher; any other item in a
                // contact-type slot releases it.
                val contact1 = items[position] as? UiContact
                if (contact1 != null) {
                    attachWatcher.attach(holder, contact1)
                } else {
                    attachWatcher.release(holder)
                }
            }

            is ContactsDividerItemViewHolder -> {
                val group = items[position] as? ListContactsGroup
                if (group != null) {
                    // This local copy is captured by the tab click lambdas, so each tap compares
                    // against the filter from the last bind, not one set later without a rebind.
                    val filter = filter
                    // The top separator line is hidden only on the very first row.
                    holder.dividerView.setVisibleOrGone(position > 0)
                    holder.titleView.text = holder.titleView.context?.let {
                        when (group) {
                            ListContactsGroup.FAVORITES -> it.getString(R.string.contacts_filter_item_favorites)
                            ListContactsGroup.ALPHABETICAL -> it.getString(R.string.contacts_filter_item_alphabetical)
                            ListContactsGroup.ENTERPRISE -> it.getString(R.string.contacts_filter_item_enterprise)
                            ListContactsGroup.SERVER -> it.getString(R.string.contacts_filter_item_server)
                            ListContactsGroup.CONVERSATIONS -> it.getString(R.string.contacts_filter_item_conversations)
                        }
                    }
                    // Both filter tabs appear only on the SERVER header. The top tab is selected
                    // for ALL and the bottom tab for CONFERENCE_BRIDGES, and tapping the tab that
                    // is already selected sends nothing.
                    holder.topDividerView.apply {
                        isSelected = filter == ListContactsFilter.ALL
                        setVisibleOrGone(group == ListContactsGroup.SERVER)
                        setOnClickListener {
                            if (filter != ListContactsFilter.ALL) {
                                listener?.onFilterSelected(ListContactsFilter.ALL)
                            }
                        }
                    }
                    holder.bottomDividerView.apply {
                        isSelected = filter == ListContactsFilter.CONFERENCE_BRIDGES
                        setVisibleOrGone(group == ListContactsGroup.SERVER)
                        setOnClickListener {
                            if (filter != ListContactsFilter.CONFERENCE_BRIDGES) {
                                listener?.onFilterSelected(ListContactsFilter.CONFERENCE_BRIDGES)
                            }
                        }
                    }
                }
                // Released on every divider bind, so a holder last used for a contact does not
                // stay paired with that contact.
                attachWatcher.release(holder)
            }

            is EmptyConferenceBridgesViewHolder -> {
                val isFirstItem = position == 0
                // This is 0 when the container is absent or not yet measured.
                val rootHeight = holder.container?.measuredHeight ?: 0

                val rootLayoutParams = holder.itemView.layoutParams
                val emptyViewLayoutParams = holder.emptyView.layoutParams

                if (rootLayoutParams != null && emptyViewLayoutParams != null) {
                    // Stretch only as the first item when the measured height can't hold the empty view
                    when {
                        // True at position 0 when rootHeight is 0 or at least emptyViewHeight.
                        // With an emptyViewHeight of 300: a rootHeight of 0 or 300 gives
                        // MATCH_PARENT, and a rootHeight of 150 gives WRAP_CONTENT.
                        isFirstItem && rootHeight !in 1..<holder.emptyViewHeight -> {
                            rootLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            emptyViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                        else -> {
                            rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            emptyViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }

                    // Assigning the params back makes each view request a layout with the new
                    // heights.
                    holder.itemView.layoutParams = rootLayoutParams
                    holder.emptyView.layoutParams = emptyViewLayoutParams
                }

                attachWatcher.release(holder)
            }
        }
    }

    /**
     * Divider holders are wired here with this adapter and their view lookups. The other two
     * holders build themselves from the inflater and parent, with this adapter as their listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DIVIDER -> {
                val layout = R.layout.item_contacts_section_divider
                ContactsDividerItemViewHolder(inflater.inflate(layout, parent, false)).apply {
                    adapter = this@ContactsAdapter
                    dividerView = itemView.findViewById(R.id.divider)
                    titleView = itemView.findViewById(R.id.text)
                    topDividerView = itemView.findViewById(R.id.divider_header_top)
                    bottomDividerView = itemView.findViewById(R.id.divider_header_bottom)
                }
            }

            VIEW_TYPE_EMPTY_MESSAGE -> {
                EmptyConferenceBridgesViewHolder(inflater, parent, this)
            }

            else -> {
                ContactItemViewHolder(inflater, parent, this)
            }
        }
    }

    /**
     * Replaces items and filter together, then redraws everything. For example, FAVORITES [a] with
     * an empty SERVER list and CONFERENCE_BRIDGES gives [FAVORITES, a, SERVER, marker]; the same
     * map with ALL gives [FAVORITES, a].
     */
    fun setContacts(contacts: Map<ListContactsGroup, List<Any>>, filter: ListContactsFilter) {
        this.filter = filter
        items = ArrayList<Any>().apply {
            // Section order follows the enum declaration, not the iteration order of the map.
            for (group in ListContactsGroup.values()) {
                addSection(group, contacts)
            }

            // The filter tabs live only on the SERVER header. Appending the header plus an empty
            // row whenever a non-ALL filter leaves no server items keeps the way back to ALL on
            // screen.
            if (
                filter != ListContactsFilter.ALL
                && contacts[ListContactsGroup.SERVER].isNullOrEmpty()
            ) {
                add(ListContactsGroup.SERVER)
                add(EmptyViewMarker())
            }
        }
        // Full refresh, so no item animations and every visible row rebinds.
        notifyDataSetChanged()
    }

    /**
     * Recycled holders are always released, whatever their type.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        attachWatcher.release(holder)
    }

    /**
     * Empty-row placeholder, matched only by its type; each instance is distinct.
     */
    private class EmptyViewMarker

    companion object {

        /**
         * These ids must stay distinct, since getItemViewType and onCreateViewHolder both switch
         * on them.
         */
        private const val VIEW_TYPE_CONTACT = 0
        private const val VIEW_TYPE_DIVIDER = 1
        private const val VIEW_TYPE_EMPTY_MESSAGE = 2
        private fun MutableList<Any>.addSection(
            group: ListContactsGroup,
            groups: Map<ListContactsGroup, List<Any>>
        ) {
            // A group that is missing or empty adds nothing, not even its header.
            val contacts = groups[group]?.takeIf { it.isNotEmpty() } ?: return
            add(group)
            addAll(contacts)
        }
    }
}
