/*
 * Feeds a RecyclerView chat screen by turning a list of chat items, plus an optional typing row,
 * into typed view holders. It binds message text, statuses, replies, reactions, attachments and
 * system notices into those holders. Content positions start with the typing row when usersTyping
 * is non-empty, then follow either items or, after applyChunkBoundary, the sub-range copied into
 * filteredItems; getItem hides that offset and that switch from every other method.
 * getContentItemViewType picks a type from the item's itemType and isVisible,
 * createContentViewHolder builds the matching holder and bindContentViewHolder fills it, so all
 * three must agree on the type constants. It also tells the date decoration where calendar days
 * change, and attachmentActionsListener must be assigned before any text or attachment row is
 * bound.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.animation.ObjectAnimator
import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.model.messaging.ChunkBoundary
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.component.adapters.chat.viewholders.AffiliationUpdateViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseChatAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseChatItemViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseTextItemViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.FormatDecorator
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingTextViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingTextViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.PhoneNumberLinkFilter
import net.evvotec.sip.ui.component.adapters.chat.viewholders.SubjectUpdateViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.UserTypingViewHolder
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.decorations.DatesItemDecoration
import net.evvotec.sip.ui.mvp.model.chat.AuthorDecorator
import net.evvotec.sip.ui.mvp.model.chat.ChatAffiliationUpdateItem
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatuses
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageUpdateState
import net.evvotec.sip.ui.mvp.model.chat.ChatSubjectUpdateItem
import net.evvotec.sip.ui.mvp.model.chat.ReactionsDecorator
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.SelectionDecorator
import net.evvotec.sip.ui.mvp.model.chat.TimeAndStatusDecorator
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

/**
 * Header rows come from BaseHeaderAdapter and this class handles only content positions, which is
 * why the date callbacks subtract headerCount before calling getItem.
 */
