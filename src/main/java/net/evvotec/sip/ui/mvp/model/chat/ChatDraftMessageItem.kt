/*
 * Chat list entry for an unsent draft. Its id is the hash code of the text and its uid is null.
 * buildText passes either the raw text or a draft-labelled form through DraftItemDecorator. equals
 * and hashCode use only the text, the label flag and draftId, and isContentEqual returns false for
 * every item. getLogText gives a log form with the text hidden.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sipdata.utils.log.ILogger

class ChatDraftMessageItem(
    chatJid: String,
    timestamp: Long,
    subType: ChatMessageSubType,
    val text: String,
    val draftId: String?,
    val showDraftLabel: Boolean
) : ChatItem(
    timestamp,
    text.hashCode().toString(),
    null,
    chatJid
),
    ILogger.IHiddenLog {

    override val messageSubType: ChatMessageSubType = subType
    override val itemType: Int = 1

    override val isVisible: Boolean
        get() = false

    override val isSystemItem: Boolean
        get() = false

    override fun buildText(context: Context): CharSequence {
        // With the label on, blank text shows only the draft label and other text is put into the
        // labelled template. With the label off, the text is shown as typed.
        val content = if (showDraftLabel) {
            if (text.isBlank()) {
                context.getString(R.string.chat_info_draft)
            } else {
                context.getString(R.string.chat_info_draft_message, text)
            }
        } else {
            text
        }
        return DraftItemDecorator(null).decorate(context, content)
    }

    override fun isContentEqual(item: ChatItem): Boolean {
        return false
    }

    /**
     * Compares only text, label flag and draftId, ignoring base fields. hashCode uses the
     * same fields.
     */
    override fun equals(other: Any?): Boolean {
        val otherDraftItem = (other as? ChatDraftMessageItem) ?: return false
        return (text == otherDraftItem.text)
                && (showDraftLabel == otherDraftItem.showDraftLabel)
                && (draftId == otherDraftItem.draftId)
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + showDraftLabel.hashCode()
        result = 31 * result + (draftId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatDraftMessageItem(chatItem=${super.toString()}, text='$text', subType=$messageSubType)"
    }

    override fun getLogText(): String {
        return "ChatDraftMessageItem(chatItem=${super.toString()}, text=hidden, subType=$messageSubType)"
    }
}
