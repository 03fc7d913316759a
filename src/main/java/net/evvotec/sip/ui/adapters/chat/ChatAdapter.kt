/*
 * Feeds a chat RecyclerView from a list of ChatItem, or from a chunk cut out of that list around a
 * boundary message, with an optional typing-indicator row ahead of the items.
 * getContentItemViewType maps each item's itemType and direction to a view type,
 * onCreateItemViewHolder builds the matching holder, and onBindItemViewHolder fills it. Binding
 * resolves delivery status from messageStatusList and the highlight text from selectedMessageIds.
 * Text rows are built through a chain of decorators and then linkified, and each holder caches
 * what it last showed so that an unchanged row skips the rebuild. showUserTyping sends its own
 * change notification; loadChunk and direct edits to the lists do not. For DatesItemDecoration the
 * adapter reports each row's time and whether a day boundary follows it.
 */
package net.evvotec.sip.ui.adapters.chat

import android.animation.ValueAnimator
import android.content.Context
import android.text.format.DateUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.stream.Collectors
import kotlin.math.abs
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.model.messaging.ChunkBoundary
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.ui.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.adapters.chat.viewholders.AffiliationUpdateViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.BaseChatAttachmentViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.BaseChatItemViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.BaseTextItemViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.IncomingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.IncomingAttachmentViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.IncomingTextViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.OutgoingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.OutgoingAttachmentViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.OutgoingTextViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.SubjectUpdateViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.TelMatchFilter
import net.evvotec.sip.ui.adapters.chat.viewholders.UserTypingViewHolder
import net.evvotec.sip.ui.mvp.model.chat.AuthorDecorator
import net.evvotec.sip.ui.mvp.model.chat.ChatAffiliationUpdateItem
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatusList
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageUpdateState
import net.evvotec.sip.ui.mvp.model.chat.ChatSubjectUpdateItem
import net.evvotec.sip.ui.mvp.model.chat.ReactionsDecorator
import net.evvotec.sip.ui.mvp.model.chat.SelectionDecorator
import net.evvotec.sip.ui.mvp.model.chat.TimeAndStatusDecorator
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.widgets.decorations.DatesItemDecoration
import net.evvotec.sip.utils.ui.setVisible
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

