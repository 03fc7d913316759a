/*
 * Base view holder for chat messages that carry an attachment. `bind` caches the item, the status,
 * the reply fields and the reactions. It refreshes the reply view, reactions text, error label and
 * a delayed auto-download only when one of these differs from the cached values. Touches on the
 * item, the download icon, the reactions view and the reply view go to `onTouch`, which records
 * the touched view and feeds a gesture detector. That detector's callbacks dispatch by touched
 * view, cached status and attachment load state, so `bind` must run before any touch because it
 * sets the listener reference every gesture reads.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ReactionsDecorator
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.widgets.ReplyContentView
import net.evvotec.sip.utils.ui.setVisible
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.MultipleAssignmentSubscription

abstract class BaseChatAttachmentViewHolder(layout: LinearLayout) : BaseChatItemViewHolder(layout), View.OnTouchListener {

    /**
     * Reactions from the last refreshing bind; compared in bind to decide whether to refresh, and
     * read by hasReactions.
     */
    protected var reactions: List<ReactionInfo> = emptyList()
    /**
     * Reply fields copied from the reply item serve both as change-detection cache and as input to
     * hasValidReplyData.
     */
    private var senderName: String? = null
    private var replyText: String? = null
    private var replyAttachment: Attachment? = null
    private val errorText: TextView? = itemView.findViewById(R.id.text_error)
    val downloadActionIcon: ImageView? = itemView.findViewById(R.id.download_action_icon)
    val downloadProgress: ProgressBar? = itemView.findViewById(R.id.download_progress)
    /**
     * Set by onTouch just before each event reaches the gesture detector, so onSingleTapConfirmed
     * can tell which registered view was tapped.
     */
    private var touchedView: View? = null
    /**
     * Assigned on every bind; gesture callbacks and the auto-download timer read it, so a touch
     * before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var listenerWeakReference: WeakReference<AttachmentActionsListener>
    private var uiMessageStatus: UiMessageStatus? = null
    private var chatAttachmentItem: ChatAttachmentItem? = null
    /**
     * Pending delayed auto-download, cancelled when the holder is rebound to an attachment with a
     * different id.
     */
    private var autoDownloadSubscription: MultipleAssignmentSubscription? = null
    private var replyItem: ReplyItem? = null
    private val gestureDetector = GestureDetectorCompat(layout.context, object : GestureDetector.SimpleOnGestureListener() {

        // Returning true from onDown keeps the detector tracking the gesture so taps, double taps
        // and long presses can be reported.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            chatAttachmentItem?.messageId?.let {
                // Runs only when the cached item has a message id, and always before the
                // double-click handler.
                prepareForDoubleTap()
                MessageDoubleClickHandler.invoke(it, uiMessageStatus, listenerWeakReference)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            chatAttachmentItem?.messageId?.let {
                getLongClickHandler()?.invoke(it, uiMessageStatus, listenerWeakReference)
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val view = touchedView
            // Branch order matters: reactions view, then reply view, then a failed send, then the
            // attachment action; a tap on the reactions view with no reactions does nothing else.
            when {
                view == reactionsView -> {
                    val message = chatAttachmentItem?.messageId
                    if (hasReactions() && message != null) {
                        MessageReactionsClickHandler.handleReactionsClick(
                            message, uiMessageStatus, listenerWeakReference
                        )
                    }
                }
                view == replyContentView -> {
                    replyItem?.let {
                        MessageReplyClickHandler.handleReplyClick(
                            uiMessageStatus,
                            it,
                            listenerWeakReference
                        )
                    }
                }
                // For a message whose send failed, taps outside reactions and reply go to the
                // subclass click handler instead of attachment retry, cancel or open.
                uiMessageStatus == UiMessageStatus.SEND_ERROR -> {
                    chatAttachmentItem?.messageId?.let {
                        getClickHandler()?.invoke(it, uiMessageStatus, listenerWeakReference)
                    }
                }
                else -> {
                    val listener = listenerWeakReference.get()
                    val attachmentData = chatAttachmentItem?.attachment
                    if (attachmentData != null) {
                        // ERROR retries unless the attachment is forwarded, LOADING cancels, and
                        // any other state first marks the cached attachment LOADING at 0 before
                        // notifying the click, so a later bind compares against that loading
                        // state.
                        when (attachmentData.loadStatus.state) {
                            UiLoadFileStatus.State.ERROR -> {
                                val isForwarded = chatAttachmentItem?.attachment?.isForwarded() ?: false
                                if (!isForwarded) {
                                    listener?.onAttachmentRetry(attachmentData)
                                }
                            }
                            UiLoadFileStatus.State.LOADING -> listener?.onAttachmentCancel(
                                attachmentData
                            )
                            else -> {
                                chatAttachmentItem?.attachment?.loadStatus =
                                    UiLoadFileStatus(UiLoadFileStatus.State.LOADING, 0)
                                listener?.onAttachmentClick(attachmentData)
                            }
                        }
                    }
                }
            }
            return true
        }
    })
    private val logger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging.Attachments
    )

    abstract fun prepareForDoubleTap()

    open fun setTouchListeners() {
        BaseChatItemViewHolder.setTouchListener(itemView, this)
        downloadActionIcon?.let { BaseChatItemViewHolder.setTouchListener(it, this) }

        BaseChatItemViewHolder.setTouchListener(reactionsView, this)
        BaseChatItemViewHolder.setTouchListener(replyContentView, this)
    }

    open fun bind(
        item: ChatItem,
        messageStatus: UiMessageStatus,
        clickListener: AttachmentActionsListener,
        shouldSubtract: Boolean
    ) {
        bindItem(item)
        listenerWeakReference = WeakReference(clickListener)
        // Incoming items compare against null: the cached status is never null after a bind, so
        // for incoming messages viewsChanged is false and every bind refreshes.
        val statusIfItemDoesntHaveStatus = if (item.isIncoming()) null else messageStatus
        if (item is ChatAttachmentItem) {
            val newReactions = item.reactions
            val replyItem = item.replyItem
            // True only when the cached status is non-null and equal, and the item, attachment,
            // its load status, reply sender, text, attachment, its load status and reactions all
            // match; the refresh below is then skipped.
            val viewsChanged = uiMessageStatus != null && uiMessageStatus == statusIfItemDoesntHaveStatus &&
                    (chatAttachmentItem == item &&
                            chatAttachmentItem?.attachment?.equals(item.attachment) == true &&
                            chatAttachmentItem?.attachment?.loadStatus == item.attachment?.loadStatus &&
                            senderName == replyItem?.sender?.name &&
                            replyText == replyItem?.text &&
                            replyAttachment == replyItem?.attachment &&
                            replyAttachment?.loadStatus == replyItem?.attachment?.loadStatus &&
                            reactions == newReactions)
            if (!viewsChanged) {
                val isForwarded = item.attachment?.isForwarded() ?: false
                val attachmentToLoad = item.attachment
                // Cancelling on an id change keeps a recycled holder from downloading the previous
                // item's attachment.
                if (chatAttachmentItem?.attachment?.id != attachmentToLoad?.id) {
                    autoDownloadSubscription?.unsubscribe()
                }
                // Example: a forwarded attachment with a new id in IDLE state schedules
                // onAttachmentDownload after 500 ms through the weak reference, logging any error;
                // rebinding the same id does not restart the timer.
                if (isForwarded && chatAttachmentItem?.attachment?.id != attachmentToLoad?.id &&
                    attachmentToLoad != null && attachmentToLoad.loadStatus.state == UiLoadFileStatus.State.IDLE
                ) {
                    autoDownloadSubscription?.unsubscribe()
                    autoDownloadSubscription =
                        Completable.timer(500, TimeUnit.MILLISECONDS)
                            .y(Schedulers.a())
                            .s(AndroidSchedulers.mainThread())
                            .w(
                                { listenerWeakReference.get()?.onAttachmentDownload(attachmentToLoad) },
                                logger::e
                            )
                }

                // The raw messageStatus is cached, not the per-direction value, and this is what
                // the check above compares next time.
                uiMessageStatus = messageStatus
                chatAttachmentItem = item
                this.replyItem = replyItem
                replyText = replyItem?.text
                senderName = replyItem?.sender?.name
                replyAttachment = replyItem?.attachment
                reactions = newReactions

                replyContentView.setVisible(hasValidReplyData())
                replyContentView.setReplyData(
                    replyItem,
                    replyAttachment,
                    senderName,
                    replyText
                )
                // Unlike the main attachment, a forwarded IDLE reply attachment is requested
                // immediately, on each refresh while it stays IDLE.
                replyAttachment?.let {
                    if (it.loadStatus.state == UiLoadFileStatus.State.IDLE && it.isForwarded()) {
                        listenerWeakReference.get()?.onAttachmentDownload(it)
                    }
                }

                reactionsView.setVisible(hasReactions())
                if (hasReactions()) {
                    // The decorator is applied to an empty string; if a subclass returns null, the
                    // previous reactions text stays.
                    createReactionsDecorator(item, messageStatus)?.let {
                        reactionsView.setText(
                            it.decorate(itemView.context, ""),
                            TextView.BufferType.SPANNABLE
                        )
                    }
                } else {
                    reactionsView.text = null
                }

                updateErrorVisibility(item, messageStatus)
            }
        }
        // These steps run on every bind, even when the refresh above was skipped.
        bindContent(item as? ChatAttachmentItem)
        // Posted to the view's message queue, so padding is applied after the current bind
        // returns.
        itemView.post { applyAvatarPadding(shouldSubtract) }
        setTouchListeners()
        clickableView()?.setOnClickListener { clickListener.onMessageClick(item) }
    }

    abstract fun bindContent(item: ChatAttachmentItem?)
    abstract fun getLongClickHandler(): IMessageLongClickHandler?
    abstract fun getClickHandler(): IMessageClickHandler?
    abstract val reactionsView: TextView
    abstract val replyContentView: ReplyContentView

    fun hasReactions() = reactions.isNotEmpty()

    /**
     * Both must be non-empty; a reply with a sender but empty text hides the reply view.
     */
    fun hasValidReplyData(): Boolean {
        return !senderName.isNullOrEmpty() && !replyText.isNullOrEmpty()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        touchedView = v
        // Since onDown returns true, the detector's result marks the event as consumed for every
        // registered view.
        return gestureDetector.onTouchEvent(event)
    }

    open fun createReactionsDecorator(
        item: ChatAttachmentItem?,
        messageStatus: UiMessageStatus
    ): ChatItemDecorator? {
        // The item and status are ignored here; only the cached reactions are decorated.
        return ReactionsDecorator(reactions)
    }

    open fun updateErrorVisibility(
        item: ChatAttachmentItem?,
        messageStatus: UiMessageStatus?
    ) {
        // Shown only for SEND_ERROR; layouts without the error view skip this.
        errorText?.isVisible = messageStatus == UiMessageStatus.SEND_ERROR
    }
}