class ChatAdapter(
    delegate: MvpDelegate<*>,
    context: Context,
    val userComponent: UserComponent,
    val chatName: String
) : BaseHeaderAdapter<RecyclerView.ViewHolder>(delegate), DatesItemDecoration.IDatesAdapter {

    /**
     * JvmName renames the property getter because its default JVM name would clash with the
     * getItems() function below; this list always holds every item, filtered or not.
     */
    @get:JvmName("allItems")
    val items = ArrayList<ChatItem>(0)
    /**
     * Looked up by timestamp and id at bind time to get the delivery status of text and attachment
     * rows.
     */
    val messageStatuses = ChatMessageStatuses()
    /**
     * When true, getItems returns filteredItems instead of items; applyChunkBoundary sets and
     * clears it.
     */
    var useFilteredItems = false
    val filteredItems = arrayListOf<ChatItem>()
    /**
     * Any entry adds one typing row at content position 0; null or blank names are left out of the
     * typing text.
     */
    val usersTyping = ArrayList<UiChatContact>(0)
    /**
     * Lateinit, so reading it before assignment throws; every text and attachment bind reads it.
     */
    lateinit var attachmentActionsListener: AttachmentActionsListener
    /**
     * Only for items whose id is in this set is selectedText handed to the holder as messageText;
     * all others get null.
     */
    var selectedMessageIds: Set<String> = hashSetOf()
    var selectedText: String? = null
    /**
     * Compared with each item's id: a match sets isForwarded on text holders and the last bind
     * argument on attachment holders.
     */
    var searchQuery: String? = null
    /**
     * Handed to outgoing and text holders when they are created, so it has to be set before the
     * first holder is built.
     */
    var chatId: String = ""

    val logger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A constant passed unchanged to every text holder.
     */
    val showSenderName = true

    /**
     * Either 0 or 1, since all typing users share a single row.
     */
    val itemTypingCount get() = if (usersTyping.isNotEmpty()) 1 else 0

    /**
     * Maps a content position to an item by removing the typing-row offset. Example: with someone
     * typing, position 0 is the typing row and gives null, and position 3 gives getItems()[2];
     * positions past the end also give null.
     */
    fun getItem(position: Int): ChatItem? {
        val items = getItems()
        val positionWithFix = position - itemTypingCount
        return if (positionWithFix in items.indices) {
            items[positionWithFix]
        } else {
            null
        }
    }

    /**
     * Limits the rows to one side of the item whose uid matches boundary.uid and returns how many
     * leading items were cut off. Example with five items and the match at index 2: BACK keeps
     * items 0..2 and returns 0, while any other direction keeps items 2..4 and returns 2. A null
     * boundary or no match shows all items and returns 0. This method does not notify the adapter
     * itself.
     */
    fun applyChunkBoundary(boundary: ChunkBoundary?): Int {
        var insertItemCount = 0
        useFilteredItems = false
        // The previous filter is dropped first, so each call starts again from the full list.
        filteredItems.clear()
        if (boundary != null) {
            var boundaryPosition = 0
            var endPosition = items.size
            var indexFound = false
            for (i in items.indices) {
                if (boundary.uid == items[i].uid) {
                    indexFound = true
                    // BACK keeps everything up to and including the match; any other direction
                    // keeps the match and everything after it.
                    if (boundary.missedHistoryDirection == Direction.BACK) {
                        endPosition = i + 1
                    } else {
                        boundaryPosition = i
                    }
                    break
                }
            }
            if (indexFound) {
                val end =
                    if (endPosition > items.size) {
                        items.size
                    } else {
                        endPosition
                    }
                // addAll copies the elements of the range into filteredItems, so later edits to
                // items are not reflected here until this method runs again.
                filteredItems.addAll(items.subList(boundaryPosition, end))
                useFilteredItems = true
            }
            // Equals the index of the match for non-BACK boundaries and stays 0 for BACK or when
            // nothing matched.
            insertItemCount = boundaryPosition
        }
        return insertItemCount
    }

    /**
     * The adapter position includes header rows; 0 comes back for headers, the typing row or any
     * position without an item.
     */
    override fun getItemTimestamp(position: Int): Long {
        val item = getItem(position - headerCount)
        return item?.timestamp ?: 0L
    }

    /**
     * True when the item at this position falls on another calendar day than the item at the next
     * position. The last item compares against timestamp 0, so it reports true in practice, while
     * headers and the typing row report false.
     */
    override fun isDateHeader(position: Int): Boolean {
        val itemPosition = position - headerCount
        val curItem: ChatItem = getItem(itemPosition) ?: return false
        val prevItem = getItem(itemPosition + 1)
        val prevItemTimestamp = prevItem?.timestamp ?: 0L
        val curItemTimestamp = curItem.timestamp
        val separationInterval = abs(prevItemTimestamp - curItemTimestamp)
        // Less than one day in milliseconds apart
        if (separationInterval < 86400000L) {
            // Two times less than a day apart can still fall on different dates, so the day of
            // year is compared in the default time zone. Example: 23:30 and 00:10 the next day are
            // 40 minutes apart but differ in day, giving true; 09:00 and 17:00 on one day give
            // false.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = curItemTimestamp
            val curDay = calendar[Calendar.DAY_OF_YEAR]
            calendar.timeInMillis = prevItemTimestamp
            val prevDay = calendar[Calendar.DAY_OF_YEAR]
            return curDay != prevDay
        }
        // A gap of a full day or more is always treated as a new date.
        return true
    }

    /**
     * The typing row counts as one extra content row when present.
     */
    override fun getContentCount(): Int {
        return getItems().size + itemTypingCount
    }

    /**
     * Ids come from the item's hashCode, so items with equal hashes share an id, and the typing
     * row gets 0.
     */
    override fun getContentItemId(position: Int): Long {
        return getItem(position)?.hashCode()?.toLong() ?: 0L
    }

    /**
     * The typing row comes first; after it, itemType 1 maps to a text type, 2 to unsupported, 3 to
     * a subject update, 4 and 5 to an affiliation update and 6 to an attachment type. Any other
     * itemType, or a missing item, falls back to incoming text.
     */
    override fun getContentItemViewType(position: Int): Int {
        return when {
            position < itemTypingCount -> {
                TYPE_USER_TYPING
            }

            else -> {
                val item = getItem(position)
                item?.let {
                    when (it.itemType) {
                        1 -> {
                            // A visible item is incoming text unless it is a REGULAR message in a
                            // COMPANY_NUMBER chat, which takes the outgoing layout; an item that
                            // is not visible is always outgoing text.
                            if (it.isVisible) {
                                if (it.messageSubType == ChatMessageSubType.REGULAR &&
                                    it.chatSubType == ChatSubType.COMPANY_NUMBER
                                ) {
                                    TYPE_OUTGOING_TEXT
                                } else {
                                    TYPE_INCOMING_TEXT
                                }
                            } else {
                                TYPE_OUTGOING_TEXT
                            }
                        }

                        2 -> TYPE_UNSUPPORTED
                        3 -> TYPE_SUBJECT_UPDATE
                        4, 5 -> TYPE_AFFILIATION_UPDATE

                        6 -> {
                            // Only attachment items whose attachment is an image get the preview
                            // layouts; isVisible again picks incoming over outgoing.
                            if (it is ChatAttachmentItem && it.attachment.isImage) {
                                if (it.isVisible) {
                                    TYPE_INCOMING_ATTACHMENT_PREVIEW
                                } else {
                                    TYPE_OUTGOING_ATTACHMENT_PREVIEW
                                }
                            } else {
                                if (it.isVisible) {
                                    TYPE_INCOMING_ATTACHMENT
                                } else {
                                    TYPE_OUTGOING_ATTACHMENT
                                }
                            }
                        }

                        else -> TYPE_INCOMING_TEXT
                    }
                } ?: TYPE_INCOMING_TEXT
            }
        }
    }

    /**
     * The casts below assume that createContentViewHolder made the holder for this exact view
     * type, so the two methods must change together.
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getContentItemViewType(position)
        // Attachment rows overwrite this with the looked-up status, which becomes null when the
        // item is missing.
        var status: UiMessageStatus? = UiMessageStatus.NOT_SENT
        val messageStatuses = messageStatuses

        when (viewType) {
            TYPE_INCOMING_TEXT,
            TYPE_OUTGOING_TEXT -> {
                val textHolder = holder as BaseTextItemViewHolder
                val item = getItem(position)
                if (item is ChatMessageItem) {
                    status = messageStatuses.getStatus(item.timestamp, item.id)
                    val forwarded = TextUtil.areEqual(item.id, searchQuery)

                    val messageText =
                        if (selectedMessageIds.contains(item.id)) {
                            selectedText
                        } else {
                            null
                        }
                    // Read once here, so an unassigned listener throws for every text row; the
                    // avatar click lambda below captures this same value.
                    val listener = attachmentActionsListener
                    textHolder.updateAvatar(item)
                    // A weak reference, so the holder does not keep the listener alive on its own.
                    textHolder.listenerWeakReference = WeakReference(listener)
                    textHolder.messageId = item.id
                    val isIncoming = item.isIncoming
                    val chatSubType = item.chatSubType
                    // Incoming messages show no status, except in COMPANY_NUMBER chats, where the
                    // looked-up status is kept.
                    val messageStatus = if (isIncoming && chatSubType != ChatSubType.COMPANY_NUMBER)
                        null
                    else
                        status
                    val updateState = item.updateState
                    val replyItem: ReplyItem? = item.replyItem
                    // The rebuild below runs only if one of these values differs from what the
                    // holder last showed, so rebinding an unchanged row leaves its text and spans
                    // untouched. isExpanded, messageSubType, chatSubType and contact are refreshed
                    // only when this check passes.
                    if (textHolder.senderName != item.text ||
                        textHolder.messageStatus != messageStatus ||
                        textHolder.timestamp != item.timestamp ||
                        textHolder.isForwarded != forwarded ||
                        textHolder.messageText != messageText ||
                        textHolder.updateState != updateState ||
                        textHolder.replyText != replyItem?.from?.name ||
                        textHolder.formattedText != replyItem?.text ||
                        textHolder.attachment != replyItem?.attachment ||
                        textHolder.attachment?.status != replyItem?.attachment?.status ||
                        textHolder.pendingUpdates != item.reactions
                    ) {
                        textHolder.isExpanded = item.isGroupChat
                        textHolder.messageSubType = item.messageSubType
                        textHolder.chatSubType = chatSubType
                        textHolder.senderName = item.text
                        textHolder.timestamp = item.timestamp
                        textHolder.messageStatus = messageStatus
                        textHolder.isForwarded = forwarded
                        textHolder.messageText = messageText
                        textHolder.contact = item.getFirstContact()
                        textHolder.updateState = updateState
                        textHolder.replyItem = replyItem
                        textHolder.formattedText = replyItem?.text
                        textHolder.replyText = replyItem?.from?.name
                        textHolder.attachment = replyItem?.attachment
                        // toList stores a separate list, so the next comparison sees a difference
                        // when item.reactions changes.
                        textHolder.pendingUpdates = item.reactions.toList()

                        val statusMapper = textHolder.messageStatusMapper
                        // Without a status mapper the fields above are stored, but no text,
                        // reactions or reply view is rebuilt.
                        if (statusMapper != null) {
                            textHolder.bindStatusIcon(statusMapper)
                            // Link taps stay off while the text and its spans are replaced below.
                            textHolder.messageTextView.linksClickable = false

                            val formatDecoratorHolder =
                                FormatDecorator(item, textHolder)
                            val formattedText =
                                textHolder.formatMessageText(
                                    textHolder.itemView.context,
                                    textHolder.currentUserJid
                                )

                            // Deleted messages skip the selection and format decorators, so only
                            // the author decorator over formattedText remains.
                            val decorator: ChatItemDecorator? = when (updateState) {
                                ChatMessageUpdateState.DELETED -> null
                                else -> SelectionDecorator(textHolder.messageText, formatDecoratorHolder)
                            }

                            // Mapping text view
                            var authorDecorator: ChatItemDecorator =
                                AuthorDecorator(
                                    formattedText,
                                    decorator
                                )

                            // Without pending updates the time and status are shown in the text view
                            if (!textHolder.hasVisibleUpdates()) {
                                // Time and status are wrapped around the author text; a deleted
                                // message passes 0 as its icon resource, and EDITED sets the
                                // edited flag.
                                authorDecorator = TimeAndStatusDecorator(
                                    TimeUtils.formatDateTimeFlags(
                                        textHolder.timestamp,
                                        textHolder.messageTextView.context,
                                        1
                                    ),
                                    if (textHolder.updateState == ChatMessageUpdateState.DELETED) 0
                                    else textHolder.getStatusIconRes(statusMapper),
                                    updateState == ChatMessageUpdateState.EDITED,
                                    authorDecorator
                                )
                            }

                            // Update text message
                            val text = ChatItem.getDisplayText(item, textHolder.itemView.context, authorDecorator)
                            // The text is set only when it changed, which keeps the existing spans
                            // and avoids an extra layout.
                            if (textHolder.messageTextView.text != text) {
                                textHolder.messageTextView.setText(text, TextView.BufferType.SPANNABLE)
                            }

                            // If updates are pending we need to show status text in reactions view
                            val reactionsDecorator: ChatItemDecorator? =
                                if (textHolder.hasVisibleUpdates()) {
                                    // Uses the same time and status decoration as above, but wraps
                                    // it around the reaction list instead of the message text.
                                    TimeAndStatusDecorator(
                                        TimeUtils.formatDateTimeFlags(
                                            textHolder.timestamp,
                                            textHolder.messageTextView.context,
                                            1
                                        ),
                                        if (textHolder.updateState == ChatMessageUpdateState.DELETED) 0
                                        else textHolder.getStatusIconRes(statusMapper),
                                        updateState == ChatMessageUpdateState.EDITED,
                                        ReactionsDecorator(textHolder.pendingUpdates)
                                    )
                                } else {
                                    null
                                }

                            // Decorating an empty string yields the reactions line; it is null
                            // when there are no visible updates.
                            val reactionsText = reactionsDecorator?.decorate(
                                textHolder.itemView.context,
                                ""
                            )
                            // Update reaction view or hide if no reactions
                            textHolder.reactionsView.isVisible = textHolder.hasVisibleUpdates()
                            if (reactionsText == null) {
                                textHolder.reactionsView.text = null
                            } else if (textHolder.reactionsView.text != reactionsText) {
                                textHolder.reactionsView.setText(reactionsText, TextView.BufferType.SPANNABLE)
                            }

                            // Update reply view
                            val isDeleted = textHolder.updateState == ChatMessageUpdateState.DELETED
                            // The reply box shows only for messages that are not deleted and whose
                            // reply sender name and reply text are both non-empty.
                            textHolder.replyView.setVisibleOrGone(
                                !isDeleted &&
                                    !textHolder.replyText.isNullOrEmpty() &&
                                    !textHolder.formattedText.isNullOrEmpty()
                            )
                            if (!isDeleted) {
                                // Reply data is set even when the reply box is hidden, as long as
                                // the message is not deleted.
                                textHolder.replyView.setReplyData(
                                    textHolder.filePreviewInteractor,
                                    textHolder.attachment,
                                    textHolder.replyText,
                                    textHolder.formattedText
                                )
                                // Request download of the reply's image while it is idle
                                textHolder.attachment?.let { replyAttachment ->
                                    if (replyAttachment.status.state == UiLoadFileStatus.State.IDLE &&
                                        replyAttachment.isImage
                                    ) {
                                        // If the listener has been collected, no download is
                                        // requested; otherwise the request repeats on each rebuild
                                        // while the image stays IDLE.
                                        textHolder.listenerWeakReference.get()?.let {
                                            it.onAttachmentDownload(replyAttachment)
                                        }
                                    }
                                }
                            }

                            with(textHolder.messageTextView) {
                                // 2130969628 is the link color attribute
                                setLinkTextColor(
                                    ContextUtils.resolveColorAttr(
                                        textHolder.itemView.context,
                                        2130969628
                                    )
                                )
                                // Runs after setText because Linkify scans the text already in the
                                // view. Web and email links come first, then numbers matching
                                // PHONE_NUMBER_PATTERN become tel links, with
                                // PhoneNumberLinkFilter deciding which matches qualify.
                                Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                                Linkify.addLinks(
                                    this,
                                    PhoneUtils.PHONE_NUMBER_PATTERN,
                                    "tel" + TextUtil.SCHEME_SEPARATOR,
                                    PhoneNumberLinkFilter(),
                                    null
                                )
                            }

                            // Post queues this on the view's message queue, so links become
                            // clickable again only after this bind has finished.
                            textHolder.itemView.post {
                                textHolder.messageTextView.linksClickable = true
                            }
                        }
                    }

                    // Runs on every bind, even when the rebuild was skipped; deleted messages lose
                    // all touch handling on the row and its three child views.
                    if (updateState != ChatMessageUpdateState.DELETED) {
                        textHolder.bindClickListeners()
                    } else {
                        textHolder.itemView.setOnTouchListener(null)
                        textHolder.messageTextView.setOnTouchListener(null)
                        textHolder.reactionsView.setOnTouchListener(null)
                        textHolder.replyView.setOnTouchListener(null)
                    }

                    // Passes item.id, the same id stored as messageId, to the avatar callback.
                    textHolder.avatarView?.setOnClickListener {
                        listener.onAvatarClick(item.id)
                    }
                }
            }

            TYPE_SUBJECT_UPDATE -> {
                // Subject changes only set the avatar and the display text built from the item.
                val subjectUpdateHolder = holder as SubjectUpdateViewHolder
                val item = getItem(position)
                if (item is ChatSubjectUpdateItem) {
                    subjectUpdateHolder.updateAvatar(item)
                    val subjectView = subjectUpdateHolder.subjectView
                    subjectView.text = ChatItem.getDisplayText(item, subjectView.context)
                }
            }

            TYPE_AFFILIATION_UPDATE -> {
                val affiliationUpdateHolder = holder as AffiliationUpdateViewHolder
                val item = getItem(position)
                if (item is ChatAffiliationUpdateItem) {
                    affiliationUpdateHolder.updateAvatar(item)
                    // Hidden when the item lists no affiliated jids; the text is set either way.
                    affiliationUpdateHolder.affiliationText.isVisible =
                        item.affiliatedJids.isNotEmpty()
                    with(affiliationUpdateHolder.affiliationText) {
                        text = ChatItem.getDisplayText(item, context)
                    }
                }
            }

            TYPE_INCOMING_ATTACHMENT,
            TYPE_OUTGOING_ATTACHMENT,
            TYPE_INCOMING_ATTACHMENT_PREVIEW,
            TYPE_OUTGOING_ATTACHMENT_PREVIEW -> {
                // All four attachment layouts share the base holder's bind; a null item leaves the
                // holder as it was.
                val attachmentHolder = holder as BaseChatAttachmentViewHolder
                val item = getItem(position)
                status =
                    item?.run { messageStatuses.getStatus(timestamp, id) }
                if (item != null) {
                    attachmentHolder.bind(
                        item,
                        status,
                        attachmentActionsListener,
                        TextUtil.areEqual(item.id, searchQuery)
                    )
                }
            }

            TYPE_USER_TYPING -> {
                val typingViewHolder = holder as UserTypingViewHolder
                if (usersTyping.isEmpty()) {
                    typingViewHolder.dotsDrawable.animator.repeatCount = 1
                } else {
                    // The dots loop forever and are started only if not already running, so
                    // repeated binds do not restart the animation.
                    typingViewHolder.dotsDrawable.animator.apply {
                        repeatCount = ObjectAnimator.INFINITE
                        if (!isStarted) {
                            start()
                        }
                    }
                }
                // Null or blank names are dropped before the typing text is built.
                typingViewHolder.typingUsers = usersTyping.mapNotNull { it.name }.filter {
                    it.isNotBlank()
                }
                typingViewHolder.subjectView.text =
                    typingViewHolder.typingDecorator.decorate(typingViewHolder.subjectView.context, "")
            }
        }
    }

    /**
     * Each view type gets its own holder class; outgoing and text holders receive chatId as it is
     * now, so later changes to chatId do not reach holders that already exist. Unknown types give
     * null.
     */
    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            TYPE_USER_TYPING -> UserTypingViewHolder(
                layoutInflater,
                parent,
                userComponent
            )

            TYPE_INCOMING_ATTACHMENT -> IncomingAttachmentViewHolder(layoutInflater, parent, userComponent)
            TYPE_OUTGOING_ATTACHMENT -> OutgoingAttachmentViewHolder(layoutInflater, parent, userComponent, chatId)
            TYPE_INCOMING_ATTACHMENT_PREVIEW -> IncomingAttachmentPreviewViewHolder(layoutInflater, parent, userComponent)
            TYPE_OUTGOING_ATTACHMENT_PREVIEW -> OutgoingAttachmentPreviewViewHolder(layoutInflater, parent, userComponent, chatId)
            TYPE_SUBJECT_UPDATE -> SubjectUpdateViewHolder(layoutInflater, parent, userComponent)
            TYPE_AFFILIATION_UPDATE -> AffiliationUpdateViewHolder(layoutInflater, parent, userComponent)
            TYPE_OUTGOING_TEXT -> OutgoingTextViewHolder(layoutInflater, parent, userComponent, showSenderName, chatId)
            TYPE_INCOMING_TEXT -> IncomingTextViewHolder(layoutInflater, parent, userComponent, showSenderName, chatId)
            else -> null
        }
    }

    /**
     * Every position lookup goes through here, so the filter applies to counts, types, ids and
     * binding at once.
     */
    fun getItems(): ArrayList<ChatItem> {
        return if (useFilteredItems) {
            filteredItems
        } else {
            items
        }
    }

    /**
     * View type ids shared by the type, create and bind methods; the typing row uses a negative
     * value so it cannot equal any content type.
     */
    private companion object {
        const val TYPE_USER_TYPING = -3
        const val TYPE_INCOMING_TEXT = 0
        const val TYPE_OUTGOING_TEXT = 1
        const val TYPE_SUBJECT_UPDATE = 2
        const val TYPE_AFFILIATION_UPDATE = 3

        // Neither bound nor given a view holder
        const val TYPE_UNSUPPORTED = 4
        const val TYPE_INCOMING_ATTACHMENT = 5
        const val TYPE_OUTGOING_ATTACHMENT = 6
        const val TYPE_INCOMING_ATTACHMENT_PREVIEW = 7
        const val TYPE_OUTGOING_ATTACHMENT_PREVIEW = 8
    }
}
