/*
 * Shows chat history rows below the base adapter's headers. New lists go through setChatsHistory,
 * which computes a diff off the main thread and swaps items in on the main thread right before
 * dispatching the changes. The per-chat maps are read only while binding, so changing one of them
 * shows up only when that row is rebound, for example through notifyItemChangedById. Selection
 * state lives in the MultiSelectorIds shared with every holder. Clicks, long clicks, attach and
 * detach are reported to itemActionsListener.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.databinding.ViewMessageHistoryListItemBinding
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chatshistory.ChatsHistoryItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.ui.MultiSelectorIds
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Chat rows of the history list. Row state pushed by the presenter (typing, unread counts,
 * mentions, presence) is kept by chat JID and overrides the item's own values when bound.
 */
class ChatsHistoryAdapter(delegate: MvpDelegate<*>) :
    BaseHeaderAdapter<RecyclerView.ViewHolder>(delegate) {

    val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    /**
     * The list the rows are bound from. Positions passed to the content methods index into it
     * without the header offset.
     */
    @JvmField
    var items: List<ChatsHistoryItem> = emptyList()

    /**
     * A missing or empty entry means nobody is typing in that chat, and the row shows its last
     * message.
     */
    val typingContacts = HashMap<String, Collection<UiChatContact>>()

    /**
     * A value here replaces the item's own unreadCount when the row is bound.
     */
    val unreadCounts = HashMap<String, Int>()

    /**
     * The badge shows only when the entry is true. A missing or false entry hides it.
     */
    val flagStates = HashMap<String, Boolean>()

    /**
     * Presence shows only when the item is online and an entry exists here. Otherwise the avatar
     * hides it.
     */
    val presenceStatuses = HashMap<String, UiPresenceStatus>()

    /**
     * Shared with every view holder, so selection survives holder reuse because it is keyed by
     * stable id.
     */
    val selectorIds = MultiSelectorIds()

    /**
     * With no listener, plain clicks do nothing, and rows bound while it was null get no
     * long-click handler.
     */
    var itemActionsListener: IItemActionsListener? = null

    /**
     * Stores the value and passes it to setFooterProgressShown. The JvmName annotations give Java
     * callers explicitly named accessor methods.
     */
    var isFooterProgressShown: Boolean = false
        @JvmName("isFooterProgressShownFlag") get
        @JvmName("setFooterProgressShownFlag") set(value) {
            field = value
            setFooterProgressShown(value)
        }

    /** The chats whose stable ids are selected, in list order. */
    val selectedItems: ArrayList<ChatsHistoryItem>
        get() = selectorIds.getSelectedIds().let { ids ->
            ArrayList(items.filter { ids.contains(idOf(it)) })
        }

    /**
     * The subscription of the diff still running, if any. setChatsHistory disposes it before
     * starting a new one.
     */
    private var submitObserver: Disposable? = null

    /**
     * Stable ids are needed because selection and the click handler use holder.itemId, which idOf
     * derives from the chat JID.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * The JID's Int hash code widened to Long, so ids stay in Int range. A negative hash gives a
     * negative id.
     */
    private fun idOf(item: ChatsHistoryItem): Long = item.chatJid.hashCode().toLong()

    override fun getContentCount(): Int = items.size

    override fun getContentItemId(position: Int): Long = idOf(items[position])

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChatHistoryViewHolder(
            ViewMessageHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            selectorIds
        )

    /**
     * The position counts from the first content row. The maps are looked up by the item's chat
     * JID.
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder as ChatHistoryViewHolder
        val context = holder.binding.rootLayout.context
        val typing = typingContacts[item.chatJid].orEmpty()
        // Names of the typing contacts, with a missing name becoming an empty string.
        holder.pendingItems = typing.map { it.name.orEmpty() }
        // Applies the selection state of this id to the recycled holder before the views are
        // filled.
        selectorIds.bindHolder(holder, position, idOf(item))

        with(holder.binding) {
            title.text = item.title
            time.text = item.lastMessageTime
            subtitle.text = item.subtitle
            // A null subtitle removes the line from the layout rather than leaving blank space.
            subtitle.visibility = if (item.subtitle == null) View.GONE else View.VISIBLE
            // While someone types, the message line shows who is typing next to the dots.
            message.text = if (typing.isEmpty()) item.details ?: item.lastMessageText else holder.typingDecorator.decorate(context, "")
            icon.visibility = if (typing.isEmpty()) View.GONE else View.VISIBLE
            // A pushed count wins. For example, an item with 3 unread and a map entry of 0 shows
            // 0.
            counter.setCounter(unreadCounts[item.chatJid] ?: item.unreadCount)
            badge.visibility = if (flagStates[item.chatJid] == true) View.VISIBLE else View.GONE
            when (val itemIcon = item.icon) {
                is ChatsHistoryItem.Icon.Uri -> avatar.setAvatar(itemIcon.uri, 0)
                is ChatsHistoryItem.Icon.DrawableRes -> avatar.setAvatar(itemIcon.resId)
            }
            val presence = presenceStatuses[item.chatJid]
            if (item.isOnline && presence != null) avatar.setPresence(presence.contactListIconRes) else avatar.hidePresence()

            // The click reads holder.adapterPosition and itemId when it happens, not the bound
            // position, so a row that has moved since binding still toggles the right entry.
            rootLayout.setOnClickListener {
                if (selectorIds.isSelectable) {
                    selectorIds.setSelected(holder.itemId, !selectorIds.isSelected(holder.adapterPosition, holder.itemId), holder.adapterPosition)
                    // The listener gets the new number of selected ids after each toggle.
                    itemActionsListener?.onSelectionChanged(selectorIds.getSelectedIds().size)
                } else {
                    itemActionsListener?.onItemClicked(item.chatJid)
                }
            }
            // The listener is captured at bind time. Passing null removes a long-click handler
            // left on the recycled view.
            rootLayout.setOnLongClickListener(itemActionsListener?.let { ItemLongClickListener(holder, it) })
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Header holders are skipped because contentItemAt returns null for them.
        contentItemAt(holder)?.let { itemActionsListener?.onItemAttached(it) }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        contentItemAt(holder)?.let { itemActionsListener?.onItemDetached(it) }
    }

    /**
     * Subtracts the header count from the holder's current position. For example, with 1 header,
     * position 3 maps to items[2]. An out-of-range result, such as a holder without a position,
     * gives null instead of throwing.
     */
    private fun contentItemAt(holder: RecyclerView.ViewHolder): ChatsHistoryItem? =
        if (holder is ChatHistoryViewHolder) items.elementAtOrNull(holder.adapterPosition - headerCount) else null

    /**
     * Refreshes the first row with that JID, shifted by the header count. An unknown JID does
     * nothing.
     */
    fun notifyItemChangedById(chatJid: String) {
        val index = items.indexOfFirst { it.chatJid == chatJid }
        if (index >= 0) notifyItemChanged(index + headerCount)
    }

    /**
     * The diff runs on the computation scheduler and is applied on the main thread; a newer list
     * cancels an older diff still running. onFinish runs after the new items are dispatched.
     */
    fun setChatsHistory(chatsHistoryItems: List<ChatsHistoryItem>, onFinish: (() -> Unit)?) {
        // A diff still running for an older list is cancelled, so only the newest list is applied.
        RxExtensions.disposeQuietly(submitObserver)

        // The diff is built from this adapter and the new list. items changes only in the success
        // callback on the main thread, so the list and the dispatched changes stay in step.
        submitObserver = Single.fromCallable(DiffResultCallable(this, chatsHistoryItems))
            .subscribeOn(Rx3Schedulers.computation)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { diffResult ->
                    items = chatsHistoryItems
                    (diffResult as DiffUtil.DiffResult).dispatchUpdatesTo(this)
                    // On error, the throwable is logged, items stay as they were, and onFinish is
                    // not called.
                    onFinish?.invoke()
                },
                { throwable ->
                    logger.logThrowable(throwable, null)
                }
            )
    }

    /**
     * Rows are the same chat when their JIDs match. Their contents are the same when the items are
     * equal, and only then is no change dispatched.
     */
    class DiffUtilCallback(
        private val oldItems: List<ChatsHistoryItem>,
        private val newItems: List<ChatsHistoryItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].chatJid == newItems[newItemPosition].chatJid

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Callbacks of the history list. Attach and detach report content rows only, not headers.
     */
    interface IItemActionsListener {
        fun onItemLongClicked()
        fun onItemClicked(chatJid: String)
        fun onSelectionChanged(selectedItemsCount: Int)
        fun onItemAttached(item: ChatsHistoryItem)
        fun onItemDetached(item: ChatsHistoryItem)
    }
}
