/*
 * Renders a found-channels result list of section headers, footers, channel rows and skeleton
 * placeholders, picking a view holder for each item subtype through getItemViewType and
 * onCreateViewHolder. The rows come from ListAdapter submissions diffed by DiffCallback. Presence
 * is kept apart in a map keyed by jid: updatePresence fills it, and onBindViewHolder reads it
 * after the holder's own bind. setChannelJoined changes a Public item in place and rebinds that
 * row, so join state can change without a new list. Taps on a row go to onItemClick, and taps on
 * its join button go to onChannelAction.
 */
package net.evvotec.sip.ui.adapters.channels.search

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ListItemViewSkeletonBinding
import net.evvotec.sip.databinding.ViewFoundChannelFooterBinding
import net.evvotec.sip.databinding.ViewFoundChannelHeaderBinding
import net.evvotec.sip.databinding.ViewFoundChannelListItemBinding
import net.evvotec.sip.ui.adapters.ISkeletonViewHolder
import net.evvotec.sip.ui.adapters.SkeletonViewHolderImpl
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem.FoundChannel
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * When onChannelAction is null, join buttons still appear for joinable public channels, but
 * tapping them does nothing.
 */
class FoundChannelAdapter(
    private val onItemClick: (FoundChannel) -> Unit,
    private val onChannelAction: ((FoundChannel) -> Unit)?,
): ListAdapter<UiFoundChannelItem, FoundChannelAdapter.BaseViewHolder>(
    net.evvotec.sip.ui.adapters.channels.search.DiffCallback()
) {

    /**
     * Presence lives here and not in the items, so it lasts across list submissions. Entries are
     * only added or overwritten, never removed, so each jid keeps its last status for the
     * adapter's lifetime.
     */
    private val presenceByJid = mutableMapOf<String, UiPresenceStatus>()

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a Header, Footer or FoundChannel gets the placeholder type, which
        // is built as a skeleton row.
        return when (getItem(position)) {
            is UiFoundChannelItem.Header -> ITYPE_HEADER
            is UiFoundChannelItem.Footer -> ITYPE_FOOTER
            is UiFoundChannelItem.FoundChannel -> ITYPE_CHANNEL
            else -> ITYPE_PLACEHOLDER
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // holder.bind runs first and hides the presence indicator on channel rows, so the presence
        // block below must run after it to show the indicator again.
        holder.bind(item)

        if (item is UiFoundChannelItem.FoundChannel && holder is ViewHolderChannel) {
            // Presence is found only when the item has hasPresence, a non-null jid and a map
            // entry. For example, after updatePresence stores a status for jid "a", an item with
            // jid "a" and hasPresence false still gets null.
            val presence = if (item is UiFoundChannelItem.FoundChannel && item.hasPresence) {
                item.jid?.let { presenceByJid[it] }
            } else {
                null
            }

            with(holder.binding.avatar.presenceHelper) {
                if (presence != null) {
                    presenceIndicator.visibility = View.VISIBLE
                } else {
                    presenceIndicator.visibility = View.GONE
                }
            }

            // Icon and description are set only when a status was found; otherwise the indicator
            // stays hidden.
            if (presence != null) {
                holder.binding.avatar.setPresence(presence.contactListIconRes)
                holder.binding.avatar.setPresenceDescription(
                    holder.itemView.resources.getString(presence.labelRes)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ITYPE_HEADER -> ViewHolderHeader(
                ViewFoundChannelHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ITYPE_FOOTER -> ViewHolderFooter(
                ViewFoundChannelFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ITYPE_CHANNEL -> ViewHolderChannel(
                ViewFoundChannelListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick,
                onChannelAction
            )

            else -> ViewHolderPlaceholder(parent)
        }
    }

    /**
     * Scans from the top and updates only the first Public item whose channelJid matches. It
     * changes the object held in the current list and then rebinds that one position. If nothing
     * matches, nothing changes.
     */
    fun setChannelJoined(jid: String, isJoined: Boolean) {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item is UiFoundChannelItem.FoundChannel.Public && item.channelJid == jid) {
                item.isJoined = isJoined
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Stores the status under the item's jid even if no row with that jid is shown yet, so a later
     * list with that jid picks it up on bind. Only the first matching row is rebound. An item with
     * a null jid is ignored.
     */
    fun updatePresence(item: UiFoundChannelItem.FoundChannel, presence: UiPresenceStatus) {
        val jid = item.jid

        if (jid != null) {
            presenceByJid[jid] = presence
            val index = currentList.indexOfFirst {
                it is UiFoundChannelItem.FoundChannel && jid == it.jid
            }
            if (index >= 0) notifyItemChanged(index)
        }
    }

    private class ViewHolderPlaceholder(
        parent: ViewGroup,
    ) : BaseViewHolder(
        ListItemViewSkeletonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), ISkeletonViewHolder<UiFoundChannelItem> {

        private val skeletonHolder = SkeletonViewHolderImpl<UiFoundChannelItem>(itemView)

        override fun bind(item: UiFoundChannelItem) {
            skeletonHolder.bind(item)
        }

    }

    private class ViewHolderHeader(
        val binding: ViewFoundChannelHeaderBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: UiFoundChannelItem) {
            // The cast throws ClassCastException if the holder is given another subtype;
            // getItemViewType and onCreateViewHolder keep item and holder types matched.
            item as UiFoundChannelItem.Header
            binding.title.text = item.title

            binding.viewAll.text = item.viewAllText
            binding.viewAll.visibility = if (item.viewAllText != null) View.VISIBLE else View.GONE
            // The link movement method lets links inside viewAllText react to taps.
            binding.viewAll.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private class ViewHolderFooter(
        val binding: ViewFoundChannelFooterBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: UiFoundChannelItem) {
            item as UiFoundChannelItem.Footer
            binding.title.apply {
                // Clearing first is needed because holders are recycled; without it, parts from an
                // earlier footer would remain in front of the new ones.
                text = ""
                for (text in item.parts) {
                    append(text)
                }
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private class ViewHolderChannel(
        val binding: ViewFoundChannelListItemBinding,
        private val onItemClickAction: (FoundChannel) -> Unit,
        private val onAction: ((FoundChannel) -> Unit)?,
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: UiFoundChannelItem) {
            item as FoundChannel
            binding.name.text = item.name
            binding.details.text = item.details

            val timeText = item.messageTime
            // Time is shown only when it is not blank, while type below is shown whenever it is
            // non-null, even if blank.
            binding.messageTime.text = timeText

            with(binding.avatar) {
                item.avatar?.let {
                    when (it) {
                        is FoundChannel.Avatar.UriAvatar -> {
                            setAvatar(it.uri, R.drawable.ic_main_avatar)
                        }

                        is FoundChannel.Avatar.IconAvatar -> {
                            setAvatar(it.iconRes)
                        }
                    }
                }
            }

            val typeText = item.type
            binding.type.text = typeText
            binding.type.visibility = if (typeText != null) View.VISIBLE else View.GONE

            binding.messageTime.visibility = if (!timeText.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Presence is always hidden here; onBindViewHolder shows it again when the map has a
            // status for this row.
            binding.avatar.presenceHelper.presenceIndicator.visibility = View.GONE

            with(binding.joinChannel) {
                // The join button shows only for Public items with canJoin. Once the channel is
                // joined, the button stays visible but is disabled and has no listener. Before
                // joining, a tap passes the item to onAction.
                if (item is FoundChannel.Public) {
                    visibility = if (item.canJoin) View.VISIBLE else View.GONE
                    isEnabled = item.isJoined.not()
                    if (item.isJoined) {
                        isClickable = false
                        isFocusable = false
                        setOnClickListener(null)
                    } else {
                        isClickable = true
                        isFocusable = true
                        setOnClickListener {
                            onAction?.invoke(item)
                        }
                    }
                } else {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }

            with(item) {
                // Name and avatar are disabled only for Chat items that are not active; every
                // other item kind stays enabled.
                if (item !is FoundChannel.Chat || item.isActive) {
                    binding.name.isEnabled = true
                    binding.avatar.isEnabled = true
                } else {
                    binding.name.isEnabled = false
                    binding.avatar.isEnabled = false
                }
            }

            // Each bind replaces the row listener, so a tap always reports the item bound most
            // recently.
            binding.root.setOnClickListener {
                onItemClickAction(item)
            }
        }
    }

    abstract class BaseViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: UiFoundChannelItem)
    }

    /**
     * FoundChannelsItemDecorator also reads these ids to choose header spacing, so changing them
     * changes its offsets.
     */
    companion object {
        const val ITYPE_HEADER = 0
        const val ITYPE_FOOTER = 1
        const val ITYPE_CHANNEL = 2
        const val ITYPE_PLACEHOLDER = 3
    }

}
