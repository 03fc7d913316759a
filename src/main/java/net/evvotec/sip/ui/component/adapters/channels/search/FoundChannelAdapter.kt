/*
 * Shows search results as a RecyclerView list of header, footer and channel rows, with a skeleton
 * placeholder for any other item kind, and diffs list updates through DiffCallback. Presence is
 * kept outside the items in a jid-keyed map. updateChannelPresence stores a status and rebinds the
 * matching row, and onBindViewHolder applies it after each holder's bind has reset the presence
 * icon. setChannelJoined instead changes a public channel item in place and rebinds it. The click
 * callbacks given to the constructor are handed to every channel holder.
 */
package net.evvotec.sip.ui.component.adapters.channels.search

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemViewSkeletonBinding
import net.evvotec.sip.databinding.ViewFoundChannelFooterBinding
import net.evvotec.sip.databinding.ViewFoundChannelHeaderBinding
import net.evvotec.sip.databinding.ViewFoundChannelListItemBinding
import net.evvotec.sip.ui.component.adapters.ISkeletonViewHolder
import net.evvotec.sip.ui.component.adapters.SkeletonViewHolderImpl
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

class FoundChannelAdapter(
    private val onItemClickAction: (UiFoundChannelItem.FoundChannel) -> Unit,
    private val onActionClickAction: (UiFoundChannelItem.FoundChannel) -> Unit
) : ListAdapter<UiFoundChannelItem, FoundChannelAdapter.BaseViewHolder>(
    DiffCallback()
) {

    /**
     * Presence per channel jid. It is filled only by updateChannelPresence, which skips null jids,
     * and read on every channel bind, so a status stored before its row appears is still shown
     * once that row is bound. Entries are never removed here.
     */
    private val presenceByJid = linkedMapOf<String?, UiPresenceStatus>()

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_FOOTER = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * The numbers 0 and 2 are also compared directly by FoundChannelsItemDecorator, so header and
     * channel types must keep them. Any other item subtype gets 3 and is drawn as a skeleton
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UiFoundChannelItem.Header -> TYPE_HEADER
            is UiFoundChannelItem.Footer -> TYPE_FOOTER
            is UiFoundChannelItem.FoundChannel -> TYPE_ITEM
            else -> 3
        }
    }

    /**
     * Stores [presence] for the item's jid and refreshes the matching channel row.
     *
     * The channel item itself is not modified.
     * */
    fun updateChannelPresence(item: UiFoundChannelItem.FoundChannel, presence: UiPresenceStatus) {
        // Items without a jid are ignored: nothing is stored and no row is refreshed.
        presenceByJid[item.jid ?: return] = presence
        // Finds the first channel row with the same jid. The result is -1 when no row matches, for
        // example when results are not loaded yet, and then only the map is updated.
        val updatingPosition = currentList
            .indexOfFirst {
                it is UiFoundChannelItem.FoundChannel && item.jid == it.jid
            }
        if (updatingPosition >= 0) {
            // The rebind runs onBindViewHolder, which reads the new status from presenceByJid.
            notifyItemChanged(updatingPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // View types come from getItemViewType, and any type other than 0, 1 and 2 falls through
        // to the placeholder holder.
        return when (viewType) {
            TYPE_HEADER -> ViewHolderHeader(
                ViewFoundChannelHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_ITEM -> ViewHolderChannel(
                ViewFoundChannelListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClickAction,
                onActionClickAction
            )
            TYPE_FOOTER -> ViewHolderFooter(
                ViewFoundChannelFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ViewHolderPlaceholder(
                parent
            )
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // bind must run first: the channel holder's bind hides the presence icon, and the block
        // below shows it again when a status is known.
        holder.bind(item)
        if (item is UiFoundChannelItem.FoundChannel) {
            if (holder is ViewHolderChannel) {
                // A status is used only when the item declares hasPresence and the map holds an
                // entry for its jid; otherwise the icon stays hidden.
                val presence = if (item is UiFoundChannelItem.FoundChannel && item.hasPresence) {
                    presenceByJid[item.jid]
                } else null
                with(holder.binding) {
                    if (presence != null) {
                        avatar.presenceHelper.imageView.visibility = View.VISIBLE
                    } else {
                        avatar.presenceHelper.imageView.visibility = View.GONE
                    }
                    if (presence != null) {
                        // The icon and the accessibility text both come from the status's resource
                        // ids.
                        avatar.setPresence(presence.contactListIconRes)
                        avatar.setPresenceDescription(
                            holder.itemView.resources.getString(presence.labelRes)
                        )
                    }
                }
            }
        }
    }

    /**
     * Each subclass casts the item to its own subtype in bind, so it must receive only items whose
     * view type created it; a mismatch throws ClassCastException.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: UiFoundChannelItem)
    }

    class ViewHolderHeader(
        val binding: ViewFoundChannelHeaderBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(item: UiFoundChannelItem) {
            item as UiFoundChannelItem.Header
            with(binding) {
                titleText.text = item.title

                subtitleText.text = item.viewAllCaption
                // The subtitle is hidden when viewAllCaption is null.
                subtitleText.visibility =
                    if (item.viewAllCaption != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                with(subtitleText) {
                    // LinkMovementMethod lets clickable spans in the caption react to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    class ViewHolderFooter(
        val binding: ViewFoundChannelFooterBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(item: UiFoundChannelItem) {
            item as UiFoundChannelItem.Footer
            with(binding) {
                text.apply {
                    // Clearing first matters because holders are reused; without it, the parts of
                    // an earlier footer would stay in front of the new ones.
                    text = ""
                    // Parts are appended in list order, so the footer text is their concatenation.
                    item.titleParts.forEach { makeSpan ->
                        append(makeSpan)
                    }
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    class ViewHolderPlaceholder(
        parent: ViewGroup
    ) : BaseViewHolder(
        ListItemViewSkeletonBinding
            .inflate(LayoutInflater.from(parent.context), parent)
            .root
    ), ISkeletonViewHolder<UiFoundChannelItem> {
        /**
         * Requires the inflated root to be a ViewGroup. Both bind and bindSkeleton hand the item
         * to this helper.
         */
        private val skeletonHolder = SkeletonViewHolderImpl<UiFoundChannelItem>(itemView as ViewGroup)

        override fun bindSkeleton(item: UiFoundChannelItem) =
            skeletonHolder.bindSkeleton(item)

        override fun bind(item: UiFoundChannelItem) {
            skeletonHolder.bindSkeleton(item)
        }
    }

    class ViewHolderChannel(
        val binding: ViewFoundChannelListItemBinding,
        private val onItemClickAction: (UiFoundChannelItem.FoundChannel) -> Unit,
        private val onActionClickAction: (UiFoundChannelItem.FoundChannel) -> Unit
    ) : BaseViewHolder(binding.root) {
        override fun bind(item: UiFoundChannelItem) {
            item as UiFoundChannelItem.FoundChannel
            with(binding) {
                // The title goes to detail, subTitle to name (hidden when null or blank), and
                // lastMessageTime to phone.
                with(detail) {
                    text = item.title
                }
                with(name) {
                    text = item.subTitle
                    isGone = item.subTitle.isNullOrBlank()
                }
                with(phone) {
                    text = item.lastMessageTime
                }
                // A null avatar leaves the avatar view as it was.
                item.avatar?.let { avatarData ->
                    with(avatar) {
                        // Resource avatars are set directly, and URI avatars fall back to
                        // ic_channel_default. Any other avatar kind cancels the image load and
                        // empties the view.
                        when (avatarData) {
                            is UiFoundChannelItem.FoundChannel.Avatar.ResAvatar ->
                                setAvatar(avatarData.resId)

                            is UiFoundChannelItem.FoundChannel.Avatar.UriAvatar ->
                                setAvatar(avatarData.uri, R.drawable.ic_channel_default)

                            else -> {
                                // Cancel any pending image load and clear the avatar
                                val imageView = avatarHelper.imageView
                                Glide.with(imageView.context).clear(imageView)
                                imageView.setImageDrawable(null)
                            }
                        }
                    }
                }
                with(status) {
                    text = item.chatSubType
                    // status is shown only for a non-null chatSubType. phone below is hidden when
                    // lastMessageTime is null or blank.
                    isVisible = item.chatSubType != null
                }
                with(phone) {
                    isVisible = !item.lastMessageTime.isNullOrBlank()
                }
                // Always hidden here; onBindViewHolder shows it again when a presence status
                // applies.
                avatar.presenceHelper.imageView.isGone = true
                with(icon) {
                    // The join icon appears only for public channels that allow joining. Once
                    // joined, it stays visible but disabled, with no click listener; otherwise a
                    // tap passes the item to onActionClickAction.
                    if (item is UiFoundChannelItem.FoundChannel.Public) {
                        isVisible = item.isJoinEnabled
                        isEnabled = !item.isJoined
                        if (item.isJoined) {
                            isClickable = false
                            isFocusable = false
                            setOnClickListener(null)
                        } else {
                            isClickable = true
                            isFocusable = true
                            setOnClickListener { onActionClickAction(item) }
                        }
                    } else {
                        isVisible = false
                        // Clears a listener left over from a public channel that earlier used this
                        // recycled holder.
                        setOnClickListener(null)
                    }
                }

                // Only chats that are not writable are disabled. For example, a Chat with
                // isWritableChat false greys out detail and avatar, while public channels and
                // other kinds stay enabled.
                val isEnabled = item !is UiFoundChannelItem.FoundChannel.Chat || item.isWritableChat

                detail.isEnabled = isEnabled
                avatar.isEnabled = isEnabled
                // The row click is set for every item, including disabled chats.
                root.setOnClickListener { onItemClickAction(item) }
            }
        }
    }

    /**
     * This function updates [UiFoundChannelItem.FoundChannel.Public.isJoined] channel item status.
     */
    fun setChannelJoined(jid: String, joined: Boolean) {
        // Find the item with the given jid in the list
        for (i in 0 until itemCount) {
            // Linear scan over the current list by position.
            val item = getItem(i)

            // The matching item is changed in place in the current list rather than replaced, and
            // only the row's rebind shows the new state.
            if (item is UiFoundChannelItem.FoundChannel.Public
                && item.jid == jid
            ) {
                // Update the joined property
                item.isJoined = joined

                // Notify RecyclerView to update the UI
                notifyItemChanged(i)
                // Stops at the first public channel with this jid, so later items with the same
                // jid are left unchanged.
                break
            }
        }
    }
}
