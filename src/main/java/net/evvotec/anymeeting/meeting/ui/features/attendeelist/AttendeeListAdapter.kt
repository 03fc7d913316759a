/*
 * Shows a meeting's attendee list in a RecyclerView. It merges attendees, lobby join requests and
 * invited people, with section dividers, into one flat list. Callers assign the three public lists
 * and then call refreshList, which builds the combined list and hands it to an AsyncListDiffer.
 * Item counts, ids, view types and binding all read the differ's current list, not the three
 * fields. The item's class picks the view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it, with the interactive flag deciding whether join-request buttons
 * respond.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.extensions.data.emailPattern
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemAttendeeBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemAttendeeJoinRequestBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemDividerAttendeeBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemInvitedAttendeeBinding
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.Divider
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.AttendeeJoinRequestViewHolder
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.AttendeeViewHolder
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.DividerViewHolder
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.InvitedAttendeeViewHolder
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.view.JoinRequestClickListener

internal class AttendeeListAdapter(
    private val fragment: AttendeeFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only while binding: it is passed to attendee rows and gates the join-request buttons. A
     * plain var with no setter, so a change affects only rows bound afterwards.
     */
    var interactive: Boolean = false

    /**
     * Assigning this or the two lists below does not change the display until refreshList is
     * called.
     */
    var attendeeItems: List<AttendeeItem> = emptyList()

    var joinRequests: List<AttendeeJoinRequest> = emptyList()

    var invitedAttendees: List<InvitedAttendee> = emptyList()

    /**
     * Diffs each submitted list against the previous one, so only changed rows are notified;
     * currentList switches to the new list only once the diff is applied.
     */
    private val differ = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<Any>() {

            // Two items count as the same row only when both are the same model type and their key
            // matches: id, trackingId or divider title. Any other pairing is a different row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.javaClass == oldItem.javaClass && when {
                    oldItem is AttendeeItem && newItem is AttendeeItem -> oldItem.id == newItem.id
                    oldItem is AttendeeJoinRequest && newItem is AttendeeJoinRequest -> oldItem.id == newItem.id
                    oldItem is InvitedAttendee && newItem is InvitedAttendee -> oldItem.trackingId == newItem.trackingId
                    oldItem is Divider && newItem is Divider -> oldItem.title == newItem.title
                    else -> false
                }
            }

            // Content equality uses each model's equals; items of an unlisted type always count as
            // changed.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when (oldItem) {
                    is Divider -> oldItem == newItem
                    is AttendeeItem -> oldItem == newItem
                    is InvitedAttendee -> oldItem == newItem
                    is AttendeeJoinRequest -> oldItem == newItem
                    else -> false
                }
            }
        }
    )

    /**
     * Stable ids are set up before any list is submitted. This block runs after the differ
     * initializer above it, because initializers run in textual order.
     */
    init {
        setHasStableIds(true)
        refreshList()
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * Dividers get 2^40 plus their title resource, e.g. title 5 gives 1099511627781, above the Int
     * range that the hashCode-based ids fall in. Join requests negate their id's hash, and a null
     * id gives 0. A missing position gives Long.MAX_VALUE.
     */
    override fun getItemId(position: Int): Long = when (val item = differ.currentList.getOrNull(position)) {
        is AttendeeItem -> item.id.hashCode().toLong()
        is AttendeeJoinRequest -> -(item.id?.hashCode() ?: 0).toLong()
        is InvitedAttendee -> item.trackingId.hashCode().toLong()
        is Divider -> (1L shl 40) + item.title.toLong()
        else -> Long.MAX_VALUE
    }

    /**
     * A null or unrecognised item falls through to the divider type.
     */
    override fun getItemViewType(position: Int): Int = when (differ.currentList.getOrNull(position)) {
        is AttendeeItem -> VIEW_TYPE_ATTENDEE
        is AttendeeJoinRequest -> VIEW_TYPE_JOIN_REQUEST
        is InvitedAttendee -> VIEW_TYPE_INVITED_ATTENDEE
        else -> VIEW_TYPE_DIVIDER
    }

    /**
     * Example: two attendees, one join request and no invitees give [participants divider with
     * menu, a1, a2, lobby divider, r1]. With no attendees there are no dividers, and join requests
     * and invitees are listed bare.
     */
    fun refreshList() {
        val items = ArrayList<Any>()
        if (attendeeItems.isNotEmpty()) {
            items.add(Divider(R.string.meeting_participants, true))
            items.addAll(attendeeItems)
            if (joinRequests.isNotEmpty()) {
                items.add(Divider(R.string.meeting_lobby, false))
            }
        }
        items.addAll(joinRequests)
        items.addAll(invitedAttendees)
        differ.submitList(items)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull yields null for an out-of-range position; the branches below then bind
        // nothing, except the attendee holder, which receives the null.
        val item = differ.currentList.getOrNull(position)
        when (holder) {
            is AttendeeViewHolder -> holder.bind(item as? AttendeeItem, interactive)
            is AttendeeJoinRequestViewHolder -> {
                val request = item as? AttendeeJoinRequest
                val enabled = interactive
                if (request != null) {
                    val matches = emailPattern.matcher(request.email).matches()
                    val binding = holder.binding
                    // Name and id feed the fallback avatar only when the address matches the pattern
                    if (matches) {
                        binding.avatar.loadAvatar(request.avatar, request.name?.resolve(binding.root.context), request.id)
                    } else {
                        binding.avatar.loadAvatar(request.avatar, null, null)
                    }
                    binding.name.text = request.name?.resolve(binding.root.context)
                    binding.email.text = request.email
                    // With interactive false, the buttons are shown disabled and all three click
                    // listeners are cleared.
                    binding.acceptButton.isEnabled = enabled
                    binding.declineButton.isEnabled = enabled
                    if (enabled) {
                        // The three listeners differ only in the trailing int passed to
                        // JoinRequestClickListener.
                        binding.acceptButton.setOnClickListener(JoinRequestClickListener(holder, request, 0))
                        binding.declineButton.setOnClickListener(JoinRequestClickListener(holder, request, 1))
                        binding.root.setOnClickListener(JoinRequestClickListener(holder, request, 2))
                    } else {
                        // Clearing is needed because a recycled holder may still carry listeners
                        // from an earlier interactive bind.
                        binding.acceptButton.setOnClickListener(null)
                        binding.declineButton.setOnClickListener(null)
                        binding.root.setOnClickListener(null)
                    }
                }
            }
            is InvitedAttendeeViewHolder -> {
                val attendee = item as? InvitedAttendee
                if (attendee != null) {
                    val binding = holder.binding
                    binding.attendeeAvatar.loadAvatar(attendee.imageUrl, attendee.name, attendee.trackingId.toString())
                    binding.attendeeName.text = attendee.name
                    // Status label string resources, by invitation state
                    val statusText = when (attendee.responseStatus.ordinal) {
                        // Ordinals 0 to 3 each select one resource; any other ordinal throws
                        // NoWhenBranchMatchedException.
                        0 -> 2132018155
                        1 -> 2132018153
                        2 -> 2132018154
                        3 -> 2132018156
                        else -> throw NoWhenBranchMatchedException()
                    }
                    binding.attendeeStatus.setText(statusText)
                }
            }
            is DividerViewHolder -> {
                val divider = item as? Divider
                if (divider != null) {
                    val hasMenu = divider.hasOptionsButton
                    // A reused divider holder may still have a popup open from a row that had a
                    // menu; it is closed here.
                    if (!hasMenu) {
                        holder.popupMenu?.dismiss()
                    }
                    val binding = holder.binding
                    binding.title.visibility = View.VISIBLE
                    binding.title.setText(divider.title)
                    binding.menuButton.visibility = if (!hasMenu) View.GONE else View.VISIBLE
                    // The click listener is attached even when the button is hidden, but a GONE
                    // view cannot be tapped.
                    binding.menuButton.setOnClickListener { holder.showMenu(it) }
                }
            }
        }
    }

    /**
     * Any unknown view type builds an attendee row. The fragment is the listener for every holder
     * except invited attendees.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DIVIDER -> DividerViewHolder(
                binding = ListItemDividerAttendeeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = fragment
            )
            VIEW_TYPE_JOIN_REQUEST -> AttendeeJoinRequestViewHolder(
                binding = ListItemAttendeeJoinRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = fragment
            )
            VIEW_TYPE_INVITED_ATTENDEE -> InvitedAttendeeViewHolder(
                binding = ListItemInvitedAttendeeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> AttendeeViewHolder(
                binding = ListItemAttendeeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = fragment
            )
        }
    }

    /**
     * Dismissing here keeps a divider's popup from outliving the row that opened it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DividerViewHolder) {
            holder.popupMenu?.dismiss()
        }
    }

    companion object {
        /**
         * These must stay distinct, since getItemViewType and onCreateViewHolder match on them.
         */
        private const val VIEW_TYPE_DIVIDER = 0
        private const val VIEW_TYPE_JOIN_REQUEST = 1
        private const val VIEW_TYPE_ATTENDEE = 2
        private const val VIEW_TYPE_INVITED_ATTENDEE = 3
    }

    /**
     * Row and menu callbacks. onJoinMenuItemClick receives only an Int id, not an item.
     */
    interface Listener {
        fun onAttendeeClick(attendeeItem: AttendeeItem)
        fun onMicMuteClick(attendeeItem: AttendeeItem)
        fun onJoinRequestClick(request: AttendeeJoinRequest)
        fun onJoinAccept(joinRequest: AttendeeJoinRequest)
        fun onJoinDecline(joinRequest: AttendeeJoinRequest)
        fun onJoinMenuItemClick(id: Int)
    }
}
