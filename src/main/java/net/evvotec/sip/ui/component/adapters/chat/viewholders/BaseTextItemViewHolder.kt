/*
 * Base for text-message rows, routing touches on the row, the reactions view and the reply view
 * through one gesture detector. onTouch records which view was touched and then feeds the event to
 * the detector. A double tap goes to the double-click handler, a confirmed single tap goes to
 * onClick, and a long press goes to the onLongPressAction hook. The last tap or press event is
 * kept so subclasses can map it to a character offset and find spans under the finger.
 * bindClickListeners and listenerWeakReference must both be set up before gestures arrive.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import java.lang.ref.WeakReference
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.ui.component.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.component.spannables.LongClickableSpan
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageUpdateState
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper

abstract class BaseTextItemViewHolder(
    view: View,
    val isFormattingEnabled: Boolean,
    val currentUserJid: String,

    ) : BaseChatItemViewHolder(view), View.OnTouchListener {

    abstract val replyView: ReplyContentView
    abstract val reactionsView: TextView
    abstract val messageTextView: TextView

    abstract fun getStatusIconRes(mapper: MessageStatusMapper): Int

    var timestamp: Long = 0L
    var messageStatus: UiMessageStatus? = null
    var isExpanded: Boolean = false
    var messageId: String? = null
    var messageSubType: ChatMessageSubType? = null
    var chatSubType: ChatSubType? = null
    var isForwarded: Boolean = false
    var messageText: String? = null

    /**
     * Assigned in onTouch before the detector runs, so every gesture callback sees the view of the
     * current touch.
     */
    var touchedView: View? = null
    /**
     * Only set by long press and confirmed single tap, so getTouchOffset returns null until one of
     * these has happened.
     */
    private var lastMotionEvent: MotionEvent? = null
    var updateState: ChatMessageUpdateState = ChatMessageUpdateState.NEW
    var pendingUpdates: List<UiMessageReaction> = emptyList()

    /**
     * A double tap, or a click on the reactions or reply view, before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listenerWeakReference: WeakReference<AttachmentActionsListener>

    private val gestureDetector = GestureDetectorCompat(
        view.context,
        object : GestureDetector.SimpleOnGestureListener() {
            // The tap is consumed even when messageId is null, in which case nothing is
            // dispatched.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                messageId?.let { messageId ->
                    MessageDoubleClickHandler.invoke(
                        messageId = messageId,
                        status = messageStatus,
                        listenerRef = listenerWeakReference
                    )
                }
                return true
            }

            // Returning true on down makes onTouch return true. Otherwise the view would stop
            // receiving the rest of the gesture, and taps and long presses would never be
            // detected.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                lastMotionEvent = e
                onLongPressAction(touchedView)
            }

            // This fires only after the double-tap timeout passes, so a double tap never also
            // triggers onClick.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                lastMotionEvent = e
                onClick(touchedView)
                return true
            }
        }
    )

    var contact: UiChatContact? = null
    var senderName: String? = null
    var replyItem: ReplyItem? = null
    var replyText: String? = null
    var formattedText: String? = null
    var attachment: Attachment? = null

    open fun bindClickListeners() {
        itemView.setTouchListenerClickable(this)
        reactionsView.setTouchListenerClickable(this)
        replyView.setTouchListenerClickable(this)
    }

    /**
     * Only the reactions and reply views are handled here. Taps on any other view, including
     * itemView, do nothing unless a subclass overrides this.
     */
    open fun onClick(v: View?) {
        when (v) {
            reactionsView -> {
                messageId?.let { messageId ->
                    MessageReactionsClickHandler.dispatchReactionsClick(
                        messageId = messageId,
                        status = messageStatus,
                        listenerRef = listenerWeakReference
                    )
                }
            }

            replyView -> {
                val item = replyItem

                if (item != null) {
                    MessageReplyClickHandler.dispatchReplyClick(
                        messageStatus,
                        item,
                        listenerWeakReference
                    )
                }
            }
        }
    }

    /**
     * Declared final so every subclass keeps the recording of touchedView and the routing through
     * the gesture detector.
     */
    final override fun onTouch(v: View?, event: MotionEvent): Boolean {
        touchedView = v
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Converts the stored event into a character index in messageTextView. For example, with
     * x=120, totalPaddingLeft=20 and scrollX=0, finalX is 100. The vertical position picks the
     * line, and getOffsetForHorizontal returns the character index nearest x=100 on that line.
     */
    fun getTouchOffset(): Int? {
        return lastMotionEvent?.let { event ->
            val x = event.x.toInt()
            val y = event.y.toInt()

            val offsetX = x - messageTextView.totalPaddingLeft
            val offsetY = y - messageTextView.totalPaddingTop

            val finalX = messageTextView.scrollX + offsetX
            val finalY = messageTextView.scrollY + offsetY

            val layout = messageTextView.layout
            val line = layout.getLineForVertical(finalY)

            layout.getOffsetForHorizontal(line, finalX.toFloat())
        }
    }

    fun getClickableSpanAtTouch(): ClickableSpan? {
        val offset = getTouchOffset() ?: return null

        // The text must be a SpannableString, otherwise this cast throws ClassCastException.
        val spannable = messageTextView.text as SpannableString
        // Querying the range offset..offset returns the spans that cover that character. When
        // spans overlap, the first one returned is used.
        return spannable.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }

    fun getLongClickableSpanAtTouch(): LongClickableSpan? {
        val offset = getTouchOffset() ?: return null

        val spannable = messageTextView.text as SpannableString
        return spannable.getSpans(offset, offset, LongClickableSpan::class.java).firstOrNull()
    }

    /**
     * Empty hook, called on long press with the touched view, which may be null.
     */
    open fun onLongPressAction(v: View?) {

    }

    /**
     * A deleted message never reports visible updates. For example, DELETED with two pending
     * reactions gives false, and NEW with an empty list also gives false.
     */
    fun hasVisibleUpdates(): Boolean {
        return updateState != ChatMessageUpdateState.DELETED && pendingUpdates.isNotEmpty()
    }

    abstract fun formatMessageText(context: Context, currentUserJid: String): String?

    abstract fun bindStatusIcon(messageStatusMapper: MessageStatusMapper)
}
