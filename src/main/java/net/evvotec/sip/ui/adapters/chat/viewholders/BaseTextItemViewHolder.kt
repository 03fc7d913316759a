/*
 * Base for chat message rows that show text, turning touches on the row, its reactions view and
 * its reply view into message actions. onTouch records which view was touched and passes the event
 * to one gesture detector. A confirmed single tap goes to onClick, a double tap goes to
 * MessageDoubleClickHandler, and a long press goes to onContentLongClick. Single taps and long
 * presses keep their event so subclasses can find the text span under the finger.
 * listenerWeakReference is lateinit, so it must be assigned before any reaction, reply or double
 * tap is handled.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.view.GestureDetectorCompat
import net.evvotec.delta.presentation.spans.LongClickableSpan
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageUpdateState
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.widgets.ReplyContentView
import java.lang.ref.WeakReference

@SuppressLint("ClickableViewAccessibility")
abstract class BaseTextItemViewHolder(
    parent: ViewGroup,
    protected val currentUserJid: String,
    val isOutgoing: Boolean
) : BaseChatItemViewHolder(parent), View.OnTouchListener {
    protected var chatContact: UiChatContact? = null
    protected var senderJid: String? = null
    protected var replyItem: ReplyItem? = null
    protected var senderName: String? = null
    protected var bodyText: String? = null
    protected var attachment: Attachment? = null
    protected var timestamp = 0L
    protected var messageStatus: UiMessageStatus? = null
    protected var isSelected = false
    protected var messageId: String? = null
    protected var messageSubType: ChatMessageSubType? = null
    protected var chatSubType: ChatSubType? = null
    protected var isEdited = false
    protected var text: String? = null
        private set
    private var touchedView: View? = null
    private var lastMotionEvent: MotionEvent? = null

    /**
     * Starts as NEW; hasVisibleReactions hides reactions once this is DELETED.
     */
    var updateState: ChatMessageUpdateState = ChatMessageUpdateState.NEW
    var reactions: List<UiMessageReaction> = emptyList()

    protected lateinit var listenerWeakReference: WeakReference<IMessageClickListener>

    /**
     * Every gesture callback reads touchedView, which onTouch sets for the view whose event is
     * being processed.
     */
    private val gestureDetector = GestureDetectorCompat(
        parent.context,
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning true claims the down event, so the detector keeps getting the rest of the
            // gesture; without it, taps and long presses would never be recognised.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // This fires only once the double-tap timeout passes with no second tap, so a double
            // tap never also runs onClick.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                lastMotionEvent = e
                onClick(touchedView)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // With no message id, the double tap is still consumed but ignored; otherwise
                // prepareDoubleTap runs before the handler is called.
                val messageId = messageId ?: return true
                prepareDoubleTap()
                MessageDoubleClickHandler.invoke(
                    messageId,
                    messageStatus,
                    listenerWeakReference
                )
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                lastMotionEvent = e
                onContentLongClick(touchedView)
            }
        }
    )

    @CallSuper
    open fun bindClickListeners() {
        BaseChatItemViewHolder.setClickListeners(itemView, this)
        BaseChatItemViewHolder.setClickListeners(reactionsView, this)
        BaseChatItemViewHolder.setClickListeners(replyView, this)
    }

    /**
     * Only the reactions and reply views are handled here, and only when a message id or reply
     * item is bound; taps on any other view do nothing unless a subclass overrides this.
     */
    open fun onClick(v: View?) {
        when (v) {
            reactionsView -> {
                messageId?.let {
                    MessageReactionsClickHandler.handleReactionsClick(
                        messageId = it,
                        status = messageStatus,
                        reference = listenerWeakReference
                    )
                }
            }

            replyView -> {
                replyItem?.let {
                    MessageReplyClickHandler.handleReplyClick(
                        messageStatus = messageStatus,
                        replyItem = it,
                        listenerWeakReference = listenerWeakReference
                    )
                }
            }
        }
    }

    protected abstract fun formatText(context: Context, text: String): String?
    protected abstract fun prepareDoubleTap()

    /**
     * touchedView is stored before the event goes to the detector, so the callbacks it triggers
     * see the current view.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        touchedView = v
        return gestureDetector.onTouchEvent(event)
    }

    open fun onContentLongClick(v: View?) = Unit

    /**
     * Returns the first LongClickableSpan covering the last tap or long-press position, or null if
     * none was recorded; textView's text must be a SpannableString for the cast to succeed.
     */
    protected fun getLongClickableSpanAtTouch(): LongClickableSpan? {
        return getTouchOffset()?.let {
            ((textView.text) as SpannableString).getSpans(it, it, LongClickableSpan::class.java)
                .firstOrNull()
        }
    }

    protected fun getClickableSpanAtTouch(): ClickableSpan? {
        return getTouchOffset()?.let {
            ((textView.text) as SpannableString).getSpans(it, it, ClickableSpan::class.java)
                .firstOrNull()
        }
    }

    /**
     * Converts the stored event into a character offset: e.g. x=120 with totalPaddingLeft 20 and
     * scrollX 0 gives 100, and y=45 with totalPaddingTop 5 gives 40. The line at height 40 is
     * found, then the offset nearest 100 on that line.
     */
    private fun getTouchOffset(): Int? {
        val event = lastMotionEvent ?: return null
        val x = event.x.toInt()
        val y = event.y.toInt()

        val paddedX = x - textView.totalPaddingLeft
        val paddedY = y - textView.totalPaddingTop

        val scrolledX = paddedX + textView.scrollX
        val scrolledY = paddedY + textView.scrollY

        val layout = textView.layout
        val line = layout.getLineForVertical(scrolledY)
        return layout.getOffsetForHorizontal(line, scrolledX.toFloat())
    }

    protected abstract val reactionsView: TextView
    protected abstract val replyView: ReplyContentView
    abstract val textView: TextView
    protected abstract fun bindStatus(messageStatusMapper: MessageStatusMapper)
    protected abstract fun getStatusIconRes(messageStatusMapper: MessageStatusMapper): Int
    /**
     * A deleted message shows no reactions even if its list is non-empty.
     */
    protected fun hasVisibleReactions(): Boolean {
        return updateState != ChatMessageUpdateState.DELETED && reactions.isNotEmpty()
    }
}
