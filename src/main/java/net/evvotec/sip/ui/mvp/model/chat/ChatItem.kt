/*
 * Base class for chat list rows, holding identity fields, type flags and cached display text.
 * renderText builds the text once through buildText and caches it. It then applies the optional
 * sender decorator unless skipSender is true, followed by the subclass's decorateContent. Items
 * sort newest first by timestamp. Equality compares hash codes, which are computed once from
 * itemType, timestamp, id, uid, chatJid and isVisible.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sipdata.utils.time.TimeUtils

abstract class ChatItem(
    val timestamp: Long,
    val id: String,
    val uid: String?,
    val chatJid: String
) : Comparable<ChatItem> {

    open val messageSubType: ChatMessageSubType = ChatMessageSubType.REGULAR

    open val chatSubType: ChatSubType = ChatSubType.REGULAR

    abstract val itemType: Int

    open val updateState: ChatMessageUpdateState = ChatMessageUpdateState.NEW

    open val actorJid: String?
        get() = null

    open val isVisible: Boolean = true

    // item types 1 (draft) and 6 (attachment)
    open val isSystemItem: Boolean
        get() {
            val type = itemType
            return type == 1 || type == 6
        }

    val contacts = mutableSetOf<UiChatContact>()
    /**
     * Once set, later calls reuse this text instead of calling buildText. Field changes after the
     * first render therefore show only if the cache is reset.
     */
    open var cachedText: CharSequence? = null
    var statusText: String? = null
    /**
     * null and false both let the sender decorator run; only true skips it.
     */
    var skipSender: Boolean? = null

    open fun decorateContent(
        content: CharSequence,
        context: Context,
        hasError: Boolean
    ): CharSequence {
        return content
    }

    abstract fun buildText(context: Context): CharSequence

    fun renderText(
        context: Context,
        hasError: Boolean,
        senderDecorator: SenderDecorator?
    ): CharSequence {
        // Sender and content decorations are applied on every call and are not stored in
        // cachedText.
        var text = cachedText ?: buildText(context).also { cachedText = it }
        if (senderDecorator != null && skipSender != true) {
            text = senderDecorator.decorate(context, text)
        }
        text = decorateContent(text, context, hasError)
        return text
    }

    /**
     * The comparison is reversed, so an item with timestamp 200 sorts before one with timestamp
     * 100.
     */
    final override fun compareTo(other: ChatItem): Int = other.timestamp compareTo timestamp

    fun getFirstContact(): UiChatContact? = contacts.firstOrNull()

    override fun equals(other: Any?): Boolean {
        if (other !is ChatItem && other !is String) return false
        return other.hashCode() == hashCode()
    }

    /**
     * The hash is computed on first use and then fixed, reading the open itemType and isVisible of
     * the subclass at that moment. LazyThreadSafetyMode.NONE adds no synchronization.
     */
    private val hashLazy = lazy(LazyThreadSafetyMode.NONE) {
        var result = itemType.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + chatJid.hashCode()
        result = 31 * result + isVisible.hashCode()
        result
    }

    override fun hashCode(): Int = hashLazy.value

    abstract fun isContentEqual(item: ChatItem): Boolean

    override fun toString(): String {
        val sb = StringBuilder("[id:")
        sb.append(id)
            .append(", uid:").append(uid)
            .append(", chatJid:").append(chatJid)
            .append(", timestamp:").append(TimeUtils.formatDateTimePrinted(timestamp))
            .append("]")
        return sb.toString()
    }

    companion object {
        /**
         * Uses the same cache as renderText but applies only the given decorator, with no sender
         * or content decoration.
         */
        fun getDisplayText(
            instance: ChatItem,
            context: Context,
            decorator: ChatItemDecorator? = null
        ): CharSequence {
            val initialText = instance.cachedText ?: instance.buildText(context).also {
                instance.cachedText = it
            }
            return decorator?.decorate(context, initialText) ?: initialText
        }
    }
}