open class ChatAdapter(
    delegate: MvpDelegate<*>,
    context: Context,
    component: UserComponent,
    val chatJid: String?
) : BaseHeaderAdapter<RecyclerView.ViewHolder>(delegate), DatesItemDecoration.IDatesAdapter {

    /**
     * Full message list; it is displayed whenever isChunkShown is false.
     */
    val messageItems = ArrayList<ChatItem>(0)
    val messageStatusList = ChatMessageStatusList()
    /**
     * Chooses between chunkItems and messageItems in displayedItems; only loadChunk sets it.
     */
    var isChunkShown = false
    /**
     * Contiguous slice of messageItems that loadChunk fills; it is read only while isChunkShown is
     * true.
     */
    val chunkItems = ArrayList<ChatItem>()

    /**
     * Contacts currently typing; a non-empty list adds one typing row at content position 0.
     */
    val usersTyping = ArrayList<UiChatContact>(0)
    /**
     * Ids of rows that get highlightedText as their selection query when bound.
     */
    var selectedMessageIds: MutableSet<String?> = HashSet()
    var searchQuery: String? = null
    var highlightedText: String? = null
    /**
     * Passed to the text holders and the outgoing attachment holders when they are created.
     */
    var emptyText: String? = ""

    val logger = LoggerFactory.create(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging
    )
    var attachmentActionsListener: AttachmentActionsListener? = null
    val layoutInflater: LayoutInflater
    val userComponent: UserComponent
    /**
     * Always true; it is handed to each text holder at creation.
     */
    val isSelectionEnabled = true

    init {
        layoutInflater = LayoutInflater.from(context)
        userComponent = component
    }

    /**
     * Dispatches on the view type from getContentItemViewType and casts the holder to the class
     * that onCreateItemViewHolder made for that type, so the two methods must stay in step. Rows
     * whose item is missing or of the wrong class are left as they are.
     */
    final override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getContentItemViewType(position)

        when (viewType) {
            VIEW_TYPE_SUBJECT_UPDATED -> {
                val subjectUpdateViewHolder = holder as SubjectUpdateViewHolder
                val chatItem = getItem(position)
                if (chatItem is ChatSubjectUpdateItem) {
                    subjectUpdateViewHolder.bindItem(chatItem)
                    val textView = subjectUpdateViewHolder.subjectText
                    // Subject rows rebuild their text on every bind, with no cache check.
                    textView.setText(chatItem.buildText(textView.context))
                }
            }

            VIEW_TYPE_AFFILIATION_UPDATED -> {
                val affiliationUpdateViewHolder = holder as AffiliationUpdateViewHolder
                val chatItem = getItem(position)
                if (chatItem is ChatAffiliationUpdateItem) {
                    affiliationUpdateViewHolder.bindItem(chatItem)
                    val textView = affiliationUpdateViewHolder.textView
                    // An affiliation update with no affiliations hides its text.
                    textView.visibility =
                        if (chatItem.affiliations.isNotEmpty()) View.VISIBLE else View.GONE
                    textView.text = chatItem.buildText(textView.context)
                }
            }

            VIEW_TYPE_TEXT_OUTGOING, VIEW_TYPE_TEXT_INCOMING -> {
                val textHolder = holder as BaseTextItemViewHolder
                val chatItem = getItem(position)
                if (chatItem is ChatMessageItem) {
                    val messageItem = chatItem
                    // NOT_SENT stays only if no status is resolved; resolveStatus decides from the
                    // timestamp, id and direction.
                    var status: UiMessageStatus? = UiMessageStatus.NOT_SENT
                    if (messageStatusList != null) {
                        status = messageStatusList.resolveStatus(
                            chatItem.timestamp,
                            chatItem.messageId,
                            chatItem.isIncoming
                        )
                    }

                    // The value is computed from the message id and the search query, not from
                    // messageItem.isEdited; it is cached and compared under this name.
                    val isEdited = TextUtil.containsText(chatItem.messageId, searchQuery)
                    var query: String? = null
                    // Only selected rows pass highlightedText on to SelectionDecorator; every
                    // other row gets a null query.
                    if (selectedMessageIds.contains(chatItem.messageId)) {
                        query = highlightedText
                    }

                    val listener = attachmentActionsListener
                    textHolder.bindItem(messageItem)
                    // The holder keeps only a weak reference, so it does not keep the listener
                    // alive.
                    textHolder.listenerWeakReference = WeakReference(listener)
                    textHolder.messageId = messageItem.messageId
                    // Edited messages lose their status icon, except in COMPANY_NUMBER chats.
                    if (messageItem.isEdited && messageItem.chatSubType != ChatSubType.COMPANY_NUMBER) {
                        status = null
                    }

                    // Reply data is cached in reused holder fields: subject holds the reply
                    // author's jid, formattedTime holds the reply text and attachment holds the
                    // reply attachment.
                    val replyItem = messageItem.replyItem
                    val sameSender = textHolder.senderJid == messageItem.senderJid
                    // Compares the holder's cached state with what this bind would show. If
                    // everything matches, for example on a rebind after an unrelated notify, the
                    // spans, links and reply view are kept as they are. Any new cached field has
                    // to be written in the block below and also compared here, or the row will go
                    // stale.
                    val unchanged = sameSender && textHolder.messageStatus === status &&
                            textHolder.timestamp == chatItem.timestamp &&
                            textHolder.isEdited == isEdited &&
                            textHolder.text == query &&
                            textHolder.updateState === messageItem.updateState &&
                            textHolder.subject == replyItem?.author?.jid &&
                            textHolder.formattedTime == replyItem?.replyText &&
                            textHolder.attachment == replyItem?.attachment &&
                            textHolder.attachment?.loadFileStatus == replyItem?.attachment?.loadFileStatus &&
                            textHolder.reactions == messageItem.reactions

                    if (!unchanged) {
                        textHolder.isSelected = messageItem.isSelected
                        textHolder.messageSubType = messageItem.messageSubType
                        textHolder.chatSubType = messageItem.chatSubType
                        textHolder.senderJid = messageItem.senderJid
                        textHolder.timestamp = chatItem.timestamp
                        textHolder.messageStatus = status
                        textHolder.isEdited = isEdited
                        textHolder.text = query
                        textHolder.chatContact = messageItem.chatContact
                        textHolder.updateState = messageItem.updateState
                        textHolder.replyItem = replyItem
                        textHolder.formattedTime = replyItem?.replyText
                        textHolder.subject = replyItem?.author?.jid
                        textHolder.attachment = replyItem?.attachment
                        // Copies the reactions so that a later change to the item's list still
                        // shows up as a difference at the next comparison.
                        textHolder.reactions = messageItem.reactions.toList()

                        val statusMapper = textHolder.statusMapper
                        // Without a status mapper the cached fields are updated but nothing is
                        // drawn.
                        if (statusMapper != null) {
                            textHolder.bindStatus(statusMapper)
                            // Clears XML auto-linking; links are added by hand with Linkify after
                            // setText, because addLinks works on the text already in the view.
                            textHolder.getTextView().setAutoLinkMask(0)

                            val decorator = BaseTextItemViewHolder.FormatDecorator(messageItem, textHolder)
                            val text =
                                textHolder.formatText(textHolder.itemView.context, textHolder.authorInfo)

                            // Deleted messages get no SelectionDecorator, so FormatDecorator and
                            // the highlight are dropped and only the author decoration applies.
                            var selectionDecorator: SelectionDecorator? = null
                            when (messageItem.updateState) {
                                ChatMessageUpdateState.DELETED -> {}

                                else -> selectionDecorator =
                                    SelectionDecorator(textHolder.text, decorator)
                            }

                            val authorDecorator = AuthorDecorator(text, selectionDecorator)
                            var timeAndStatusDecorator: ChatItemDecorator = authorDecorator
                            val context = textHolder.itemView.context

                            // Time and status go inline after the text only when there are no
                            // reactions; otherwise they move to the reactions view below.
                            if (!textHolder.hasVisibleReactions()) {
                                timeAndStatusDecorator = TimeAndStatusDecorator(
                                    TimeUtils.formatTime(textHolder.timestamp, textHolder.getTextView().context, 1),
                                    (if ((textHolder.updateState !== ChatMessageUpdateState.DELETED)) textHolder.getStatusIconRes(
                                        statusMapper
                                    ) else 0),
                                    textHolder.updateState === ChatMessageUpdateState.EDITED,
                                    authorDecorator
                                )
                            }

                            val textBuilder = messageItem.buildText(context, timeAndStatusDecorator)
                            // Setting the text only when it differs avoids needless relayout.
                            if (textHolder.getTextView().text != textBuilder) textHolder.getTextView()
                                .setText(textBuilder, TextView.BufferType.SPANNABLE)

                            // Stays null when there are no reactions, and the reactions view text
                            // is then cleared.
                            var reactionsBuilder: CharSequence? = null
                            if (textHolder.hasVisibleReactions()) {
                                // Builds the reactions line as the reactions followed by time and
                                // status, from an empty base text.
                                reactionsBuilder = TimeAndStatusDecorator(
                                    TimeUtils.formatTime(textHolder.timestamp, textHolder.getTextView().context, 1),
                                    (if ((textHolder.updateState !== ChatMessageUpdateState.DELETED)) textHolder.getStatusIconRes(
                                        statusMapper
                                    ) else 0),
                                    textHolder.updateState === ChatMessageUpdateState.EDITED,
                                    ReactionsDecorator(textHolder.reactions)
                                ).decorate(textHolder.itemView.context, "")
                            }

                            textHolder.getReactionsView()
                                .setVisibility(if (textHolder.hasVisibleReactions()) View.VISIBLE else View.GONE)
                            if (reactionsBuilder == null) textHolder.getReactionsView().setText(null)
                            else if (textHolder.getReactionsView().text != reactionsBuilder) textHolder.getReactionsView()
                                .setText(reactionsBuilder, TextView.BufferType.SPANNABLE)

                            // A reply preview shows only on a message that is not deleted, with a
                            // non-null, non-empty reply author jid and reply text. For example, a
                            // reply whose text is "" stays hidden.
                            val replyRemoved = textHolder.updateState === ChatMessageUpdateState.DELETED
                            val visible = !replyRemoved && textHolder.subject != null && textHolder.formattedTime != null && !textHolder.subject!!
                                .isEmpty() && !textHolder.formattedTime!!.isEmpty()

                            textHolder.getReplyView().setVisible(visible)
                            if (!replyRemoved) {
                                textHolder.getReplyView().setReplyData(
                                    textHolder.replyAuthor,
                                    textHolder.attachment,
                                    textHolder.subject,
                                    textHolder.formattedTime
                                )

                                val attach = textHolder.attachment
                                // An idle, previewable reply attachment starts its own download
                                // during the bind, so a reply thumbnail loads without a tap.
                                if (attach != null && attach.loadFileStatus.state === UiLoadFileStatus.State.IDLE && attach.isPreviewable) {
                                    val listener1 =
                                        textHolder.getListenerWeakReference().get() as AttachmentActionsListener?
                                    listener1?.onAttachmentDownload(attach)
                                }
                            }

                            Linkify.addLinks(textHolder.getTextView(), Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)

                            // Second pass that turns phone-number matches into links with the tel
                            // scheme, filtered by TelMatchFilter.
                            Linkify.addLinks(
                                textHolder.getTextView(),
                                PhoneUtils.PHONE_PATTERN,
                                "tel" + TextUtil.SCHEME_DELIMITER,
                                TelMatchFilter(),
                                null
                            )

                            // Click listeners are bound again after the current frame; deleted
                            // rows are skipped.
                            textHolder.itemView.post {
                                if (textHolder.updateState !== ChatMessageUpdateState.DELETED) textHolder.bindClickListeners()
                            }
                        }
                    }

                    // This runs on every bind, including unchanged ones. It clears a deleted row's
                    // views with resetView and binds listeners for any other row.
                    when (messageItem.updateState) {
                        ChatMessageUpdateState.DELETED -> {
                            BaseChatItemViewHolder.resetView(textHolder.itemView, null)
                            BaseChatItemViewHolder.resetView(textHolder.getTextView(), null)
                            BaseChatItemViewHolder.resetView(textHolder.getReactionsView(), null)
                            BaseChatItemViewHolder.resetView(textHolder.getReplyView(), null)
                        }

                        else -> {
                            textHolder.bindClickListeners()
                        }
                    }
                    val click = textHolder.getClickableView()
                    if (click != null) {
                        // The lambda uses the listener taken at the start of this bind, not the
                        // weak reference.
                        click.setOnClickListener(View.OnClickListener { v: View? ->
                            if (listener != null) {
                                listener.onMessageClick(messageItem, false)
                            }
                        })
                    }
                }
            }

            VIEW_TYPE_USER_TYPING -> {
                val userTypingViewHolder = holder as UserTypingViewHolder
                // With nobody typing, the dots animation only runs one more repeat instead of
                // looping.
                if (usersTyping.isEmpty()) userTypingViewHolder.dotsDrawable.animator
                    .setRepeatCount(1)
                else {
                    val animator = userTypingViewHolder.dotsDrawable.animator
                    animator.setRepeatCount(ValueAnimator.INFINITE)
                    if (!animator.isStarted) {
                        animator.start()
                    }
                }
                // Holds the typers' jids, without nulls and blank ones.
                userTypingViewHolder.typers =
                    this.usersTyping.mapNotNull { obj: UiChatContact -> obj.jid }
                        .filter { obj: String -> obj.isNotBlank() }
                val textView = userTypingViewHolder.typingText
                textView.text = userTypingViewHolder.typingDecorator.decorate(textView.context, "")
            }

            VIEW_TYPE_ATTACHMENT_INCOMING, VIEW_TYPE_OUTGOING_ATTACHMENT, VIEW_TYPE_INCOMING_ATTACHMENT_PREVIEWABLE, VIEW_TYPE_OUTGOING_ATTACHMENT_PREVIEWABLE -> {
                val attachmentViewHolder = holder as BaseChatAttachmentViewHolder
                val chatItem = getItem(position)
                // A null item falls back to NOT_SENT, but nothing is bound for it.
                val status =
                    if (chatItem != null) messageStatusList.resolveStatus(
                        chatItem.timestamp,
                        chatItem.messageId,
                        chatItem.isIncoming
                    ) else UiMessageStatus.NOT_SENT
                if (chatItem != null) {
                    attachmentViewHolder.bind(
                        chatItem, status, attachmentActionsListener, TextUtil.containsText(
                            chatItem.messageId, searchQuery
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns null for any view type not listed, including the 4 that getContentItemViewType
     * returns for itemType 2.
     */
    final override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        when (viewType) {
            VIEW_TYPE_TEXT_INCOMING -> return IncomingTextViewHolder(
                layoutInflater,
                parent,
                userComponent,
                this.isSelectionEnabled,
                emptyText
            )

            VIEW_TYPE_TEXT_OUTGOING -> return OutgoingTextViewHolder(
                layoutInflater,
                parent,
                userComponent,
                this.isSelectionEnabled,
                emptyText
            )

            VIEW_TYPE_SUBJECT_UPDATED -> return SubjectUpdateViewHolder(
                layoutInflater,
                parent,
                userComponent
            )

            VIEW_TYPE_AFFILIATION_UPDATED -> return AffiliationUpdateViewHolder(
                layoutInflater,
                parent,
                userComponent
            )

            VIEW_TYPE_ATTACHMENT_INCOMING -> return IncomingAttachmentViewHolder(
                layoutInflater,
                parent,
                userComponent
            )

            VIEW_TYPE_INCOMING_ATTACHMENT_PREVIEWABLE -> return IncomingAttachmentPreviewViewHolder(
                layoutInflater,
                parent,
                userComponent
            )

            VIEW_TYPE_OUTGOING_ATTACHMENT -> return OutgoingAttachmentViewHolder(
                layoutInflater,
                parent,
                userComponent,
                emptyText
            )

            VIEW_TYPE_OUTGOING_ATTACHMENT_PREVIEWABLE -> return OutgoingAttachmentPreviewViewHolder(
                layoutInflater,
                parent,
                userComponent,
                emptyText
            )

            VIEW_TYPE_USER_TYPING -> return UserTypingViewHolder(
                layoutInflater,
                parent,
                userComponent
            )
        }
        return null
    }

    /**
     * All position lookups go through this, so switching isChunkShown changes every position.
     */
    val displayedItems: ArrayList<ChatItem>
        get() = if (isChunkShown) chunkItems else messageItems

    val typingHeaderCount: Int
        get() {
            // Either 0 or 1, since all typers share one row.
            return (if (this.usersTyping.isNotEmpty()) 1 else 0)
        }

    /**
     * Turns a content position into a list index by skipping the typing row. With someone typing,
     * position 0 gives null and position 1 gives displayedItems[0]; out-of-range positions give
     * null.
     */
    fun getItem(position: Int): ChatItem? {
        val items = displayedItems
        val itemPosition = position - this.typingHeaderCount

        if (itemPosition < 0 || items.size <= itemPosition) {
            return null
        }
        return items[itemPosition]
    }

    /**
     * Fills chunkItems with a slice of messageItems around the item whose serverId matches
     * boundary.messageId, and returns the slice's start index. With 10 items and a match at index
     * 3: BACK takes items 0 to 3 and returns 0; any other direction takes items 3 to 9 and returns
     * 3. With no match or a null boundary the chunk stays empty, isChunkShown stays false and the
     * result is 0. Callers must notify the adapter themselves.
     */
    fun loadChunk(boundary: ChunkBoundary?): Int {
        isChunkShown = false
        chunkItems.clear()
        if (boundary == null) {
            return 0
        }
        val items: ArrayList<ChatItem> = messageItems
        var itemsFromBoundaryToBack = items.size

        var boundaryIndex = 0
        var chunkShown = false
        for (i in items.indices) {
            val item: ChatItem = items.get(i)
            // Only the first match counts.
            if (boundary.messageId == item.serverId) {
                if (boundary.direction == Direction.BACK) itemsFromBoundaryToBack = i + 1 else boundaryIndex = i
                chunkShown = true
                break
            }
        }
        if (chunkShown) {
            itemsFromBoundaryToBack = if (itemsFromBoundaryToBack > items.size) items.size else itemsFromBoundaryToBack
            chunkItems.addAll(
                messageItems.subList(
                    boundaryIndex,
                    itemsFromBoundaryToBack
                )
            )
            isChunkShown = true
        }
        return boundaryIndex
    }

    /**
     * Replaces the typer list and tells the adapter about position 0. Empty to non-empty inserts
     * the row, non-empty to empty removes it, and every other case, including no change, reports
     * that row as changed. A null or empty typers value counts as nobody typing.
     * chatTypingIndicatorEnabledState is not read.
     */
    fun showUserTyping(chatTypingIndicatorEnabledState: Boolean, typers: Collection<UiChatContact>?) {
        val wasNobodyTyping = usersTyping.isEmpty()
        val typing = !(typers == null || typers.isEmpty())
        usersTyping.clear()

        if (typers != null) {
            usersTyping.addAll(typers)
            logger.log(
                "Typing indicator was shown " +
                        "chatJID: " + chatJid + " userJID: " + typers
                    .stream()
                    .map { obj: UiChatContact -> obj.jid }
                    .collect(
                        Collectors.toList()
                    ) + " place: " + "Chat Screen", null
            )
        }

        if (typing && wasNobodyTyping) {
            notifyItemInserted(0)
        } else if (!wasNobodyTyping && !typing) {
            notifyItemRemoved(0)
        } else {
            notifyItemChanged(0)
        }
    }

    final override fun getContentItemCount(): Int {
        // For example, 5 items plus a typing row gives 6.
        return displayedItems.size + this.typingHeaderCount
    }

    final override fun getContentItemId(position: Int): Long {
        val item = getItem(position)
        // Uses the item's hashCode as its stable id, and 0 for positions with no item.
        return if (item == null) 0L else item.hashCode().toLong()
    }

    /**
     * Rows before typingHeaderCount are the typing row. After that, itemType 1 is text, 3 is a
     * subject update, 4 and 5 are affiliation updates and 6 is an attachment. Unknown types and
     * missing items fall back to incoming text.
     */
    final override fun getContentItemViewType(position: Int): Int {
        if (position < this.typingHeaderCount) {
            return VIEW_TYPE_USER_TYPING
        }

        val item = getItem(position) ?: return VIEW_TYPE_TEXT_INCOMING
        when (item.itemType) {
            1 -> {
                if (item.isIncoming) {
                    // Regular incoming messages in COMPANY_NUMBER chats are drawn as outgoing
                    // text.
                    return if (item.messageSubType == ChatMessageSubType.REGULAR
                        && item.chatSubType == ChatSubType.COMPANY_NUMBER
                    ) VIEW_TYPE_TEXT_OUTGOING
                    else VIEW_TYPE_TEXT_INCOMING
                }
                return VIEW_TYPE_TEXT_OUTGOING
            }

            // no view holder is created for this view type
            2 -> return 4

            3 -> return VIEW_TYPE_SUBJECT_UPDATED

            4, 5 -> return VIEW_TYPE_AFFILIATION_UPDATED

            6 -> {
                // Attachments pick the preview layout when the attachment is previewable, then
                // choose by direction.
                if (item is ChatAttachmentItem && item.attachment.isPreviewable) return if (item.isIncoming
                ) VIEW_TYPE_INCOMING_ATTACHMENT_PREVIEWABLE
                else VIEW_TYPE_OUTGOING_ATTACHMENT_PREVIEWABLE
                return if (item.isIncoming) VIEW_TYPE_ATTACHMENT_INCOMING else VIEW_TYPE_OUTGOING_ATTACHMENT
            }
        }
        return VIEW_TYPE_TEXT_INCOMING
    }

    final override fun getDateMillis(position: Int): Long {
        // The position here also counts the base adapter's headers, so those are removed before
        // getItem removes the typing row.
        val item = getItem(position - this.headerCount)
        return if (item == null) 0L else item.timestamp
    }

    // true when the next item does not fall on the same day as this one
    final override fun isDateItem(position: Int): Boolean {
        // For the last item there is no next item, nextItemTime becomes 0 and the difference
        // exceeds a day, so the result is true.
        val currentItemPosition = position - this.headerCount
        val currentItem = getItem(currentItemPosition)
        val nextItem = getItem(currentItemPosition + 1)
        if (currentItem == null) {
            return false
        }
        val nextItemTime = if (nextItem == null) 0L else nextItem.timestamp
        var sameDay = false
        // Day-of-year is compared only when the two times are less than a day apart. For example,
        // 23:00 and 01:00 the next day are 2 h apart but on different days, so the result is true.
        if (abs(nextItemTime - currentItem.timestamp) < DateUtils.DAY_IN_MILLIS) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentItem.timestamp
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            calendar.timeInMillis = nextItemTime
            sameDay = dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)
        }
        return !sameDay
    }

    companion object {
        private const val VIEW_TYPE_TEXT_INCOMING = 0
        private const val VIEW_TYPE_TEXT_OUTGOING = 1
        private const val VIEW_TYPE_SUBJECT_UPDATED = 2
        private const val VIEW_TYPE_AFFILIATION_UPDATED = 3
        private const val VIEW_TYPE_ATTACHMENT_INCOMING = 5
        private const val VIEW_TYPE_OUTGOING_ATTACHMENT = 6
        private const val VIEW_TYPE_INCOMING_ATTACHMENT_PREVIEWABLE = 7
        private const val VIEW_TYPE_OUTGOING_ATTACHMENT_PREVIEWABLE = 8
        /**
         * The typing row's type is negative, so it never equals a content type.
         */
        private const val VIEW_TYPE_USER_TYPING = -3
    }
}
