/*
 * Base view holder for chat messages with an attachment. It caches what was last bound, so a
 * rebind with unchanged data skips the reply, reaction and status updates. Image attachments that
 * are idle get a delayed automatic download. All touchable subviews share one touch listener,
 * which records the touched view and feeds one gesture detector. Its callbacks route single tap,
 * double tap and long press by that view, the message status and the attachment's load state.
 * Subclasses provide the message text view, the reply view, the click handlers and the content
 * binding.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ReactionsDecorator
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class BaseChatAttachmentViewHolder(layout: LinearLayout) :
    BaseChatItemViewHolder(layout), View.OnTouchListener {
    /**
     * Null when the layout has no status view, and updateStatusVisibility then changes nothing.
     */
    private val statusView: TextView? = itemView.findViewById(R.id.messageStatusTextView)
    protected val thumbnailView: ImageView? = itemView.findViewById(R.id.thumbnailView)
    internal val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    protected abstract val messageTextView: TextView
    internal abstract val replyView: ReplyContentView
    protected abstract val clickHandler: IMessageClickHandler?
    protected abstract val longClickHandler: IMessageLongClickHandler

    private val gestureDetector: GestureDetectorCompat
    /**
     * Set in onTouch before the event reaches the detector, so tap callbacks know which subview
     * the gesture began on.
     */
    private var touchedView: View? = null

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging.Attachments)

    /**
     * Assigned in bind before setTouchListeners runs, so gesture callbacks only fire once it is
     * set. A listener that has been collected makes the dispatches do nothing.
     */
    private lateinit var listenerWeakReference: WeakReference<AttachmentActionsListener>
    /**
     * At most one pending delayed download per holder. A new one cancels the previous one before
     * it is scheduled.
     */
    private var autoDownloadSubscription: Subscription? = null
    /**
     * Status from the last full update. isSameMessage compares it with the visibility-adjusted
     * status of the next bind.
     */
    private var messageStatus: UiMessageStatus? = null
    protected var attachmentItem: ChatAttachmentItem? = null
    protected var replyItem: ReplyItem? = null
        private set

    /**
     * These reply and reaction fields are kept from the last full update and are used only for
     * change detection and for the reply and reaction views.
     */
    protected var senderName: String? = null
    protected var replyText: String? = null
    protected var replyAttachment: Attachment? = null
    protected var reactions: List<UiMessageReaction> = listOf()

    init {
        gestureDetector =
            GestureDetectorCompat(
                layout.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Returning true makes onTouch consume ACTION_DOWN, so the view keeps getting
                    // the rest of the gesture and taps and long presses can be recognized.
                    override fun onDown(motionEvent: MotionEvent): Boolean {
                        return true
                    }

                    // Fires only after the double-tap timeout passes with no second tap, so a
                    // double tap never also triggers this path.
                    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                        val messageId = attachmentItem?.id
                        // The message text view shows only reactions, so a tap on it counts as a
                        // reactions click, and only when reactions exist and the item has an id.
                        if (touchedView == messageTextView) {
                            if (reactions.isNotEmpty() && messageId != null) {
                                MessageReactionsClickHandler.dispatchReactionsClick(
                                    messageId,
                                    messageStatus,
                                    listenerWeakReference
                                )
                            }
                        } else if (touchedView == replyView) {
                            replyItem?.let {
                                MessageReplyClickHandler.dispatchReplyClick(
                                    messageStatus,
                                    it,
                                    listenerWeakReference
                                )
                            }
                        } else {
                            // A failed send takes priority: tapping anywhere else goes to the
                            // subclass click handler, which may be absent, instead of the
                            // attachment actions.
                            when (messageStatus) {
                                UiMessageStatus.SEND_ERROR -> {
                                    messageId?.let {
                                        clickHandler?.invoke(
                                            it,
                                            messageStatus,
                                            listenerWeakReference
                                        )
                                    }
                                }

                                else -> {
                                    val listener = listenerWeakReference.get()
                                    attachmentItem?.attachment?.let { attachment ->
                                        when (attachment.status.state) {
                                            UiLoadFileStatus.State.IDLE -> {
                                                if (attachmentItem?.attachment?.isImage != true) {
                                                    listener?.onAttachmentRetry(attachment)
                                                }
                                            }

                                            UiLoadFileStatus.State.LOADING -> listener?.onAttachmentCancel(
                                                attachment
                                            )

                                            else -> {
                                                // The cached attachment is marked as loading at 0
                                                // percent before it is opened, so the next tap in
                                                // this state is taken as a cancel.
                                                attachmentItem?.attachment?.status =
                                                    UiLoadFileStatus(UiLoadFileStatus.State.LOADING, 0)
                                                listener?.onAttachmentOpen(attachment)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Returning true marks every single tap as handled, including taps that
                        // did nothing.
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        attachmentItem?.id?.let {
                            MessageDoubleClickHandler.invoke(it, messageStatus, listenerWeakReference)
                        }
                        return true
                    }

                    // Long press needs an item id, like double tap, and goes to the subclass
                    // handler.
                    override fun onLongPress(e: MotionEvent) {
                        attachmentItem?.id?.let {
                            longClickHandler.invoke(it, messageStatus, listenerWeakReference)
                        }
                    }
                })
    }

    /**
     * Every view listed here sends its touches to this holder's onTouch. Touches on itemView and
     * thumbnailView fall to the general tap branch. Open so subclasses can register more views.
     */
    open fun setTouchListeners() {
        itemView.setTouchListenerClickable(this)
        thumbnailView?.setTouchListenerClickable(this)
        messageTextView.setTouchListenerClickable(this)
        replyView.setTouchListenerClickable(this)
    }

    open fun bind(
        item: ChatItem,
        uiStatus: UiMessageStatus?,
        clickListener: AttachmentActionsListener,
        isSubViewsEmbedded: Boolean
    ) {
        // The message is the same only when every field matches the cache. Because a null cached
        // status fails the first check, the full update always runs on the first bind. Example:
        // the same attachment rebound with one new reaction has reactions != tags, so the views
        // are refreshed.
        fun isSameMessage(
            status: UiMessageStatus?,
            attachmentItem: ChatAttachmentItem,
            tags: List<UiMessageReaction>,
            replyItem: ReplyItem?
        ): Boolean {
            return (
                messageStatus?.equals(status) == true
                    && this.attachmentItem?.equals(attachmentItem) == true
                    && this.attachmentItem?.attachment?.equals(attachmentItem.attachment) == true
                    && this.attachmentItem?.attachment?.status == attachmentItem.attachment?.status
                    && senderName == replyItem?.from?.name
                    && replyText == replyItem?.text
                    && replyAttachment == replyItem?.attachment
                    && replyAttachment?.status == replyItem?.attachment?.status
                    && reactions == tags
                )
        }

        updateAvatar(item)
        listenerWeakReference = WeakReference(clickListener)
        // A visible item is compared with a null status, and an item that is not visible is
        // compared with the given status.
        val visibleStatus = if (item.isVisible) null else uiStatus
        val chatItem: ChatAttachmentItem? = item as? ChatAttachmentItem
        if (chatItem != null) {
            if (!isSameMessage(visibleStatus, chatItem, chatItem.tags, chatItem.replyItem)) {
                // Start a delayed download when a new idle image attachment is bound
                if (chatItem.attachment?.isImage == true) {
                    // attachmentItem still holds the previous bind here, so the timer starts only
                    // when the image URL changed. Rebinding the same image does not restart it.
                    if (attachmentItem?.attachment?.url != (item as? ChatAttachmentItem)?.attachment?.url) {
                        chatItem.attachment?.let { attachment ->
                            if (attachment.status.state == UiLoadFileStatus.State.IDLE) {
                                autoDownloadSubscription?.unsubscribe()
                                // The download starts 500 ms after binding, on the main thread,
                                // and errors are logged. If the holder is rebound to another idle
                                // image within 500 ms, the earlier download is cancelled. While
                                // scrolling fast, only images that stay on screen that long get
                                // downloaded.
                                autoDownloadSubscription = Completable
                                    .timer(500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { listenerWeakReference.get()?.onAttachmentDownload(attachment) },
                                        logger::e
                                    )
                            }
                        }
                    }
                }

                // The raw uiStatus is cached, not visibleStatus. The reply and reaction fields are
                // refreshed together so later comparisons use one consistent snapshot.
                messageStatus = uiStatus
                attachmentItem = chatItem
                replyItem = chatItem.replyItem
                replyText = chatItem.replyItem?.text
                senderName = chatItem.replyItem?.from?.name
                replyAttachment = chatItem.replyItem?.attachment
                reactions = chatItem.tags

                with(replyView) {
                    // The reply block is shown only when both the sender name and the reply text
                    // are non-empty.
                    setVisibleOrGone(hasSenderInfo())
                    setReplyData(
                        filePreviewInteractor,
                        replyAttachment,
                        senderName,
                        replyText
                    )
                }
                replyAttachment?.let {
                    if (
                        it.status.state == UiLoadFileStatus.State.IDLE
                        && it.isImage
                    ) {
                        // An idle image in a reply is downloaded right away, with no delay or
                        // cancellation.
                        listenerWeakReference.get()?.onAttachmentDownload(it)
                    }
                }

                messageTextView.setVisibleOrGone(hasReactions())

                if (hasReactions()) {
                    val reactionsDecorator = createDecorator(chatItem, uiStatus)
                    // The decorator is given empty text, so the view shows only the reaction
                    // spans. SPANNABLE lets the spans be edited later.
                    messageTextView.setText(
                        reactionsDecorator.decorate(itemView.context, ""),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    // Clearing the text stops reactions from an earlier message staying in a
                    // recycled, hidden view.
                    messageTextView.text = null
                }

                updateStatusVisibility(chatItem, uiStatus)
            }
        }


        // Content is bound on every call, even when nothing changed. A non-attachment item passes
        // null.
        bindContent(chatItem)

        // The runnable is queued on the view's message queue and runs after the current pass. It
        // gets this holder and the embedded flag.
        itemView.post(ImageAttachmentContentRunnable(this, isSubViewsEmbedded))
        // Listeners are set after listenerWeakReference is assigned, which the gesture callbacks
        // rely on.
        setTouchListeners()
        avatarView?.setOnClickListener { clickListener.onAvatarClick(item.id) }
    }

    protected fun hasReactions(): Boolean = reactions.isNotEmpty()
    /**
     * Both values must be non-empty. A name of "Ann" with reply text "" gives false and hides the
     * reply view.
     */
    protected fun hasSenderInfo() = !(senderName.isNullOrEmpty() || replyText.isNullOrEmpty())

    /**
     * Subclasses can override this to decorate with more than the cached reactions. The item and
     * status are passed for that use.
     */
    protected open fun createDecorator(
        item: ChatAttachmentItem,
        uiStatus: UiMessageStatus?
    ): ChatItemDecorator {
        return ReactionsDecorator(reactions)
    }

    /**
     * Subclasses fill the attachment-specific views here and must handle null for non-attachment
     * items.
     */
    protected abstract fun bindContent(item: ChatAttachmentItem?)

    /**
     * The status view is shown only for SEND_ERROR and hidden for every other status, null
     * included.
     */
    protected open fun updateStatusVisibility(item: ChatAttachmentItem, status: UiMessageStatus?) {
        statusView?.isGone = status != UiMessageStatus.SEND_ERROR
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        touchedView = view
        // The detector's result becomes the touch result, so a consumed ACTION_DOWN keeps the
        // stream coming to this view.
        return gestureDetector.onTouchEvent(event)
    }
}
